/*
 * Remote EJB client interface whose single call maps a name string to a reply string over RMI.
 */
package com.sun.jbi.blueprints.ejbToBpel;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EchoEjbRemote extends EJBObject {

    public String sayHello(String name) throws RemoteException;
}
