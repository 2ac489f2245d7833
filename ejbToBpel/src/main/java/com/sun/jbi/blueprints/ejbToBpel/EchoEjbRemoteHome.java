/*
 * Remote EJB home; clients call create first to get an EchoEjbRemote before invoking it.
 */
package com.sun.jbi.blueprints.ejbToBpel;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EchoEjbRemoteHome extends EJBHome {
    public EchoEjbRemote create() throws CreateException, RemoteException;
}
