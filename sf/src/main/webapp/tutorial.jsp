<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Tutorials</title></head><body>
<h2>Tutorials</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages"/>
<h:form id="list">
<h:dataTable id="rows" value="#{TutorialControllerBean.tutorialRows}" var="row" first="#{TutorialControllerBean.pos}" rows="#{TutorialControllerBean.PER_PAGE}" border="1">
  <h:column><h:selectBooleanCheckbox id="selected" value="#{row.selected}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Date"/></f:facet><h:outputText value="#{row.tutorial.date}"><f:convertDateTime pattern="dd.MM.yyyy HH:mm"/></h:outputText></h:column>
  <h:column><f:facet name="header"><h:outputText value="Member"/></f:facet><h:outputText value="#{row.tutorial.member.name}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Subject"/></f:facet><h:outputText value="#{row.tutorial.subject.text}"/></h:column>
</h:dataTable>
<h:commandButton id="add" value="Add" action="#{TutorialControllerBean.addTutorial}"/>
<h:commandButton id="edit" value="Edit" action="#{TutorialControllerBean.editTutorial}"/>
<h:commandButton id="delete" value="Delete" action="#{TutorialControllerBean.deleteTutorials}"/>
<h:commandButton id="back" value="Back" actionListener="#{TutorialControllerBean.backward}" rendered="#{TutorialControllerBean.notFirstPage}"/>
<h:commandButton id="forward" value="Next" actionListener="#{TutorialControllerBean.forward}" rendered="#{TutorialControllerBean.notLastPage}"/>
</h:form>
Page: <h:form id="page1" style="display:inline"><h:commandLink id="pageLink" value="1" actionListener="#{TutorialControllerBean.topage}"><f:attribute name="page" value="0"/></h:commandLink></h:form>
<h:form id="page2" style="display:inline"><h:commandLink id="pageLink" value="2" actionListener="#{TutorialControllerBean.topage}"><f:attribute name="page" value="1"/></h:commandLink></h:form>
<h:form id="page3" style="display:inline"><h:commandLink id="pageLink" value="3" actionListener="#{TutorialControllerBean.topage}"><f:attribute name="page" value="2"/></h:commandLink></h:form>
</body></html>
</f:view>
