package com.sun.faces.vendor;

import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.inject.Inject;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.WebModuleDeployer;
import jeus.servlet.loader.ContextLoader;

/**
 * Does the host's part, as JEUS would: a web module with a CDI container (Weld SE) and one
 * environment entry, the provider built on its servlet context, and one managed bean injected,
 * constructed and destroyed through it.
 */
public class Jeus6Example {

    public static class Greeting {
        public String text() {
            return "Hello from CDI";
        }
    }

    public static class ManagedBean {
        @Inject
        Greeting greeting;

        @Resource(name = "owner")
        String owner;

        @PostConstruct
        void created() {
            System.out.println("@PostConstruct: " + greeting.text() + ", owner " + owner);
        }

        @PreDestroy
        void destroyed() {
            System.out.println("@PreDestroy");
        }
    }

    public static void main(String[] args) throws Exception {
        try (WeldContainer cdi = new Weld().disableDiscovery().addBeanClass(Greeting.class).initialize()) {
            Context context = new Context(new WebModuleDeployer(cdi.getBeanManager()),
                    new ContextLoader(Map.of("owner", "JEUS")));
            Jeus6InjectionProvider provider = new Jeus6InjectionProvider(context);
            ManagedBean bean = new ManagedBean();
            provider.inject(bean);
            System.out.println("injected: " + bean.greeting.text() + ", owner " + bean.owner);
            provider.invokePostConstruct(bean);
            provider.invokePreDestroy(bean);
        }
    }
}
