package com.sun.jbi.blueprints;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** Echo web service endpoint interface. */
public interface EchoIF extends Remote {
    /**
     * Returns the value carried back in the service's echo response element.
     */
    String echo(String str) throws RemoteException;
}
