/*
 * Defines the echo service, which hands out EchoIF ports.
 */
package com.sun.jbi.blueprints;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/** Echo web service. */
public interface EchoService extends Service {
    public EchoIF getPort() throws ServiceException;
}
