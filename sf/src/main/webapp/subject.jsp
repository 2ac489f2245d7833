<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Subjects</title></head><body>
<h2>Subjects</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages"/>
<h:form id="list">
<h:dataTable id="rows" value="#{SubjectControllerBean.subjectRows}" var="row" first="#{SubjectControllerBean.pos}" rows="#{SubjectControllerBean.PER_PAGE}" border="1">
  <h:column><h:selectBooleanCheckbox id="selected" value="#{row.selected}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="No"/></f:facet><h:outputText value="#{row.subject.no}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Subject"/></f:facet><h:outputText value="#{row.subject.text}" escape="false"/></h:column>
</h:dataTable>
<h:commandButton id="add" value="Add" action="#{SubjectControllerBean.addSubject}"/>
<h:commandButton id="edit" value="Edit" action="#{SubjectControllerBean.editSubject}"/>
<h:commandButton id="delete" value="Delete" action="#{SubjectControllerBean.deleteSubjects}"/>
<h:commandButton id="swap" value="Swap" action="#{SubjectControllerBean.swap}"/>
<h:commandButton id="up" value="Up" action="#{SubjectControllerBean.moveUp}"/>
<h:commandButton id="down" value="Down" action="#{SubjectControllerBean.moveDown}"/>
<h:commandButton id="first" value="First" action="#{SubjectControllerBean.moveFirst}"/>
<h:commandButton id="last" value="Last" action="#{SubjectControllerBean.moveLast}"/>
<h:commandButton id="back" value="Back" actionListener="#{SubjectControllerBean.backward}" disabled="#{SubjectControllerBean.hasBeforePage}"/>
<h:commandButton id="forward" value="Next" actionListener="#{SubjectControllerBean.forward}" disabled="#{SubjectControllerBean.hasNextPage}"/>
</h:form>

</body></html>
</f:view>
