/*
 * Starts and stops the stand-in servers of this folder on loopback, at the addresses that
 * com.lorvinix.common.android.vpn.config.UrlConfig names: the API server (DEF_URL_SERVER +
 * URL_VERSION_2), the config host (JSON_URL_SERVER), the purchase record store (REST_URL_SERVER)
 * and the privacy page (PRIVACY_URL). Data files are read from stubs/data, or from the folder the
 * system property stubs.data names. main() starts them and waits.
 */
package stubs.servers;

import com.lorvinix.common.android.vpn.config.UrlConfig;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class StubServers {
    private static final List<HttpServer> RUNNING = new ArrayList<>();

    private StubServers() {
    }

    public static synchronized void start() throws Exception {
        if (!RUNNING.isEmpty()) {
            return;
        }
        File data = new File(System.getProperty("stubs.data", "stubs/data"));
        try {
            URI api = URI.create(UrlConfig.DEF_URL_SERVER + UrlConfig.URL_VERSION_2);
            RUNNING.add(ApiServer.start(address(api), api.getPath(), data));
            URI config = URI.create(UrlConfig.JSON_URL_SERVER + "vpn.json");
            RUNNING.add(ConfigServer.start(address(config), config.getPath(), data));
            URI store = URI.create(UrlConfig.REST_URL_SERVER + "test");
            RUNNING.add(RecordStoreServer.start(address(store), store.getPath(), data));
            URI privacy = URI.create(UrlConfig.PRIVACY_URL);
            RUNNING.add(PrivacyServer.start(address(privacy), privacy.getPath(), data));
        } catch (Exception e) {
            stop();
            throw e;
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : RUNNING) {
            server.stop(0);
        }
        RUNNING.clear();
    }

    private static InetSocketAddress address(URI uri) throws IOException {
        int port = uri.getPort() >= 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
        return new InetSocketAddress(InetAddress.getByName(uri.getHost()), port);
    }

    public static void main(String[] args) throws Exception {
        start();
        for (HttpServer server : RUNNING) {
            System.out.println("listening on " + server.getAddress());
        }
        Thread.currentThread().join();
    }
}
