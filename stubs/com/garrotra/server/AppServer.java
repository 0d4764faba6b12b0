package com.garrotra.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (what network.ApiEndPoints points at): a small HTTP server on the
 * loopback address that keeps what it is sent, in memory, and answers from it with JSON. Each
 * resource is a {@link Resource} served under /api/NAME (see {@link #route}); an error answers
 * {"message": "..."} with its HTTP status.
 * Run: java -cp ... com.garrotra.server.AppServer [port] (README), or new AppServer(0).start() in tests.
 */
public class AppServer {
    public static final Gson GSON = new Gson();

    /** One request: its method, the path below /api/NAME/, query and form parameters, and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    /** A refused request: answered with this status and {"message": ...}. */
    public static class ApiException extends Exception {
        final int status;

        public ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A resource: its answer is sent as JSON with status 200. */
    public interface Resource {
        Object handle(Request request) throws ApiException;
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        route("online-payment-links", new PaymentLinks(this));
        route("orders", new Orders());
        route("tables", new Tables());
    }

    /** Serves /api/NAME and the paths below it with the resource. */
    public void route(String name, Resource resource) {
        String prefix = "/api/" + name;
        http.createContext(prefix, exchange -> serve(exchange, prefix, resource));
    }

    public AppServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The address the app's ApiEndPoints take as their base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    private void serve(HttpExchange exchange, String prefix, Resource resource) throws IOException {
        int status = 200;
        Object answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body));
            String path = exchange.getRequestURI().getPath().substring(prefix.length()).replaceAll("^/+|/+$", "");
            answer = resource.handle(new Request(exchange.getRequestMethod(), path, params, body));
        } catch (ApiException e) {
            status = e.status;
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("App server listening at " + server.baseUrl());
    }
}
