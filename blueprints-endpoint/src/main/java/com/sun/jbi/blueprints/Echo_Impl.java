/*
 * Implements the remote echo call by returning its input unchanged.
 */
package com.sun.jbi.blueprints;

public class Echo_Impl implements Echo {

    public String echo(String text)
    throws java.rmi.RemoteException {
        // Same reference comes back, so null input yields null.
        return text;
    }

}
