/*
 * Serializable holder that describes one outgoing REST call: the HTTP method name, target URL, a
 * key, request headers and a JSON body, all set and read through plain accessors.
 */
package com.zaldator.core.share.restful;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WsRestfulParameter implements Serializable {
    private static final long serialVersionUID = 1L;
    private String httpType;
    private String restfulUrl;
    private String useKey;
    /**
     * Starts as an empty HashMap so addHeaderData works on a fresh instance; a repeated key
     * replaces the earlier header value.
     */
    private Map<String, String> headerData = new HashMap<>();
    private String entityJson;

    public WsRestfulParameter() {
    }

    public String getHttpType() {
        return httpType;
    }

    public void setHttpType(String httpType) {
        this.httpType = httpType;
    }

    public String getRestfulUrl() {
        return restfulUrl;
    }

    public void setRestfulUrl(String restfulUrl) {
        this.restfulUrl = restfulUrl;
    }

    public Map<String, String> getHeaderData() {
        return headerData;
    }

    /**
     * Replaces the map that addHeaderData writes into; passing null makes a later addHeaderData
     * throw NullPointerException.
     */
    public void setHeaderData(Map<String, String> headerData) {
        this.headerData = headerData;
    }

    public void addHeaderData(String key, String value) {
        headerData.put(key, value);
    }

    public String getEntityJson() {
        return this.entityJson;
    }

    public void setEntityJson(String entityJson) {
        this.entityJson = entityJson;
    }

    public String getUseKey() {
        return this.useKey;
    }

    public void setUseKey(String useKey) {
        this.useKey = useKey;
    }
}
