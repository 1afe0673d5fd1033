/*
 * Starts a local HTTP server that records the client port of each request, then makes two
 * NaiveSSLLib.callWs calls. It checks that both requests arrive from the same port, so the
 * connection was reused.
 */
package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;

import org.apache.http.util.EntityUtils;
import org.testng.annotations.Test;

/** NaiveSSLLib.callWs calls share one client, so a read response's connection serves the next call. */
public class NaiveSslClientRuleTest {

    @Test
    public void aSecondCallReusesTheFirstCallsConnection() throws Exception {
        // The handler runs on the server's threads, so a synchronized Vector is used.
        List<Integer> ports = new Vector<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ports.add(exchange.getRemoteAddress().getPort());
            // A fixed length of 2 matches the two bytes of "ok", letting the connection stay open
            // after the response.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws";
            for (int i = 0; i < 2; i++) {
                // EntityUtils.toString reads the whole entity, which frees the connection for the
                // next call.
                assertEquals(EntityUtils.toString(NaiveSSLLib.callWs(url, "get", null).getEntity()), "ok");
            }
        } finally {
            server.stop(0);
        }
        // An equal client port for both requests means one TCP connection carried both.
        assertEquals(ports.get(1), ports.get(0));
    }
}
