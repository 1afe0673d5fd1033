package com.zaldator.core.server.config;

import java.net.URI;
import java.util.Collection;

import javax.servlet.ServletContext;

/**
 * Supplies the URIs of the configuration files to scan for one servlet context.
 */
public interface ConfigurationResourceProvider {
    /**
     * Return the configuration files will be scanned by the configuration resource provider.
     *
     * @param servletContext the servletContext instance of the application
     *
     * @return a collection of URI of resources to be used
     */
    public Collection<URI> getResources(ServletContext servletContext);
}
