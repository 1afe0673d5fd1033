/*
 * Callback that handles the parsed configuration documents for a servlet context.
 */
package com.zaldator.core.server.config;

import java.util.List;

import javax.servlet.ServletContext;

public interface ConfigProcessor {
    public void process(ServletContext servletContext, List<DocumentInfo> documents);
}
