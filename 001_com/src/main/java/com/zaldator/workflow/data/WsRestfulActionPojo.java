/*
 * Holds the settings of a workflow action that calls a REST endpoint. These are the HTTP method,
 * the path, headers, body, client id and access token, and the app registration or internal flag
 * that choose the URL prefix. getUrlFull builds the address from these fields on each call.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;

public class WsRestfulActionPojo extends BaseActionPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String httpType = "get";  //the http req type
    private String httpUrl = "";
    /**
     * A value above zero makes getUrlFull use urlPrefix as the prefix; zero or below means no
     * prefix unless callInternal is set.
     */
    private long appRegId;
    private StLookupDto regExtDto;
    private String urlPrefix = "";
    private String urlFull = "";
    private String clientId;
    private String accessToken;
    private String headers;
    private String body;
    private boolean callInternal;  //for inbuilt api calls, the url is prefixed with the platform's ws url


    /**
     * Sets "wfRestfulAction" as the action type and gives regExtDto an empty lookup, so it starts
     * non-null.
     */
    public WsRestfulActionPojo(){
        setActionType("wfRestfulAction");
        regExtDto = new StLookupDto();
    }

    public String getHttpType() {
        return httpType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public long getAppRegId() {
        return appRegId;
    }

    public void setHttpType(String httpType) {
        this.httpType = httpType;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setAppRegId(long appRegId) {
        this.appRegId = appRegId;
    }

    public StLookupDto getRegExtDto() {
        return regExtDto;
    }

    public void setRegExtDto(StLookupDto regExtDto) {
        this.regExtDto = regExtDto;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    /**
     * callInternal takes priority over appRegId. An internal call takes the platform prefix from
     * CawLib.getWsUrl; otherwise a positive appRegId uses urlPrefix; otherwise httpUrl is returned
     * on its own. Example: callInternal false, appRegId 3, urlPrefix "P" and httpUrl "/orders"
     * give "P/orders".
     */
    public String getUrlFull() {
        String prefix = "";
        if(callInternal){
            prefix = CawLib.getWsUrl();
        } else if(appRegId > 0){
            prefix = urlPrefix;
        }
        return prefix + httpUrl;
    }

    public void setUrlFull(String urlFull) {
        this.urlFull = urlFull;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isCallInternal() {
        return callInternal;
    }

    public void setCallInternal(boolean callInternal) {
        this.callInternal = callInternal;
    }
}
