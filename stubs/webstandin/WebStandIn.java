package webstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's two web hosts, which can't be reached here: one HTTP server on a
 * loopback port. It serves categories.json at the path of MainActivity's urlJson, and answers
 * /youtube/v3/search by searching videos.json for the words of q: a video matches when its title
 * holds every word, at most maxResults of them, in the API's JSON shape.
 * redirectAppHosts() is the harness's setting that sends the app's https URLs of those two hosts
 * here, with the same path and query.
 */
public final class WebStandIn {

    public static final String PORT_PROPERTY = "webstandin.port";
    private static final String[] APP_HOSTS = {"raw.githubusercontent.com", "www.googleapis.com"};

    private final HttpServer server;

    public WebStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sampleuser/sampledata/master/data.json",
                exchange -> send(exchange, 200, read("categories.json")));
        server.createContext("/youtube/v3/search", exchange -> {
            try {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, search(query.getOrDefault("q", ""),
                        Integer.parseInt(query.getOrDefault("maxResults", "5"))));
            } catch (JSONException | NumberFormatException e) {
                send(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String search(String q, int maxResults) throws IOException, JSONException {
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JSONArray videos = new JSONArray(read("videos.json"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < videos.length() && items.length() < maxResults; i++) {
            JSONObject video = videos.getJSONObject(i);
            String title = video.getString("title");
            String lowerTitle = title.toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : words) {
                matches &= lowerTitle.contains(word);
            }
            if (!matches) continue;
            String id = video.getString("videoId");
            items.put(new JSONObject()
                    .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", id))
                    .put("snippet", new JSONObject().put("title", title).put("thumbnails",
                            new JSONObject().put("default", new JSONObject()
                                    .put("url", "https://i.ytimg.com/vi/" + id + "/default.jpg")))));
        }
        return new JSONObject().put("kind", "youtube#searchListResponse").put("items", items).toString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static String read(String name) throws IOException {
        try (InputStream in = WebStandIn.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sends https URLs of the app's two hosts to http://127.0.0.1 at the port in the system
     * property webstandin.port, read at each connection; other https URLs go out as before.
     */
    public static synchronized void redirectAppHosts(int port) throws IOException {
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        if (System.getProperties().containsKey(PORT_PROPERTY + ".installed")) return;
        final URL defaultHttps = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                for (String host : APP_HOSTS) {
                    if (host.equals(url.getHost())) {
                        return new URL("http", "127.0.0.1",
                                Integer.parseInt(System.getProperty(PORT_PROPERTY)), url.getFile()).openConnection();
                    }
                }
                return new URL(defaultHttps, url.toExternalForm()).openConnection();
            }
        });
        System.setProperty(PORT_PROPERTY + ".installed", "true");
    }
}
