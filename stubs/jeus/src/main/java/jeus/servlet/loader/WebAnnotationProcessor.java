package jeus.servlet.loader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;

import jeus.deploy.ValidationException;

/**
 * Stand-in for JEUS: resource injection and lifecycle callbacks of one class of a web module.
 * inject fills the @Resource fields from the loader's environment entries (the name given, or
 * the class name and field name); the callbacks run the @PostConstruct / @PreDestroy method.
 */
public class WebAnnotationProcessor {
    private final ContextLoader loader;
    private final Class<?> beanClass;
    private final Method postConstruct;
    private final Method preDestroy;

    public WebAnnotationProcessor(ContextLoader loader, Class<?> beanClass) throws ValidationException {
        this.loader = loader;
        this.beanClass = beanClass;
        postConstruct = callback(PostConstruct.class);
        preDestroy = callback(PreDestroy.class);
    }

    /** The one method of the class carrying the annotation, which must take no argument. */
    private Method callback(Class<? extends Annotation> annotation) throws ValidationException {
        Method found = null;
        for (Method method : beanClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                if (found != null || method.getParameterCount() != 0) {
                    throw new ValidationException(beanClass.getName() + ": invalid @" + annotation.getSimpleName() + " method " + method.getName());
                }
                method.setAccessible(true);
                found = method;
            }
        }
        return found;
    }

    public void inject(Object bean) throws IllegalAccessException {
        for (Field field : beanClass.getDeclaredFields()) {
            Resource resource = field.getAnnotation(Resource.class);
            if (resource != null) {
                String name = resource.name().isEmpty() ? beanClass.getName() + "/" + field.getName() : resource.name();
                Object value = loader.lookup(name);
                if (value != null) {
                    field.setAccessible(true);
                    field.set(bean, value);
                }
            }
        }
    }

    public void invokePostConstruct(Object bean) throws Exception {
        invoke(postConstruct, bean);
    }

    public void invokePreDestroy(Object bean) throws Exception {
        invoke(preDestroy, bean);
    }

    private static void invoke(Method callback, Object bean) throws Exception {
        if (callback != null) {
            callback.invoke(bean);
        }
    }
}
