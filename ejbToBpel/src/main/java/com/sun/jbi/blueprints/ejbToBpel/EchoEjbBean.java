/*
 * Stateless session bean whose one business method puts "Hello " before the name; its lifecycle
 * callbacks do nothing.
 */
package com.sun.jbi.blueprints.ejbToBpel;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/** The EchoEjb stateless session bean behind EchoEjbRemoteHome and EchoEjbRemote. */
public class EchoEjbBean implements SessionBean {
    private SessionContext context;

    public void ejbCreate() {
    }

    public String sayHello(String name) {
        // A null name gives "Hello null".
        return "Hello " + name;
    }

    public void setSessionContext(SessionContext context) {
        this.context = context;
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }
}
