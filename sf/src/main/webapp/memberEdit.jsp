<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Member</title></head><body>
<h2>Member</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages" globalOnly="true"/>
<h:form id="f">
<h:panelGrid columns="3">
  <h:outputLabel for="name" value="Name"/>
  <h:inputText id="name" value="#{MemberControllerBean.currentMember.name}" required="true"/>
  <h:message for="name"/>
  <h:outputLabel for="firstName" value="First name"/>
  <h:inputText id="firstName" value="#{MemberControllerBean.currentMember.firstName}" required="true"/>
  <h:message for="firstName"/>
  <h:outputLabel for="email" value="E-mail"/>
  <h:inputText id="email" value="#{MemberControllerBean.currentMember.email}" required="true" validator="#{MemberControllerBean.validateEmail}"/>
  <h:message for="email"/>
</h:panelGrid>
<h:commandButton id="save" value="Save" action="#{MemberControllerBean.update}"/>
<h:commandButton id="cancel" value="Cancel" action="ta_member" immediate="true"/>
</h:form>
</body></html>
</f:view>
