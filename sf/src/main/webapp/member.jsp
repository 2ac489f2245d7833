<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html><head><title>Members</title></head><body>
<h2>Members</h2>
<h:outputLink id="home" value="start.jsf">Start</h:outputLink>
<h:messages id="messages"/>
<h:form id="list">
<h:dataTable id="rows" value="#{MemberControllerBean.memberRows}" var="row" first="#{MemberControllerBean.pos}" rows="#{MemberControllerBean.PER_PAGE}" border="1">
  <h:column><h:selectBooleanCheckbox id="selected" value="#{row.selected}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Name"/></f:facet><h:outputText value="#{row.member.name}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="First name"/></f:facet><h:outputText value="#{row.member.firstName}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="E-mail"/></f:facet><h:outputText value="#{row.member.email}"/></h:column>
</h:dataTable>
<h:commandButton id="add" value="Add" action="#{MemberControllerBean.addMember}"/>
<h:commandButton id="edit" value="Edit" action="#{MemberControllerBean.editMember}"/>
<h:commandButton id="delete" value="Delete" action="#{MemberControllerBean.deleteMembers}"/>
<h:commandButton id="back" value="Back" actionListener="#{MemberControllerBean.backward}" rendered="#{MemberControllerBean.notFirstPage}"/>
<h:commandButton id="forward" value="Next" actionListener="#{MemberControllerBean.forward}" rendered="#{MemberControllerBean.notLastPage}"/>
</h:form>
Page: <h:form id="page1" style="display:inline"><h:commandLink id="pageLink" value="1" actionListener="#{MemberControllerBean.topage}"><f:attribute name="page" value="0"/></h:commandLink></h:form>
<h:form id="page2" style="display:inline"><h:commandLink id="pageLink" value="2" actionListener="#{MemberControllerBean.topage}"><f:attribute name="page" value="1"/></h:commandLink></h:form>
<h:form id="page3" style="display:inline"><h:commandLink id="pageLink" value="3" actionListener="#{MemberControllerBean.topage}"><f:attribute name="page" value="2"/></h:commandLink></h:form>
</body></html>
</f:view>
