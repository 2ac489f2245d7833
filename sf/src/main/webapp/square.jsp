<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Square</title></head><body>
<h2>Square</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages" globalOnly="true"/>
<h:form id="f">
<h:panelGrid columns="3">
  <h:outputLabel for="length" value="Length"/>
  <h:inputText id="length" value="#{SquareBean.length}"/>
  <h:message for="length"/>
  <h:outputText value="Area"/>
  <h:outputText id="area" value="#{SquareBean.area}"/>
  <h:outputText value=""/>
</h:panelGrid>
<h:commandButton id="calc" value="Calculate"/>
</h:form>
</body></html>
</f:view>
