package com.garrotra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Part of the app server stand-in (see AppServer): /api/online-payment-links. POST creates a card
 * payment link for the amount sent and keeps it (no card processor here: the secret and publishable
 * keys sent are not used); GET lists the kept links of a business, newest first, filtered by the
 * created day (from_date..to_date, yyyy-MM-dd) and the qr flag when those are given.
 */
class PaymentLinks implements AppServer.Resource {
    private static final String[] KEPT = {"business_id", "name", "phone", "order_id", "qr", "device_id", "description", "descriptor"};
    private final AppServer server;
    private final List<JsonObject> links = new ArrayList<>();

    PaymentLinks(AppServer server) {
        this.server = server;
    }

    @Override
    public synchronized Object handle(AppServer.Request request) throws AppServer.ApiException {
        if (request.method.equals("POST")) return create(request);
        if (request.method.equals("GET")) return list(request);
        throw new AppServer.ApiException(405, request.method + " is not allowed here");
    }

    private JsonObject create(AppServer.Request request) throws AppServer.ApiException {
        String amount = request.params.get("amount");
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NullPointerException | NumberFormatException e) {
            throw new AppServer.ApiException(400, "The amount must be a number");
        }
        if (!(value > 0)) throw new AppServer.ApiException(400, "The amount must be greater than zero");
        if (request.params.get("business_id") == null) throw new AppServer.ApiException(400, "The business_id is required");
        JsonObject link = new JsonObject();
        link.addProperty("id", links.size() + 1);
        link.addProperty("amount", amount);
        for (String key : KEPT) link.addProperty(key, request.params.get(key));
        link.addProperty("link", server.baseUrl().replace("/api/", "/pay/") + UUID.randomUUID());
        link.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        links.add(link);
        JsonObject answer = link.deepCopy();
        answer.addProperty("payment_link", link.get("link").getAsString());
        return answer;
    }

    private JsonArray list(AppServer.Request request) {
        JsonArray answer = new JsonArray();
        for (int i = links.size() - 1; i >= 0; i--) {
            JsonObject link = links.get(i);
            String day = link.get("created_at").getAsString().substring(0, 10);
            if (matches(link, "business_id", request.params.get("business_id"))
                    && matches(link, "qr", request.params.get("qr"))
                    && (request.params.get("from_date") == null || day.compareTo(request.params.get("from_date")) >= 0)
                    && (request.params.get("to_date") == null || day.compareTo(request.params.get("to_date")) <= 0)) {
                answer.add(link);
            }
        }
        return answer;
    }

    private static boolean matches(JsonObject link, String key, String wanted) {
        return wanted == null || (link.has(key) && !link.get(key).isJsonNull() && wanted.equals(link.get(key).getAsString()));
    }
}
