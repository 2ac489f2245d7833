package com.sun.jbi.blueprints;

public class Echo_Impl
implements com.sun.jbi.blueprints.Echo, java.rmi.Remote {

    /**
     * Implements the Echo operation; the throws clause matches the remote interface contract.
     */
    public String echo(String text)
    throws java.rmi.RemoteException {
        String _retVal = text;
        
        return _retVal;
    }

}
