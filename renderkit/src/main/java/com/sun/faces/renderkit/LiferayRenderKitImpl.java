package com.sun.faces.renderkit;

/**
 * The basic HTML render kit that LiferayRenderKitFactoryImpl registers as HTML_BASIC; the
 * renderers are added to it by the JSF runtime's configuration, as for Mojarra's own kit.
 */
public class LiferayRenderKitImpl extends RenderKitImpl {
}
