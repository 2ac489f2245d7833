package com.sun.faces.renderkit;

import java.util.concurrent.ConcurrentHashMap;

public class LiferayRenderKitFactoryImpl extends RenderKitFactoryImpl {

    public LiferayRenderKitFactoryImpl() {
        super();

        // Replaced after super(), so any render kits the parent constructor registered are
        // discarded.
        renderKits = 
            new ConcurrentHashMap<>();

        // Start from an empty registry holding only the Liferay basic HTML render kit
        addRenderKit("HTML_BASIC", new LiferayRenderKitImpl());
    }
}
