// Stand-in for the app's back end (no such server can be had): a small HTTP server on the JDK's
// com.sun.net.httpserver and gson. Its data lives in memory, seeded from stubs/server/seed.json.
// Every reply is the envelope the app parses: {"code": 1 | 4 | 500 | 403, "message": ..., "data": ...}
// (1 success, 4 session ended, 500 refused input, 403 bad signature). Replies under approvalGate/ (the agent
// library) carry returnCode "00" / returnMsg instead of code / message; those under mobileServerGate/ add
// dealResult {retCode "0000" | the refusal's code, retMsg}; a Raw result (a file) goes out as it is. Requests under /app/ must carry
// the X-Sign header of the app's SignInterceptor (same ak and signKey) and, but for the open ones
// (login ...), the session cookie that login set. Each area adds its endpoints with route(...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    /** The same values as com.obvetor.zhongfuwallet.api.ApiUrls.ak / signKey. */
    static final String AK = "zfw-agent-android";
    static final String SIGN_KEY = "k3Jd9xQ2vLm7Rt5WzA8pN4sE6hY1cB0u";
    public static final String SESSION_COOKIE = "SESSION";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An endpoint: returns the reply's data, or throws Refused. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** A refused request: the envelope gets this code and message. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as is (a file), not wrapped in the envelope. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer server;
    private final Map<String, Endpoint> routes = new TreeMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The data: one JSON object of named arrays (agents, merchants, machines ...). */
    public final Data data;

    private StubServer(int port, Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        StartPath.register(this);
        HomePath.register(this);
        AccountPath.register(this);
        MerchantPath.register(this);
        MachinePath.register(this);
        TransferPath.register(this);
        WalletPath.register(this);
        AnalysisPath.register(this);
        AgentLibPath.register(this);
    }

    /** Starts on 127.0.0.1:port (0: a free port) with the data of the seed file. */
    public static StubServer start(int port, String seedFile) throws IOException {
        StubServer stub = new StubServer(port, Data.load(seedFile));
        stub.server.start();
        return stub;
    }

    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's ApiUrls takes (system property zhongfuwallet.api). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The agent library's base URLs on this stand-in (its preferences prefes_available_msg / _face_auth). */
    public String msgBaseUrl() {
        return baseUrl() + "approvalGate/agentMobileServer/";
    }

    public String faceAuthBaseUrl() {
        return baseUrl() + "mobileServerGate/identityAuth/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint at path ("app/login"); a longer URL hands the extra segments on as args. */
    public void route(String path, Endpoint endpoint) {
        routes.put("/" + path, endpoint);
    }

    /** Adds an endpoint that needs no session. */
    public void routeOpen(String path, Endpoint endpoint) {
        route(path, endpoint);
        open.add("/" + path);
    }

    /** Starts a session for the agent and returns its cookie value. */
    public String newSession(String agentId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, agentId);
        return token;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code;
        String message = "操作成功";
        Object result = null;
        try {
            Req req = new Req(ex);
            String path = ex.getRequestURI().getRawPath();
            String matched = match(path);
            if (matched == null) throw new Refused(404, "接口不存在: " + path);
            String rest = path.substring(matched.length());
            req.args = rest.isEmpty() ? new String[0] : rest.substring(1).split("/");
            if (path.startsWith("/app/")) {
                if (!Signature.verify(ex.getRequestHeaders().getFirst("X-Sign"), req.method,
                        ex.getRequestURI(), ex.getRequestHeaders().getFirst("Content-Type"), req.body)) {
                    throw new Refused(403, "签名校验失败");
                }
                String agentId = sessions.get(String.valueOf(req.cookie(SESSION_COOKIE)));
                req.agent = agentId == null ? null : data.byId("agents", agentId);
                if (req.agent == null && !open.contains(matched)) throw new Refused(4, "登录已失效，请重新登录");
            }
            result = routes.get(matched).handle(req);
            if (req.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                ex.getResponseHeaders().set("Content-Type", raw.type);
                ex.sendResponseHeaders(200, raw.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.bytes);
                }
                return;
            }
            code = 1;
        } catch (Refused e) {
            code = e.code;
            message = e.getMessage();
        } catch (Exception e) {
            code = 500;
            message = "请求参数有误: " + e.getMessage();
        }
        JsonObject envelope = new JsonObject();
        String rawPath = ex.getRequestURI().getRawPath();
        if (rawPath.startsWith("/approvalGate/")) {
            // the agent library's envelope (its BaseRespModel): returnCode "00" is success
            envelope.addProperty("returnCode", code == 1 ? "00" : String.valueOf(code));
            envelope.addProperty("returnMsg", code == 1 ? "交易成功" : message);
        } else {
            envelope.addProperty("code", code);
            envelope.addProperty("message", message);
        }
        if (rawPath.startsWith("/mobileServerGate/")) {
            // the identity service's outcome (AuthOcrBaseRepModel, FaceInfoEntity): retCode "0000" is success,
            // a refusal's code is its retCode ("1009" ...)
            JsonObject dealResult = new JsonObject();
            dealResult.addProperty("retCode", code == 1 ? "0000" : String.valueOf(code));
            dealResult.addProperty("retMsg", message);
            envelope.add("dealResult", dealResult);
        }
        envelope.add("data", GSON.toJsonTree(result));
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code == 403 ? 403 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String match(String path) {
        for (String p = path; !p.isEmpty(); p = p.substring(0, Math.max(0, p.lastIndexOf('/')))) {
            if (routes.containsKey(p)) return p;
        }
        return null;
    }

    /** One request: method, params of query and form body, the JSON body, path args and the agent. */
    public static class Req {
        public final String method;
        public final String body;
        /** The body as it came (an uploaded file's bytes). */
        public final byte[] bytes;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json;
        public String[] args;
        /** The logged-in agent, or null. */
        public JsonObject agent;
        String setCookie;
        private final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            try (InputStream in = ex.getRequestBody()) {
                bytes = in.readAllBytes();
                body = new String(bytes, StandardCharsets.UTF_8);
            }
            parseForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("application/json") && !body.isEmpty()) {
                json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type.contains("application/x-www-form-urlencoded")) {
                parseForm(body);
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? null : value;
        }

        public String require(String key) {
            String value = param(key);
            if (value == null) throw new Refused(500, "缺少参数 " + key);
            return value;
        }

        public int intParam(String key, int fallback) {
            String value = param(key);
            return value == null ? fallback : Integer.parseInt(value);
        }

        public String cookie(String name) {
            String header = ex.getRequestHeaders().getFirst("Cookie");
            if (header == null) return null;
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
            return null;
        }

        public void setCookie(String name, String value) {
            setCookie = name + "=" + value + "; Path=/; HttpOnly";
        }
    }

    /** Starts the stand-in: {@code StubServer [port [seed file]]}; port 0 takes a free one. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer stub = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("stub server at " + stub.baseUrl());
        Thread.currentThread().join();
    }
}
