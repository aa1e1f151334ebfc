/*
 * Stand-in for the host of the privacy page (UrlConfig.PRIVACY_URL, opened by the web screen):
 * serves stubs/data/privacy.html.
 */
package stubs.servers;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class PrivacyServer {
    private PrivacyServer() {
    }

    static HttpServer start(InetSocketAddress address, String path, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals(path)) {
                ConfigServer.send(exchange, 200, "text/html; charset=utf-8",
                        Files.readAllBytes(new File(dataDir, "privacy.html").toPath()));
            } else {
                ConfigServer.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }
}
