package com.sun.jbi.blueprints;

// Interface for JAX-RPC Remote object.
public interface Echo extends java.rmi.Remote {
    /**
     * JAX-RPC remote methods must declare RemoteException; call and transport failures surface
     * through it.
     */
    public String echo(String text) throws java.rmi.RemoteException;
}
