package jeus.servlet.engine;

import org.eclipse.jetty.server.handler.ContextHandler;

import jeus.servlet.loader.ContextLoader;

/**
 * Stand-in for JEUS: the servlet context of a web module, a ServletContext (Jetty's) that also
 * hands out the module's deployer and context loader.
 */
public class Context extends ContextHandler.StaticContext {
    private final WebModuleDeployer webModuleDeployer;
    private final ContextLoader contextLoader;

    public Context(WebModuleDeployer webModuleDeployer, ContextLoader contextLoader) {
        this.webModuleDeployer = webModuleDeployer;
        this.contextLoader = contextLoader;
    }

    public WebModuleDeployer getWebModuleDeployer() {
        return webModuleDeployer;
    }

    public ContextLoader getContextLoader() {
        return contextLoader;
    }
}
