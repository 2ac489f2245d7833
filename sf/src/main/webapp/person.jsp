<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Person</title></head><body>
<h2>Person</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages" globalOnly="true"/>
<h:form id="f">
<h:panelGrid columns="3">
  <h:outputLabel for="salutation" value="Salutation"/>
  <h:selectOneRadio id="salutation" value="#{PersonBean.salutation}" converter="PersonSalutationConverter">
    <f:selectItem itemValue="#{false}" itemLabel="Frau"/>
    <f:selectItem itemValue="#{true}" itemLabel="Herr"/>
  </h:selectOneRadio>
  <h:message for="salutation"/>
  <h:outputLabel for="title" value="Title"/>
  <h:selectOneMenu id="title" value="#{PersonBean.title}">
    <f:converter converterId="javax.faces.Integer"/>
    <f:selectItems value="#{PersonTitleBean.list}"/>
  </h:selectOneMenu>
  <h:message for="title"/>
  <h:outputLabel for="name" value="Name"/>
  <h:inputText id="name" value="#{PersonBean.name}"/>
  <h:message for="name"/>
  <h:outputLabel for="email" value="E-mail"/>
  <h:inputText id="email" value="#{PersonBean.email}"><f:validator validatorId="Mail"/></h:inputText>
  <h:message for="email"/>
</h:panelGrid>
<h:commandButton id="save" value="Save"/>
<p>Saved: <h:outputText id="greeting" value="#{PersonBean.salutation}" converter="PersonSalutationConverter"/> <h:outputText value=" #{PersonBean.name}"/></p>
</h:form>
</body></html>
</f:view>
