package com.sun.jbi.blueprints;

/**
 * Base JAX-RPC Service interface.
 */
public interface EchoService extends javax.xml.rpc.Service {
    /**
     * Returns a client stub for Echo; ServiceException signals the port could not be created.
     */
    public Echo getPort() throws javax.xml.rpc.ServiceException;
}
