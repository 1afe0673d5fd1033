/*
 * Carries an HTTP client and an HTTP response together in public fields.
 */
package com.zaldator.core.share.dto;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

public class WsRunInfo {
    public HttpClient client;
    public HttpResponse resp;
}
