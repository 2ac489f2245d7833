<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Subject</title></head><body>
<h2>Subject</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages" globalOnly="true"/>
<h:form id="f">
<h:panelGrid columns="3">
  <h:outputLabel for="text" value="Subject"/>
  <h:inputText id="text" value="#{SubjectControllerBean.currentSubject.text}" required="true" size="60"/>
  <h:message for="text"/>
</h:panelGrid>
<h:commandButton id="save" value="Save" action="#{SubjectControllerBean.update}"/>
<h:commandButton id="cancel" value="Cancel" action="ta_subject" immediate="true"/>
</h:form>
</body></html>
</f:view>
