/*
 * Serves one fixed, malformed search reply from a loopback HTTP server and checks that both
 * QueryUtils fetchers return null for it rather than throwing. The reply's only item has an empty
 * id object.
 */
package com.github.rubensousa.viewpagercards;

import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class QueryUtilsTest {

    @Test
    public void malformedResponsesGiveNull() throws Exception {
        // Port 0 lets the system pick a free port, which the URL below reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"items\":[{\"id\":{}}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The context at "/" answers every path, so both fetchers get the same body.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            assertNull(QueryUtils.Fetch_NhacDJ_Data(url));
            assertNull(QueryUtils.Fetch_Youtube_Data(url));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
