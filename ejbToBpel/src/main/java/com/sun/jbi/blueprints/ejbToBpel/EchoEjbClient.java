package com.sun.jbi.blueprints.ejbToBpel;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * An EJB client of EchoEjb: boots the embedded EJB container (OpenEJB), which deploys the bean from
 * its ejb-jar.xml, looks the home up, creates the bean and prints its greeting for the name given.
 */
public class EchoEjbClient {

    public static String greet(String name) throws Exception {
        Properties properties = new Properties();
        properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        Context context = new InitialContext(properties);
        try {
            EchoEjbRemoteHome home = (EchoEjbRemoteHome) context.lookup("EchoEjbRemoteHome");
            return home.create().sayHello(name);
        } finally {
            context.close();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(greet(String.join(" ", args)));
    }
}
