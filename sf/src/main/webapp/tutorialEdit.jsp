<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Tutorial</title></head><body>
<h2>Tutorial</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages" globalOnly="true"/>
<h:form id="f">
<h:panelGrid columns="3">
  <h:outputLabel for="member" value="Member"/>
  <h:selectOneMenu id="member" value="#{TutorialControllerBean.currentTutorial.member.name}" valueChangeListener="#{TutorialControllerBean.handleValueChange}" validator="#{TutorialControllerBean.validateMemberSelection}">
    <f:selectItems value="#{TutorialControllerBean.memberList}"/>
  </h:selectOneMenu>
  <h:message for="member"/>
  <h:outputLabel for="subject" value="Subject"/>
  <h:selectOneMenu id="subject" value="#{TutorialControllerBean.currentTutorial.subject.text}" valueChangeListener="#{TutorialControllerBean.handleValueChange}" validator="#{TutorialControllerBean.validateSubjectSelection}">
    <f:selectItems value="#{TutorialControllerBean.subjectList}"/>
  </h:selectOneMenu>
  <h:message for="subject"/>
  <h:outputLabel for="date" value="Date (dd.MM.yyyy HH:mm)"/>
  <h:inputText id="date" value="#{TutorialControllerBean.currentTutorial.date}" required="true">
    <f:convertDateTime pattern="dd.MM.yyyy HH:mm"/>
    <f:validator validatorId="DateNotInPast"/>
  </h:inputText>
  <h:message for="date"/>
</h:panelGrid>
<h:commandButton id="save" value="Save" action="#{TutorialControllerBean.update}"/>
<h:commandButton id="cancel" value="Cancel" action="ta_tutorial" immediate="true"/>
</h:form>
</body></html>
</f:view>
