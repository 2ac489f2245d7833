package jeus.servlet.engine;

import javax.enterprise.inject.spi.BeanManager;

/**
 * Stand-in for JEUS: the deployer of a web module, holding the module's CDI bean manager, or null
 * when the module has none.
 */
public class WebModuleDeployer {
    private final BeanManager cdiBeanManager;

    public WebModuleDeployer(BeanManager cdiBeanManager) {
        this.cdiBeanManager = cdiBeanManager;
    }

    public BeanManager getCDIBeanManager() {
        return cdiBeanManager;
    }
}
