/*
 * Sends HTTP requests through one shared Apache HttpClient. Its TLS context comes from
 * CawClassLib.getSSLContext, initialised with no key managers and null trust managers (the JSSE
 * default), and it uses the library's browser-compatible hostname verifier. callWs adds
 * URL-encoded query parameters, picks the method from a lowercase type name, adds URL-encoded
 * header values, and returns the response or null. The holder interfaces put off building the
 * context and the client until first use, and JVM class initialisation builds each only once.
 */
package com.zaldator.core.share.lib;

import com.zaldator.CawClassLib;
import com.zaldator.logging.CawLog;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.HttpClientBuilder;

public class NaiveSSLLib {

    /**
     * Same as the four-argument form, with no headers.
     */
    public static HttpResponse callWs(String path , String type , Map<String,String> queryParam){

        return callWs(path, type, queryParam , null);
    }
    public static HttpResponse callWs(String path , String type , Map<String,String> queryParam , Map<String,String> headerParam){
        // The query follows map iteration order as ?k=v&k=v; for example {a: "x y"} appends
        // ?a=x+y, because URLEncoder turns a space into '+'.
        StringBuilder url = new StringBuilder(path);
        if (queryParam != null && queryParam.size() > 0) {
            url.append("?");
            int count = 0;
            for (Map.Entry<String, String> entry : queryParam.entrySet()) {
                if (count > 0) {
                    url.append("&");
                }
                url.append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
                count++;
            }
        }
        HttpUriRequest request = null;
        // The match is case-sensitive. Any other string leaves request null and returns null
        // without a call, and a null type throws NullPointerException from the switch.
        switch (type) {
            case "put":
                request = new HttpPut(url.toString());
                break;
            case "get":
                request = CawClassLib.HttpGet(url.toString());
                break;
            case "delete":
                request = new HttpDelete(url.toString());
                break;
            case "post":
                request = new HttpPost(url.toString());
                break;
        }
        if (request != null){
            if (headerParam != null) {
                for (Map.Entry<String, String> entry : headerParam.entrySet()) {
                    // Only header values are URL-encoded; names go in unchanged.
                    request.addHeader(entry.getKey(), encode(entry.getValue()));
                }
            }
            HttpClient client = HttpClientHolder.INSTANCE;
            try {
                HttpResponse response = client.execute(request);
                return response;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }
    /**
     * Form-encodes as UTF-8. On any exception, including the one URLEncoder throws for null, the
     * input is returned unchanged.
     */
    public static String encode(String info){
        try{
            String e1 = URLEncoder.encode(info , "UTF-8");
            return e1;
        }catch (Exception e2){
            CawLog.logException(e2);
            return info;
        }
    }

    private static HttpClient getHttpClient() {
        SSLConnectionSocketFactory sslSF = new SSLConnectionSocketFactory(getSSLContext(), getVerifier());
        HttpClient httpClient = HttpClientBuilder.create().setSSLSocketFactory(sslSF).build();
        return httpClient;
    }

    private static SSLContext getSSLContext() {
        return SSLContextHolder.INSTANCE;
    }

    private static X509HostnameVerifier getVerifier() {
        return NaiveHostnameVerifierHolder.INSTANCE;
    }

    private interface SSLContextHolder {
        SSLContext INSTANCE = createSSLContext();
    }

    // One client for every call: its pooled connections go back to the pool once the caller has
    // read the returned response.
    private interface HttpClientHolder {
        HttpClient INSTANCE = getHttpClient();
    }

    private interface NaiveHostnameVerifierHolder {
        X509HostnameVerifier INSTANCE = SSLConnectionSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
    }

    /**
     * Returns null if CawClassLib.getSSLContext or init throws GeneralSecurityException.
     */
    private static SSLContext createSSLContext() {
        try {
            SSLContext sslContext = CawClassLib.getSSLContext();
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            return sslContext;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
