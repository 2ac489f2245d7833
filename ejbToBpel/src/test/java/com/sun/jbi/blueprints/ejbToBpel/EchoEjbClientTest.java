/*
 * Runs the client's greet against the embedded container and expects the bean's "Hello " plus the
 * name.
 */
package com.sun.jbi.blueprints.ejbToBpel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EchoEjbClientTest {

    @Test
    void clientGetsTheGreetingFromTheContainer() throws Exception {
        assertEquals("Hello Duke", EchoEjbClient.greet("Duke"));
    }
}
