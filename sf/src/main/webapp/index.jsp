<jsp:forward page="start.jsf"/>
