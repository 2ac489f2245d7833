package com.sun.faces.vendor;

import com.sun.faces.spi.DiscoverableInjectionProvider;
import com.sun.faces.spi.InjectionProviderException;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.AnnotatedType;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.InjectionTarget;
import javax.servlet.ServletContext;

import jeus.deploy.ValidationException;
import jeus.servlet.engine.Context;
import jeus.servlet.loader.ContextLoader;
import jeus.servlet.loader.WebAnnotationProcessor;

/**
 * An implementation of InjectionProvider that integrates with
 * JEUS's resource injection model.
 *
 */
public class Jeus6InjectionProvider extends DiscoverableInjectionProvider {

    private final BeanManager cdiBeanManager;
    private final ContextLoader loader;

    public Jeus6InjectionProvider(ServletContext servletContext) {
        // The cast requires the container's own Context. Any other ServletContext fails here with
        // a ClassCastException, so the provider is never created.
        Context context = (Context) servletContext;
        cdiBeanManager = context.getWebModuleDeployer().getCDIBeanManager();
        loader = context.getContextLoader();
    }

    /**
     * Inject the necessary resources to the target
     *
     * @param managedBean The managed Bean instance.
     * @throws InjectionProviderException wrapping errors that may occur
     *                                    injecting the managed bean.
     */
    @Override
    public void inject(Object managedBean) throws InjectionProviderException {
        try {
            WebAnnotationProcessor processor = getWebAnnotationProcessor(managedBean);
            processor.inject(managedBean);
            // JEUS resource injection always runs first. CDI injection is added only when the web
            // module has a bean manager, so a null manager leaves only the JEUS pass.
            if (null != cdiBeanManager) {
                AnnotatedType annotatedType =
                        cdiBeanManager.createAnnotatedType(managedBean.getClass());
                InjectionTarget it =
                        cdiBeanManager.createInjectionTarget(annotatedType);
                CreationalContext cc =
                        cdiBeanManager.createCreationalContext(null);
                // This performs injection only. Lifecycle callbacks are left to
                // invokePostConstruct and invokePreDestroy.
                it.inject(managedBean, cc);
            }
        } catch (Throwable e) {
            // Catching Throwable means even Errors and runtime failures reach the caller wrapped,
            // never raw.
            throw new InjectionProviderException(e);
        }
    }

    /**
     * A new processor is built from the bean's runtime class on every call, and nothing is cached
     * between beans.
     */
    private WebAnnotationProcessor getWebAnnotationProcessor(Object managedBean) throws ValidationException {
        return new WebAnnotationProcessor(loader, managedBean.getClass());
    }


    /**
     * Execute any cleanup behavior before the managed bean is destroyed.
     *
     * @param managedBean The managed Bean instance.
     * @throws InjectionProviderException wrapping errors that may occur
     *                                    invoking the method annotated with @PreDestroy on the managed bean.
     */
    @Override
    public void invokePreDestroy(Object managedBean) throws InjectionProviderException {
        try {
            WebAnnotationProcessor processor = getWebAnnotationProcessor(managedBean);
            processor.invokePreDestroy(managedBean);
        } catch (Throwable e) {
            throw new InjectionProviderException(e);
        }
    }


    /**
     * Execute any initialization behavior after the managed bean
     * instances is created.
     *
     * @param managedBean the managed Bean instance
     * @throws InjectionProviderException propagates errors
     */
    @Override
    public void invokePostConstruct(Object managedBean) throws InjectionProviderException {
        try {
            WebAnnotationProcessor processor = getWebAnnotationProcessor(managedBean);
            processor.invokePostConstruct(managedBean);
        } catch (Throwable e) {
            throw new InjectionProviderException(e);
        }
    }

}
