package com.zaldator.core.server.config;

import java.net.URL;
import java.util.List;

import javax.servlet.ServletContext;
import javax.xml.validation.Schema;

/**
 * Supplies, per servlet context, the resource providers, the validating schema and the processors
 * for configuration files.
 */
public interface XmlScaner {

    /**
     * 请求配置文件的查找资源
     * @param context servlet环境
     * @return 符合条件的资源地址
     */
    List<ConfigurationResourceProvider> getResourceProvider(ServletContext context);

    /**
     * 请求配置文件模式
     * @param context servlet环境
     * @param schemaURI schema文件的URI
     * @param schemaLanguage 模式语言
     * @return 用于验证schema
     */
    Schema getSchema(ServletContext context, URL schemaURI, String schemaLanguage);

    /**
     * 配置文件解析器对节点信息进行解析
     * @param servletContext servlet环境
     * @return 符合的解析器
     */
    List<ConfigProcessor> getConfigProcessor(ServletContext servletContext);
}
