package com.sun.jbi.blueprints;

/** Calls the echo service at the stub's endpoint with the text given and prints its answer. */
public class EchoClient {
    public static void main(String[] args) throws Exception {
        System.out.println(new EchoService_Impl().getPort().echo(String.join(" ", args)));
    }
}
