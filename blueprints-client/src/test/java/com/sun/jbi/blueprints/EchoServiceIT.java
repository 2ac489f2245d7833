package com.sun.jbi.blueprints;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

import org.junit.jupiter.api.Test;

/** The client against the endpoint's service, which the build runs in Jetty on a class path of its own. */
class EchoServiceIT {

    private static EchoIF port() {
        EchoIF port = new EchoService_Impl().getPort();
        ((Stub) port)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, System.getProperty("echo.url"));
        return port;
    }

    @Test
    void textsComeBackAsSent() throws Exception {
        assertEquals("Hello", port().echo("Hello"));
        assertEquals("<a href=\"x\">Tom & 'Jerry'</a>", port().echo("<a href=\"x\">Tom & 'Jerry'</a>"));
    }

    @Test
    void nullTextIsRefusedByTheSerializer() {
        assertThrows(RemoteException.class, () -> port().echo(null));
    }
}
