package io.mpos.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the payment backend the SDK calls over HTTP (its base URL is the system property
 * mpos.backend.url): a loopback HTTP server that keeps, in memory, the merchants it is given, the
 * transactions it is asked to register, and the metrics it is sent, and answers from them in the
 * backend's JSON. Requests authenticate with the merchant's identifier and secret (Authorization)
 * or with a JWT it issued at POST /login (X-AUTH-JWT: Bearer ..., HMAC-signed, expiring after
 * {@link #tokenSeconds}); anything else is 401. A registered transaction is executed with the
 * card's data (approved when the card sent a cryptogram, declined otherwise), finalized with its
 * TC, or voided with a reason; the SDK's feature toggles are the merchant's. Errors answer
 * {"message": ...} with their status.
 * It serves https instead (system property backend.https=true) with its certificate in
 * backend-server.p12 beside it, the one the SDK's trust root holds.
 * Run: java -cp ... io.mpos.backend.BackendServer [port] [merchant:secret ...], or
 * new BackendServer(0).start() in tests.
 */
public class BackendServer {
    static final Gson GSON = new Gson();
    /** The stand-in's own key and certificate for https (CN=localhost), and their password. */
    public static final String TLS_KEY_STORE = "stubs/io/mpos/backend/backend-server.p12";
    public static final String TLS_PASSWORD = "backend-stand-in";

    /** A refused request: answered with this status and {"message": ...}. */
    public static class Refusal extends Exception {
        final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, path (without the leading slash), query, body, and the authenticated merchant. */
    public static class Call {
        public final String method;
        public final Matcher path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String merchant;

        Call(String method, Matcher path, Map<String, String> query, JsonObject body, String merchant) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.merchant = merchant;
        }
    }

    /** Answers a call with the JSON sent back (null for an empty body). */
    public interface Handler {
        Object handle(Call call) throws Refusal;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final byte[] signingKey = new byte[32];
    private final AtomicInteger unavailable = new AtomicInteger();

    /** Merchant identifier to secret. */
    public final Map<String, String> merchants = new ConcurrentHashMap<>();
    /** Merchant identifier to the names of the feature toggles that are on for it. */
    public final Map<String, List<String>> toggles = new ConcurrentHashMap<>();
    /** Transactions by identifier, as the backend answers them (with "merchant" added). */
    public final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    /** Metrics received, with the merchant that sent them ("merchant"). */
    public final List<JsonObject> metrics = new ArrayList<>();
    /** Merchant identifier to its name. */
    public final Map<String, String> merchantNames = new ConcurrentHashMap<>();
    /** Reader models (with their versions) the merchants' accessories may be; accessory behaviours the backend turns on. */
    public final List<JsonObject> whitelistReaders = new ArrayList<>();
    public final List<String> behaviors = new ArrayList<>();
    /** Merchant identifier to the names of the processing features the backend turns on for it. */
    public final Map<String, List<String>> features = new ConcurrentHashMap<>();
    /** The shopper's currency and the rate from a transaction's currency (by its code) offered as conversion. */
    public final Map<String, Map.Entry<String, Double>> dccRates = new ConcurrentHashMap<>();
    private final AtomicInteger created = new AtomicInteger();
    /** How long a JWT it issues is valid. */
    public volatile long tokenSeconds = 3600;
    /** How many tokens it has issued. */
    public final AtomicInteger logins = new AtomicInteger();
    /** The authentication of the last request: "secret" or "jwt". */
    public volatile String lastAuthentication;

    public BackendServer(int port) throws IOException {
        this(port, null);
    }

    /**
     * Serves https with the key and certificate of tls (a PKCS12 store, password {@link #TLS_PASSWORD})
     * when given: the SDK's trust root (asset trust_root.bks) holds the certificate of
     * {@link #TLS_KEY_STORE}.
     */
    public BackendServer(int port, InputStream tls) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (tls == null) {
            http = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(tls)));
            http = https;
        }
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        new SecureRandom().nextBytes(signingKey);
        route("GET", "v1/sdk-configuration/feature-toggles", call -> wrap("featureToggles", GSON.toJsonTree(toggles.getOrDefault(call.merchant, new ArrayList<>()))));
        route("POST", "v2/merchants/([^/]+)/transactionSessions", this::register);
        route("POST", "v2/transactionSessions/([^/]+)/payment", this::execute);
        route("POST", "v2/transactionSessions/([^/]+)/finalize", this::finalizeTransaction);
        route("POST", "v2/transactionSessions/([^/]+)/void", this::voidTransaction);
        route("POST", "v2\\.1/metrics", this::metrics);
        route("POST", "v2\\.1/metrics/batch", this::metricsBatch);
        String merchant = "v2/merchants/([^/]+)/";
        String transaction = merchant + "transactions/([^/]+)";
        route("POST", "v2(?:\\.1)?/merchants/([^/]+)/transactions", call -> wrap(null, create(call, call.body)));
        route("POST", merchant + "accessoryTransactions", call -> services(create(call, call.body)));
        route("POST", merchant + "accountTransactions", call -> services(payFrom(create(call, call.body), object(call.body, "account"))));
        route("GET", merchant + "transactions", this::list);
        route("GET", transaction, call -> wrap(null, confirmed(transaction(call, call.path.group(2)))));
        route("GET", transaction + "/details", call -> services(transaction(call, call.path.group(2))));
        route("POST", transaction + "/account", call -> services(payFrom(transaction(call, call.path.group(2)), call.body)));
        route("POST", transaction + "/abort", call -> services(abort(transaction(call, call.path.group(2)), text(call.body, "statusDetailsCode"))));
        route("POST", transaction + "/cancel", this::cancel);
        route("GET", transaction + "/dcc", this::dcc);
        route("POST", merchant + "terminals/([^/]+)", call -> services(call.merchant, null));
        route("POST", merchant + "terminals/([^/]+)/batches", this::batch);
        route("GET", merchant + "configuration", this::configuration);
    }

    /** Serves METHOD PATH (a regular expression, without the leading slash) with the handler. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The base URL the SDK's mpos.backend.url takes. */
    public String baseUrl() {
        return (http instanceof HttpsServer ? "https://" : "http://") + InetAddress.getLoopbackAddress().getHostName() + ":" + http.getAddress().getPort() + "/";
    }

    /** The next n requests answer 503, as a backend that is down for maintenance. */
    public void unavailableFor(int requests) {
        unavailable.set(requests);
    }

    /** Forgets the signing key, so that the tokens issued so far are refused (401). */
    public void revokeTokens() {
        new SecureRandom().nextBytes(signingKey);
    }

    /** The transaction, or 404. */
    public JsonObject transaction(String identifier) throws Refusal {
        JsonObject transaction = transactions.get(identifier);
        if (transaction == null) throw new Refusal(404, "No transaction " + identifier);
        return transaction;
    }

    /** The merchant's transaction, or 404. */
    public JsonObject transaction(Call call, String identifier) throws Refusal {
        JsonObject transaction = transaction(identifier);
        if (!call.merchant.equals(transaction.get("merchant").getAsString())) throw new Refusal(404, "No transaction " + identifier);
        return transaction;
    }

    private Object register(Call call) throws Refusal {
        if (!call.merchant.equals(call.path.group(1))) throw new Refusal(403, "Not merchant " + call.path.group(1));
        JsonObject request = object(call.body, "transaction");
        JsonObject transaction = new JsonObject();
        transaction.addProperty("identifier", UUID.randomUUID().toString().replace("-", ""));
        transaction.addProperty("status", "PENDING");
        for (String field : new String[]{"amount", "currency", "subject", "type", "workflow", "autoCapture"}) {
            if (!request.has(field)) throw new Refusal(400, "Missing " + field);
            transaction.add(field, request.get(field));
        }
        transaction.add("reader", request.get("reader"));
        transaction.addProperty("merchant", call.merchant);
        transaction.addProperty("created", created.incrementAndGet());
        transactions.put(transaction.get("identifier").getAsString(), transaction);
        return wrap("identifier", transaction.get("identifier"));
    }

    private Object execute(Call call) throws Refusal {
        JsonObject transaction = transaction(call, call.path.group(1));
        if (!"PENDING".equals(status(transaction))) throw new Refusal(409, "Transaction is " + status(transaction));
        JsonObject card = object(call.body, "cardPresent");
        JsonObject icc = object(card, "iccData");
        String account = text(card, "maskedAccount");
        JsonObject details = new JsonObject();
        details.addProperty("scheme", account.startsWith("4") ? "VISA" : account.startsWith("5") ? "MASTERCARD" : "UNKNOWN");
        details.addProperty("source", text(card, "entryMode"));
        details.addProperty("maskedAccount", account);
        details.addProperty("maskedTrack2", text(card, "maskedTrack2"));
        JsonObject iccData = new JsonObject();
        iccData.addProperty("arqc", text(icc, "arqc"));
        boolean approved = !text(icc, "arqc").isEmpty();
        // The issuer's answer to the card's cryptogram.
        iccData.addProperty("arpc", approved ? hex(sha256(text(icc, "arqc"))).substring(0, 16) : "");
        details.add("iccData", iccData);
        transaction.add("paymentDetails", details);
        transaction.addProperty("status", approved ? "APPROVED" : "DECLINED");
        return wrap("transaction", transaction);
    }

    private Object finalizeTransaction(Call call) throws Refusal {
        JsonObject transaction = transaction(call, call.path.group(1));
        if (!"APPROVED".equals(status(transaction))) throw new Refusal(409, "Transaction is " + status(transaction));
        String tc = text(object(object(object(call.body, "transaction"), "paymentDetails"), "iccData"), "tc");
        object(object(transaction, "paymentDetails"), "iccData").addProperty("tc", tc);
        transaction.addProperty("finalized", true);
        return wrap("transaction", transaction);
    }

    private Object voidTransaction(Call call) throws Refusal {
        return wrap("transaction", abort(transaction(call, call.path.group(1)), text(call.body, "reason")));
    }

    /** A transaction of the merchant's, as the classic services create it from its parameters. */
    private JsonObject create(Call call, JsonObject request) throws Refusal {
        if (!call.merchant.equals(call.path.group(1))) throw new Refusal(403, "Not merchant " + call.path.group(1));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("identifier", UUID.randomUUID().toString().replace("-", ""));
        transaction.addProperty("status", "PENDING");
        for (String field : new String[]{"amount", "currency", "type"}) {
            if (!request.has(field) || request.get(field).isJsonNull()) throw new Refusal(400, "Missing " + field);
        }
        for (String field : new String[]{"amount", "currency", "type", "workflow", "subject", "customIdentifier", "accessory"}) {
            if (request.has(field)) transaction.add(field, request.get(field));
        }
        transaction.addProperty("merchant", call.merchant);
        transaction.addProperty("created", created.incrementAndGet());
        transactions.put(transaction.get("identifier").getAsString(), transaction);
        return transaction;
    }

    /** The services answer: {"data": {"transaction", "whitelistReaders", "processingOptions"}}. */
    private JsonObject services(JsonObject transaction) {
        return services(text(transaction, "merchant"), transaction);
    }

    private JsonObject services(String merchant, JsonObject transaction) {
        JsonObject data = new JsonObject();
        if (transaction != null) data.add("transaction", transaction);
        data.add("whitelistReaders", GSON.toJsonTree(whitelistReaders));
        JsonObject options = new JsonObject();
        options.add("behaviors", GSON.toJsonTree(behaviors));
        options.add("features", GSON.toJsonTree(features.getOrDefault(merchant, new ArrayList<>())));
        data.add("processingOptions", options);
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", data);
        return wrapper;
    }

    private JsonObject abort(JsonObject transaction, String code) throws Refusal {
        if ("ABORTED".equals(status(transaction))) throw new Refusal(409, "Transaction is ABORTED");
        transaction.addProperty("status", "ABORTED");
        JsonObject details = new JsonObject();
        details.addProperty("code", code);
        transaction.add("statusDetails", details);
        return transaction;
    }

    /** A page of the merchant's transactions (page from 0), newest first unless sort=asc, filtered by custom identifier. */
    private Object list(Call call) throws Refusal {
        if (!call.merchant.equals(call.path.group(1))) throw new Refusal(403, "Not merchant " + call.path.group(1));
        int page = Integer.parseInt(call.query.getOrDefault("page", "0"));
        int size = Integer.parseInt(call.query.getOrDefault("pageSize", "20"));
        String custom = call.query.get("customIdentifier");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject transaction : transactions.values()) {
            if (call.merchant.equals(text(transaction, "merchant")) && (custom == null || custom.equals(text(transaction, "customIdentifier")))) own.add(transaction);
        }
        own.sort((a, b) -> Integer.compare(a.get("created").getAsInt(), b.get("created").getAsInt()));
        if (!"asc".equals(call.query.get("sort"))) java.util.Collections.reverse(own);
        JsonArray items = new JsonArray();
        own.stream().skip((long) page * size).limit(size).forEach(items::add);
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", items);
        return wrapper;
    }

    /** A pending account payment, once its holder has had the time to confirm it (the next look at it): approved. */
    private JsonObject confirmed(JsonObject transaction) {
        if ("PENDING".equals(status(transaction)) && transaction.has("paymentDetails")) transaction.addProperty("status", "APPROVED");
        return transaction;
    }

    /** Asks the account given (scheme and source) to pay a pending transaction; it stays pending until the holder confirms. */
    private JsonObject payFrom(JsonObject transaction, JsonObject account) throws Refusal {
        if (!"PENDING".equals(status(transaction))) throw new Refusal(409, "Transaction is " + status(transaction));
        JsonObject details = new JsonObject();
        details.addProperty("scheme", text(account, "scheme"));
        details.addProperty("source", text(account, "source"));
        transaction.add("paymentDetails", details);
        return transaction;
    }

    /** Cancels a transaction nobody has paid yet. */
    private Object cancel(Call call) throws Refusal {
        JsonObject transaction = transaction(call, call.path.group(2));
        if (!"PENDING".equals(status(transaction))) throw new Refusal(409, "Transaction is " + status(transaction));
        abort(transaction, "ABORTED_MERCHANT_ABORTED");
        return null;
    }

    /** The conversion offered for the transaction's currency: its amount at the rate, or 409 when none is offered. */
    private Object dcc(Call call) throws Refusal {
        JsonObject transaction = transaction(call, call.path.group(2));
        Map.Entry<String, Double> rate = dccRates.get(text(transaction, "currency"));
        if (rate == null) throw new Refusal(409, "No conversion offered for " + text(transaction, "currency"));
        JsonObject dcc = new JsonObject();
        dcc.addProperty("rate", rate.getValue());
        dcc.addProperty("convertedCurrency", rate.getKey());
        dcc.addProperty("convertedAmount", new java.math.BigDecimal(text(transaction, "amount")).multiply(java.math.BigDecimal.valueOf(rate.getValue())).setScale(2, java.math.RoundingMode.HALF_UP));
        transaction.add("dcc", dcc);
        return services(transaction);
    }

    /** Keeps the offline transactions of a batch and approves those approved or accepted offline; one already known, or declined, is left for manual review. */
    private Object batch(Call call) throws Refusal {
        if (!call.merchant.equals(call.path.group(1))) throw new Refusal(403, "Not merchant " + call.path.group(1));
        JsonArray answers = new JsonArray();
        for (JsonElement element : call.body.getAsJsonArray("items")) {
            JsonObject submitted = element.getAsJsonObject();
            String id = text(submitted, "identifier");
            JsonObject answer = new JsonObject();
            answer.addProperty("identifier", id);
            answer.addProperty("status", text(submitted, "status"));
            boolean known = transactions.containsKey(id);
            answer.addProperty("statusDetailsCode", known ? "ERROR_TRANSACTION_PENDING_MANUAL_REVIEW" : text(submitted, "status").matches("APPROVED|ACCEPTED") ? "APPROVED" : "ERROR_TRANSACTION_PENDING_MANUAL_REVIEW");
            if (!known) {
                JsonObject kept = submitted.deepCopy();
                kept.addProperty("merchant", call.merchant);
                kept.addProperty("created", created.incrementAndGet());
                transactions.put(id, kept);
            }
            answers.add(answer);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", answers);
        return wrapper;
    }

    private Object configuration(Call call) throws Refusal {
        if (!call.merchant.equals(call.path.group(1))) throw new Refusal(403, "Not merchant " + call.path.group(1));
        JsonObject merchant = new JsonObject();
        merchant.addProperty("identifier", call.merchant);
        merchant.addProperty("name", merchantNames.getOrDefault(call.merchant, call.merchant));
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", merchant);
        return wrapper;
    }

    /** Stored metrics sent in one batch. */
    private Object metricsBatch(Call call) {
        for (JsonElement element : call.body.getAsJsonArray("items")) {
            JsonObject received = element.getAsJsonObject().deepCopy();
            received.addProperty("merchant", call.merchant);
            synchronized (metrics) {
                metrics.add(received);
            }
        }
        return null;
    }

    private Object metrics(Call call) {
        JsonObject received = call.body.deepCopy();
        received.addProperty("merchant", call.merchant);
        synchronized (metrics) {
            metrics.add(received);
        }
        return call.body;
    }

    // ---- authentication

    private String login(JsonObject body) throws Refusal {
        String id = text(body, "id");
        if (id.isEmpty() || !text(body, "secret").equals(merchants.get(id))) throw new Refusal(401, "Unknown merchant or wrong secret");
        logins.incrementAndGet();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", id);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + tokenSeconds);
        String unsigned = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "." + base64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + base64(sign(unsigned));
    }

    /** The merchant the request speaks for, or 401. */
    private String authenticate(HttpExchange exchange) throws Refusal {
        String jwt = exchange.getRequestHeaders().getFirst("X-AUTH-JWT");
        if (jwt != null) {
            String[] parts = jwt.replaceFirst("^Bearer ", "").split("\\.");
            if (parts.length != 3 || !MessageDigest.isEqual(base64(sign(parts[0] + "." + parts[1])).getBytes(StandardCharsets.UTF_8), parts[2].getBytes(StandardCharsets.UTF_8))) {
                throw new Refusal(401, "Invalid token");
            }
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) throw new Refusal(401, "Token expired");
            lastAuthentication = "jwt";
            return claims.get("sub").getAsString();
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher credentials = Pattern.compile("merchantIdentifier=([^,]*),merchantSecretKey=(.*)").matcher(authorization == null ? "" : authorization);
        if (!credentials.find() || !credentials.group(2).equals(merchants.get(credentials.group(1)))) {
            throw new Refusal(401, "Unknown merchant or wrong secret");
        }
        lastAuthentication = "secret";
        return credentials.group(1);
    }

    // ---- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            if (unavailable.getAndUpdate(n -> Math.max(0, n - 1)) > 0) throw new Refusal(503, "Down for maintenance");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : wrapList(parsed);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.equals("login") && exchange.getRequestMethod().equals("POST")) {
                JsonObject token = new JsonObject();
                token.addProperty("token", login(body));
                answer = token;
            } else {
                answer = dispatch(exchange, path, body);
            }
        } catch (Refusal e) {
            status = e.status;
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error(String.valueOf(e));
        }
        byte[] bytes = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange, String path, JsonObject body) throws Refusal {
        boolean known = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!matcher.matches()) continue;
            known = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            String merchant = authenticate(exchange);
            return route.handler.handle(new Call(route.method, matcher, query(exchange.getRequestURI().getRawQuery()), body, merchant));
        }
        throw new Refusal(known ? 405 : 404, "No " + exchange.getRequestMethod() + " /" + path);
    }

    // ---- helpers

    /** {"data": {name: value}}, the backend's answer; {"data": value} without a name. */
    public static JsonObject wrap(String name, JsonElement value) {
        JsonObject data = new JsonObject();
        if (name == null) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("data", value);
            return wrapper;
        }
        data.add(name, value);
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", data);
        return wrapper;
    }

    private static JsonObject wrapList(JsonElement list) {
        JsonObject body = new JsonObject();
        body.add("items", list);
        return body;
    }

    public static JsonObject object(JsonObject parent, String name) throws Refusal {
        JsonElement child = parent == null ? null : parent.get(name);
        if (child == null || !child.isJsonObject()) throw new Refusal(400, "Missing " + name);
        return child.getAsJsonObject();
    }

    public static String text(JsonObject parent, String name) {
        JsonElement child = parent.get(name);
        return child == null || child.isJsonNull() ? "" : child.getAsString();
    }

    private static String status(JsonObject transaction) {
        return text(transaction, "status");
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private static SSLContext sslContext(InputStream tls) throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(tls, TLS_PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, TLS_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02X", b));
        return text.toString();
    }

    private static Map<String, String> query(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = Boolean.getBoolean("backend.https")
                ? new BackendServer(port, new java.io.FileInputStream(TLS_KEY_STORE)).start() : new BackendServer(port).start();
        for (int i = 1; i < args.length; i++) server.merchants.put(args[i].split(":", 2)[0], args[i].split(":", 2)[1]);
        System.out.println("Payment backend listening at " + server.baseUrl());
    }
}
