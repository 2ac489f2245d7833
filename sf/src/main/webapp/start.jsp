<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://sf/usagebar" prefix="u" %>
<f:view>
<html><head><title>Tutorials</title></head><body>
<h1>Tutorials</h1>
<p>
  <h:outputLink id="members" value="member.jsf">Members</h:outputLink> |
  <h:outputLink id="subjects" value="subject.jsf">Subjects</h:outputLink> |
  <h:outputLink id="tutorials" value="tutorial.jsf">Tutorials</h:outputLink> |
  <h:outputLink id="square" value="square.jsf">Square</h:outputLink> |
  <h:outputLink id="person" value="person.jsf">Person</h:outputLink>
</p>
<p>Locale: <h:outputText id="locale" value="#{LocaleControllerBean.currentLocale}"/></p>
<h:dataTable id="locales" value="#{LocaleControllerBean.supportedLocaleList}" var="l">
  <h:column><h:outputText value="#{l.value}"/></h:column>
  <h:column><h:outputText value="#{l.label}"/></h:column>
</h:dataTable>
<u:usageBar id="usage" inuse="#{TimeElapsedBean.percentage}"/>
</body></html>
</f:view>
