/*
 * Stand-in for the app's API server (UrlConfig.DEF_URL_SERVER + URL_VERSION_2, ApiService's
 * calls with a UrlEncodeCmd): speaks the HS packet protocol (HsServerCodec) with the private key
 * in stubs/data/api_private_key.txt, keeps sessions and users (by the udid that login sends) in
 * memory, and reads plans (packages.json) and proxy servers (proxies.json) from stubs/data.
 * A new user has no ticket and no membership; only a test's own call (giveTickets,
 * giveMembership) gives them.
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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class ApiServer {
    // cmd codes of ApiService's @UrlEncodeCmd
    static final int CMD_LOGIN = 2;
    static final int CMD_GET_IP = 3;
    static final int CMD_GET_USER_INFO = 4;
    static final int CMD_GET_PROXY_LIST = 5;
    static final int CMD_GET_PACKAGES = 9;
    static final int CMD_CONSUME_TICKET = 15;
    static final int CMD_PROMOTE_ADS = 18;

    static final int ERR_BAD_PACKET = 1001;
    static final int ERR_NO_SESSION = 1002;
    static final int ERR_NOT_LOGGED_IN = 1003;
    static final int ERR_BAD_REQUEST = 1004;
    static final int ERR_NO_TICKET = 1005;
    static final int ERR_UNKNOWN_CMD = 1006;

    private static final long DAY_MS = TimeUnit.DAYS.toMillis(1);

    static final class User {
        final String udid;
        final String token = hex(HsServerCodec.random(16));
        int tickets;
        long expiresAt; // milliseconds; 0 when never a member
        int promoted;

        User(String udid) {
            this.udid = udid;
        }

        /** 0 never a member, 2 a member, 1 membership expired. */
        int vipStatus() {
            return expiresAt == 0 ? 0 : expiresAt > System.currentTimeMillis() ? 2 : 1;
        }
    }

    static final class Session {
        final byte[] id = HsServerCodec.random(16);
        final byte[] rootSecret;
        String udid;

        Session(byte[] rootSecret) {
            this.rootSecret = rootSecret;
        }
    }

    /** A reply's error code, message and output text. */
    private static final class Result {
        final int error;
        final String message;
        final String output;

        Result(int error, String message, String output) {
            this.error = error;
            this.message = message;
            this.output = output;
        }
    }

    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, Session> SESSIONS_BY_ROOT = new ConcurrentHashMap<>();
    private static File dataDir;
    private static PrivateKey privateKey;
    private static volatile String proxies;

    private ApiServer() {
    }

    /** Test hook: gives the user of this udid (made if new) count more monthly tickets. */
    public static void giveTickets(String udid, int count) {
        user(udid).tickets += count;
    }

    /** Test hook: makes the user of this udid (made if new) a member for days more days. */
    public static void giveMembership(String udid, int days) {
        User u = user(udid);
        u.expiresAt = Math.max(u.expiresAt, System.currentTimeMillis()) + days * DAY_MS;
    }

    /** Test hook: serves this JSON (servers, backup) as the proxy list; null serves proxies.json. */
    public static void setProxies(String json) {
        proxies = json;
    }

    static HttpServer start(InetSocketAddress address, String basePath, File data)
            throws IOException, GeneralSecurityException {
        dataDir = data;
        privateKey = HsServerCodec.privateKey(read("api_private_key.txt"));
        HttpServer server = HttpServer.create(address, 0);
        server.createContext(basePath, ApiServer::handle);
        server.start();
        return server;
    }

    private static User user(String udid) {
        return USERS.computeIfAbsent(udid, User::new);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        try {
            reply = answer(exchange.getRequestBody().readAllBytes(),
                    exchange.getRemoteAddress().getAddress().getHostAddress());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] answer(byte[] packet, String remoteIp) throws GeneralSecurityException {
        HsServerCodec.Request request;
        Session session;
        byte[] key;
        String payload;
        try {
            request = HsServerCodec.parse(packet);
        } catch (RuntimeException e) {
            return HsServerCodec.reply(null, 0, ERR_BAD_PACKET, new byte[0], "Bad packet", "");
        }
        try {
            if (request.kind == HsServerCodec.KIND_FRESH) {
                // Requests sent before the first reply share one root secret: they share one session.
                byte[] root = HsServerCodec.unwrapRootSecret(privateKey, request.head);
                session = SESSIONS_BY_ROOT.computeIfAbsent(b64(root), r -> new Session(root));
                SESSIONS.putIfAbsent(b64(session.id), session);
            } else {
                session = SESSIONS.get(b64(request.head));
                if (session == null) {
                    return HsServerCodec.reply(null, request.cmd, ERR_NO_SESSION, new byte[0],
                            "Session expired, please try again", "");
                }
            }
            key = HsServerCodec.aesKey(session.rootSecret, request.type);
            payload = new String(HsServerCodec.open(key, request.sealed), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return HsServerCodec.reply(null, request.cmd, ERR_BAD_PACKET, new byte[0], "Bad packet", "");
        }
        Result result;
        try {
            result = dispatch(request.cmd, body(payload), session, remoteIp);
        } catch (RuntimeException e) {
            result = new Result(ERR_BAD_REQUEST, "Bad request: " + e.getMessage(), "");
        }
        return HsServerCodec.reply(key, request.cmd, result.error, session.id, result.message, result.output);
    }

    /** The request's JSON object; a body sent as a JSON string holds the object's text. */
    private static JsonObject body(String payload) {
        JsonElement e = JsonParser.parseString(payload.isEmpty() ? "{}" : payload);
        if (e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Result dispatch(int cmd, JsonObject in, Session session, String remoteIp) {
        switch (cmd) {
            case CMD_LOGIN: {
                String udid = string(in, "udid");
                if (udid.isEmpty()) {
                    return new Result(ERR_BAD_REQUEST, "udid missing", "");
                }
                User u = user(udid);
                session.udid = udid;
                JsonObject out = new JsonObject();
                out.addProperty("token", u.token);
                out.addProperty("userName", u.udid);
                out.addProperty("userType", u.vipStatus() == 2 ? 1 : 0);
                return ok(out);
            }
            case CMD_GET_IP: {
                JsonObject out = new JsonObject();
                out.addProperty("ip", remoteIp);
                return ok(out);
            }
            case CMD_GET_USER_INFO: {
                User u = session.udid == null ? null : USERS.get(session.udid);
                return u == null ? notLoggedIn() : ok(userInfo(u));
            }
            case CMD_GET_PACKAGES:
                return ok(JsonParser.parseString(read("packages.json")));
            case CMD_GET_PROXY_LIST: {
                JsonObject data = JsonParser.parseString(proxies != null ? proxies : read("proxies.json")).getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("servers", ssLinks(data.getAsJsonArray("servers")));
                out.add("backup", ssLinks(data.getAsJsonArray("backup")));
                return ok(out);
            }
            case CMD_PROMOTE_ADS: {
                User u = session.udid == null ? null : USERS.get(session.udid);
                if (u == null) {
                    return notLoggedIn();
                }
                JsonObject out = new JsonObject();
                out.addProperty("promoted", ++u.promoted);
                return ok(out);
            }
            case CMD_CONSUME_TICKET:
                return consumeTicket(string(in, "type"), USERS.get(string(in, "udid")),
                        in.has("count") ? in.get("count").getAsInt() : 1);
            default:
                return new Result(ERR_UNKNOWN_CMD, "Unknown command " + cmd, "");
        }
    }

    private static Result consumeTicket(String type, User u, int count) {
        if (u == null) {
            return new Result(ERR_BAD_REQUEST, "Unknown user", "");
        }
        if (!"Monthly".equals(type) || count < 1) {
            return new Result(ERR_BAD_REQUEST, "Unknown ticket: " + type + " x" + count, "");
        }
        synchronized (u) {
            if (u.tickets < count) {
                return new Result(ERR_NO_TICKET, "No monthly ticket left", "");
            }
            u.tickets -= count;
            u.expiresAt = Math.max(u.expiresAt, System.currentTimeMillis()) + count * 30 * DAY_MS;
        }
        return ok(userInfo(u));
    }

    private static JsonObject userInfo(User u) {
        long left = u.expiresAt - System.currentTimeMillis();
        JsonObject out = new JsonObject();
        out.addProperty("expirationTime", u.expiresAt / 1000);
        out.addProperty("remainder", left > 0 ? (int) ((left + DAY_MS - 1) / DAY_MS) : 0);
        out.addProperty("ticket1", u.tickets);
        out.addProperty("userVipStatus", u.vipStatus());
        return out;
    }

    /** ss:// and the Base64 of method:password@host:port for each server entry. */
    private static JsonArray ssLinks(JsonArray servers) {
        JsonArray links = new JsonArray();
        if (servers != null) {
            for (JsonElement e : servers) {
                JsonObject s = e.getAsJsonObject();
                String plain = string(s, "method") + ":" + string(s, "password") + "@"
                        + string(s, "host") + ":" + s.get("port").getAsInt();
                links.add("ss://" + Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8)));
            }
        }
        return links;
    }

    private static Result ok(JsonElement out) {
        return new Result(0, "success", out.toString());
    }

    private static Result notLoggedIn() {
        return new Result(ERR_NOT_LOGGED_IN, "Not logged in", "");
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String read(String name) {
        try {
            return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
