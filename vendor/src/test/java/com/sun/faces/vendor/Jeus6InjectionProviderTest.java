/*
 * Tests Jeus6InjectionProvider built on a JEUS Context whose deployer holds a CDI BeanManager and
 * whose loader holds one environment entry, owner=JEUS. Bean has an @Inject field filled by the
 * CDI pass and a @Resource field filled by the JEUS pass, and it records its lifecycle callbacks
 * in order. The cases cover both passes with a Weld SE container, the JEUS pass alone when the
 * BeanManager is null, and a throwing @PostConstruct reaching the caller as
 * InjectionProviderException.
 */
package com.sun.faces.vendor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.Test;

import com.sun.faces.spi.InjectionProviderException;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.WebModuleDeployer;
import jeus.servlet.loader.ContextLoader;

class Jeus6InjectionProviderTest {

    public static class Bean {
        /**
         * Keeps the callback order, so a test can show that postConstruct ran before preDestroy.
         */
        final List<String> calls = new ArrayList<>();

        @Inject
        Jeus6Example.Greeting greeting;

        @Resource(name = "owner")
        String owner;

        @PostConstruct
        void created() {
            calls.add("postConstruct");
        }

        @PreDestroy
        void destroyed() {
            calls.add("preDestroy");
        }
    }

    public static class FailingBean {
        @PostConstruct
        void created() {
            throw new IllegalStateException("no");
        }
    }

    /**
     * Shared factory for every test; passing null gives a deployer with no BeanManager.
     */
    private static Jeus6InjectionProvider provider(BeanManager beanManager) {
        return new Jeus6InjectionProvider(new Context(new WebModuleDeployer(beanManager),
                new ContextLoader(Map.of("owner", "JEUS"))));
    }

    @Test
    void injectsBothPassesAndRunsTheCallbacks() throws Exception {
        // Discovery is off, so Greeting is the only registered bean, and the container is shut
        // down when the block ends.
        try (WeldContainer cdi = new Weld().disableDiscovery().addBeanClass(Jeus6Example.Greeting.class).initialize()) {
            Jeus6InjectionProvider provider = provider(cdi.getBeanManager());
            Bean bean = new Bean();
            provider.inject(bean);
            assertEquals("Hello from CDI", bean.greeting.text());
            assertEquals("JEUS", bean.owner);
            provider.invokePostConstruct(bean);
            provider.invokePreDestroy(bean);
            assertEquals(List.of("postConstruct", "preDestroy"), bean.calls);
        }
    }

    @Test
    void withoutBeanManagerOnlyTheJeusPassRuns() throws Exception {
        Bean bean = new Bean();
        provider(null).inject(bean);
        assertEquals("JEUS", bean.owner);
        // With no BeanManager the @Inject field is left untouched.
        assertNull(bean.greeting);
    }

    @Test
    void failingCallbackReachesTheCallerWrapped() {
        InjectionProviderException e = assertThrows(InjectionProviderException.class,
                () -> provider(null).invokePostConstruct(new FailingBean()));
        // The message sits two causes deep: the provider's exception wraps another exception,
        // which wraps the IllegalStateException thrown by created().
        assertEquals("no", e.getCause().getCause().getMessage());
    }
}
