// Stand-in for the app's backend: a small HTTP server that answers the app's endpoints
// (JOBS.md §6-7) from in-memory State seeded from seed.json, decrypting and encrypting bodies as
// the app's EncryptionInterceptor/CryptoService expect. /_admin/ calls are for tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    interface Handler { JsonElement handle(Call c); }

    static final class Route {
        final String reqKey, respKey;
        final Handler handler;

        Route(String reqKey, String respKey, Handler handler) {
            this.reqKey = reqKey;
            this.respKey = respKey;
            this.handler = handler;
        }
    }

    /** path (without leading slash) -> request model key, response model key, handler */
    static final class Routes {
        final Map<String, Route> byPath = new HashMap<>();

        void add(String path, String reqKey, String respKey, Handler handler) {
            byPath.put(path, new Route(reqKey, respKey, handler));
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Crypto crypto;
    private final Path seed;
    private final Routes routes = new Routes();
    private State state;

    private StubServer(HttpServer http, Crypto crypto, Path seed) throws Exception {
        this.http = http;
        this.crypto = crypto;
        this.seed = seed;
        reset();
    }

    /** port 0 = any free port; the private key is server-private-key.pem beside the seed file. */
    public static StubServer start(int port, Path seed) throws IOException {
        return start(port, seed, false);
    }

    /**
     * With tls, serves HTTPS with server-tls.p12 beside the seed (CN api.example, also localhost
     * and 127.0.0.1; test-only store password "changeit"); clients trust server-tls-trust.p12.
     */
    public static StubServer start(int port, Path seed, boolean tls) throws IOException {
        try {
            Path dir = seed.toAbsolutePath().getParent();
            Crypto crypto = Crypto.load(dir.resolve("server-private-key.pem"));
            InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
            HttpServer http = tls ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
            if (tls) ((HttpsServer) http).setHttpsConfigurator(new HttpsConfigurator(tlsContext(dir.resolve("server-tls.p12"))));
            StubServer server = new StubServer(http, crypto, seed);
            http.createContext("/", server::serve);
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            return server;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot start stub server: " + e, e);
        }
    }

    private static SSLContext tlsContext(Path store) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (var in = java.nio.file.Files.newInputStream(store)) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Reloads the seed: a fresh state, as after a restart. */
    public synchronized void reset() throws Exception {
        State fresh = State.load(seed);
        Routes r = new Routes();
        new AuthApi(fresh, this).register(r);
        new WalletApi(fresh).register(r);
        new SourceOfFundApi(fresh).register(r);
        new TransferApi(fresh).register(r);
        new PaymentApi(fresh, this).register(r);
        new WelfareApi(fresh).register(r);
        new TourismApi(fresh, this).register(r);
        new CardApi(fresh).register(r);
        routes.byPath.clear();
        routes.byPath.putAll(r.byPath);
        state = fresh;
    }

    /** The last OTP sent to this number, or null. */
    public synchronized String lastOtp(String mobile) {
        State.Otp o = lastOtpRecord(mobile);
        return o == null ? null : o.otp;
    }

    /** Sets the version record that E1 answers; null clears a field. */
    public synchronized void setVersion(String alertType, String alertMessage, String androidVersion) {
        state.version.alertType = alertType;
        state.version.alertMessage = alertMessage;
        state.version.androidVersion = androidVersion;
    }

    public synchronized String stateJson() { return GSON.toJson(state); }

    void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    private State.Otp lastOtpRecord(String mobile) {
        State.Otp last = null;
        for (State.Otp o : state.otps) if (o.mobile.equals(mobile)) last = o;
        return last;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("_admin/")) {
                admin(ex, path.substring(7), body);
                return;
            }
            Route route;
            synchronized (this) { route = routes.byPath.get(path); }
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                log(ex.getRequestMethod() + " /" + path + " -> 404");
                send(ex, 404, "application/json", "{\"error\":\"no such endpoint\"}");
                return;
            }
            api(ex, path, route, body);
        } catch (RuntimeException e) {
            log(ex.getRequestMethod() + " /" + path + " -> 400 (" + e + ")");
            send(ex, 400, "application/json", "{\"error\":\"bad request\"}");
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Route route, String text) throws IOException {
        String key = null;
        JsonObject body;
        try {
            body = new JsonParser().parse(text).getAsJsonObject();
            if (body.has("param1") && body.has("param2")) {
                key = crypto.sessionKey(body.get("param2").getAsString());
                body = new JsonParser().parse(Crypto.decrypt(body.get("param1").getAsString(), key)).getAsJsonObject();
            }
        } catch (Exception e) {
            log("POST /" + path + " -> 400 (" + e + ")");
            send(ex, 400, "application/json", "{\"error\":\"bad request body\"}");
            return;
        }
        Call call = new Call(path, body, route.reqKey);
        JsonElement payload = null;
        String code = "0000", desc = "Success";
        synchronized (this) {
            try {
                payload = route.handler.handle(call);
            } catch (ApiError e) {
                code = e.code;
                desc = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = "9999";
                desc = "System error";
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("reqID", call.head("reqID"));
        header.addProperty("reqDtm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        synchronized (this) { header.addProperty("txnRefID", state.nextTxnRef()); }
        header.addProperty("service", call.head("service"));
        header.addProperty("statusCd", code);
        header.addProperty("statusDesc", desc);
        JsonObject reply = new JsonObject();
        if (payload != null && route.respKey != null) reply.add(route.respKey, payload);
        reply.add("headerResp", header);
        log("POST /" + path + " service=" + call.head("service") + " reqBy=" + call.head("reqBy")
                + (key == null ? " plain" : " encrypted") + " -> statusCd=" + code);
        String json = reply.toString();
        try {
            if (key == null) send(ex, 200, "application/json; charset=utf-8", json);
            else send(ex, 200, "text/plain; charset=utf-8", Crypto.encrypt(json, key));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * GET otp?mobile=, GET state, POST version, POST user, POST session/expire, POST reset,
     * POST merchant/request {walletRefId, merchantAccNum, amount} (a shop asks for payment on a
     * tourism QR), POST welfare/pay {cardNumber, benefitId, amount, shop} (a shop takes a welfare
     * benefit payment), POST rate {currencyCode, buyingRate, sellingRate, ...} (the bank moves a rate),
     * POST post {acctId, amount, narrative, transDt} (the bank books a deposit outside the app, on that day).
     */
    private void admin(HttpExchange ex, String what, String text) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject in = text.isBlank() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        String out;
        int status = 200;
        synchronized (this) {
            switch (what) {
                case "otp": {
                    State.Otp o = lastOtpRecord(q.getOrDefault("mobile", ""));
                    if (o == null) { status = 404; out = "{\"error\":\"no OTP for this number\"}"; }
                    else out = GSON.toJson(o);
                    break;
                }
                case "state":
                    out = stateJson();
                    break;
                case "version":
                    for (String f : new String[] {"alertType", "alertMessage", "androidVersion", "iosVersion"}) {
                        if (!in.has(f)) continue;
                        String v = in.get(f).isJsonNull() ? null : in.get(f).getAsString();
                        if (f.equals("alertType")) state.version.alertType = v;
                        if (f.equals("alertMessage")) state.version.alertMessage = v;
                        if (f.equals("androidVersion")) state.version.androidVersion = v;
                        if (f.equals("iosVersion")) state.version.iosVersion = v;
                    }
                    out = GSON.toJson(state.version);
                    break;
                case "user": {
                    State.User u = state.user(str(in, "mobile"));
                    if (u == null) { status = 404; out = "{\"error\":\"no such user\"}"; break; }
                    if (in.has("disableUser")) u.disableUser = in.get("disableUser").getAsBoolean();
                    if (in.has("disableApp")) u.disableApp = in.get("disableApp").getAsBoolean();
                    if (in.has("disableDevice")) u.disableDevice = in.get("disableDevice").getAsBoolean();
                    if (in.has("mustChangePin")) u.mustChangePin = in.get("mustChangePin").getAsBoolean();
                    out = GSON.toJson(u);
                    break;
                }
                case "session/expire": {
                    String mobile = str(in, "mobile").isEmpty() ? q.getOrDefault("mobile", "") : str(in, "mobile");
                    state.sessions.removeIf(s -> s.userId.equals(mobile));
                    out = "{\"expired\":\"" + mobile + "\"}";
                    break;
                }
                case "merchant/request":
                    try {
                        out = TourismApi.merchantRequest(state, in).toString();
                    } catch (ApiError e) {
                        status = 409;
                        out = "{\"error\":\"" + e.code + " " + e.getMessage() + "\"}";
                    }
                    break;
                case "walletqr/expire":
                    out = TourismApi.expireQr(state, in).toString();
                    break;
                case "welfare/pay":
                    try {
                        out = WelfareApi.shopPayment(state, in).toString();
                    } catch (ApiError e) {
                        status = 409;
                        out = "{\"error\":\"" + e.code + " " + e.getMessage() + "\"}";
                    }
                    break;
                case "billqr": {
                    // The biller's printed invoice QR (outside the app), for a scan test.
                    State.Biller b = state.biller(q.getOrDefault("billerId", ""));
                    if (b == null) { status = 404; out = "{\"error\":\"no such biller\"}"; break; }
                    String amount = q.getOrDefault("amount", "");
                    JsonObject o = new JsonObject();
                    o.addProperty("qr", Bank.billQr(b.billerId, q.getOrDefault("ref1", ""), q.getOrDefault("ref2", ""),
                            amount.isEmpty() ? null : new java.math.BigDecimal(amount)));
                    out = o.toString();
                    break;
                }
                case "rate": {
                    State.Rate r = null;
                    for (State.Rate x : state.rates) if (x.currencyCode.equals(str(in, "currencyCode"))) r = x;
                    if (r == null) { status = 404; out = "{\"error\":\"no such currency\"}"; break; }
                    if (in.has("buyingRate")) r.buyingRate = in.get("buyingRate").getAsBigDecimal();
                    if (in.has("sellingRate")) r.sellingRate = in.get("sellingRate").getAsBigDecimal();
                    if (in.has("buyingMcpRate")) r.buyingMcpRate = in.get("buyingMcpRate").getAsBigDecimal();
                    if (in.has("sellingMcpRate")) r.sellingMcpRate = in.get("sellingMcpRate").getAsBigDecimal();
                    out = GSON.toJson(r);
                    break;
                }
                case "post": {
                    State.Account a = state.account(str(in, "acctId"));
                    if (a == null) { status = 404; out = "{\"error\":\"no such account\"}"; break; }
                    state.post(a, in.get("amount").getAsBigDecimal(), "DEP", "Deposit", "ฝากเงิน", str(in, "narrative"));
                    State.Txn t = a.statements.get(a.statements.size() - 1);
                    if (in.has("transDt")) t.transDt = str(in, "transDt");
                    out = GSON.toJson(t);
                    break;
                }
                case "reset":
                    try { reset(); } catch (Exception e) { throw new IOException(e); }
                    out = "{\"reset\":true}";
                    break;
                default:
                    status = 404;
                    out = "{\"error\":\"unknown admin call\"}";
            }
        }
        log(ex.getRequestMethod() + " /_admin/" + what + " -> " + status);
        send(ex, status, "application/json; charset=utf-8", out);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        Path seed = Paths.get("stubs/server/seed.json");
        boolean tls = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--seed")) seed = Paths.get(args[++i]);
            else if (args[i].equals("--tls")) tls = true;
        }
        StubServer server = start(port, seed, tls);
        System.out.println("stub server listening on " + (tls ? "https" : "http") + "://127.0.0.1:" + server.port() + "/");
        System.out.flush();
    }
}
