/*
 * Stand-in for the app's config host (UrlConfig.JSON_URL_SERVER, ApiService.getConfigJson):
 * serves vpn.json from stubs/data/vpn.json, or the text a test set with setConfig.
 */
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ConfigServer {
    private static volatile String config;

    private ConfigServer() {
    }

    /** Test hook: serves this JSON text instead of the data file; null goes back to the file. */
    public static void setConfig(String json) {
        config = json;
    }

    static HttpServer start(InetSocketAddress address, String path, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(address, 0);
        server.createContext(path, exchange -> {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = config;
            byte[] body = json != null ? json.getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(new File(dataDir, "vpn.json").toPath());
            send(exchange, 200, "application/json; charset=utf-8", body);
        });
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
