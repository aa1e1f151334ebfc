/*
 * Stand-in for the purchase record store (UrlConfig.REST_URL_SERVER, ApiService.getFromRest and
 * postToRest): GET test?q={json}&apikey=… gives the records whose fields equal those of q,
 * POST test stores the JSON record it gets, adding _id, current_date and connect_times (how many
 * records that gaid has, this one included). Both need the store's api key (stubs/data/
 * record_store.json) in the apikey parameter or the x-apikey header. Records live in memory.
 */
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class RecordStoreServer {
    private static final List<JsonObject> RECORDS = new ArrayList<>();

    private RecordStoreServer() {
    }

    static HttpServer start(InetSocketAddress address, String path, File dataDir) throws IOException {
        String apiKey = JsonParser.parseString(new String(Files.readAllBytes(
                new File(dataDir, "record_store.json").toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject().get("apikey").getAsString();
        HttpServer server = HttpServer.create(address, 0);
        server.createContext(path, exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!exchange.getRequestURI().getPath().equals(path)) {
                json(exchange, 404, message("Not found"));
            } else if (!apiKey.equals(query.get("apikey"))
                    && !apiKey.equals(exchange.getRequestHeaders().getFirst("x-apikey"))) {
                json(exchange, 401, message("Invalid apikey"));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                json(exchange, 200, find(JsonParser.parseString(query.getOrDefault("q", "{}")).getAsJsonObject()));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject record = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                json(exchange, 201, store(record));
            } else {
                json(exchange, 405, message("Method not allowed"));
            }
        });
        server.start();
        return server;
    }

    private static synchronized JsonArray find(JsonObject q) {
        JsonArray found = new JsonArray();
        for (JsonObject r : RECORDS) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                match &= e.getValue().equals(r.get(e.getKey()));
            }
            if (match) {
                found.add(r.deepCopy());
            }
        }
        return found;
    }

    private static synchronized JsonObject store(JsonObject record) {
        JsonObject gaid = new JsonObject();
        gaid.add("gaid", record.get("gaid"));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        record.addProperty("_id", String.format("%024x", new java.math.BigInteger(1, HsServerCodec.random(12))));
        record.addProperty("current_date", iso.format(new Date()));
        record.addProperty("connect_times", record.get("gaid") == null ? 1 : find(gaid).size() + 1);
        RECORDS.add(record);
        return record.deepCopy();
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new java.util.HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        ConfigServer.send(exchange, status, "application/json; charset=utf-8",
                body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
