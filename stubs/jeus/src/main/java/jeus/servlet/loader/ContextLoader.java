package jeus.servlet.loader;

import java.util.Map;

/**
 * Stand-in for JEUS: the loader of a web module, holding the module's environment entries that
 * resource injection hands out by name.
 */
public class ContextLoader {
    private final Map<String, Object> environment;

    public ContextLoader(Map<String, Object> environment) {
        this.environment = environment;
    }

    public Object lookup(String name) {
        return environment.get(name);
    }
}
