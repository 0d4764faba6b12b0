package com.garrotra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the app server stand-in (see AppServer): /api/orders/. POST / creates an order from the
 * JSON sent (it needs items), giving it, its customer and its items, payments and splits the
 * server ids they lack; POST /ID/ replaces the kept order ID; GET /ID/ answers it. Every answer is
 * the kept order with its customer and items.
 */
class Orders implements AppServer.Resource {
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int lastId;

    @Override
    public synchronized Object handle(AppServer.Request request) throws AppServer.ApiException {
        String id = request.path;
        if (request.method.equals("GET") && orders.containsKey(id)) return orders.get(id);
        if (!request.method.equals("POST")) throw new AppServer.ApiException(404, "No order " + id);
        if (!id.isEmpty() && !orders.containsKey(id)) throw new AppServer.ApiException(404, "No order " + id);
        JsonObject order;
        try {
            order = AppServer.GSON.fromJson(request.body, JsonObject.class);
        } catch (JsonParseException e) {
            order = null;
        }
        if (order == null) throw new AppServer.ApiException(400, "The order must be a JSON object");
        JsonArray items = order.has("order_items") && order.get("order_items").isJsonArray()
                ? order.getAsJsonArray("order_items") : new JsonArray();
        if (id.isEmpty() && items.size() == 0) throw new AppServer.ApiException(400, "The order has no items");
        order.add("order_items", items);
        if (id.isEmpty()) id = newId();
        order.addProperty("id", id);
        JsonObject customer = order.has("customer") && order.get("customer").isJsonObject()
                ? order.getAsJsonObject("customer") : new JsonObject();
        if (!customer.has("name") && order.has("customer_name")) customer.add("name", order.get("customer_name"));
        giveId(customer);
        order.add("customer", customer);
        order.add("customer_id", customer.get("id"));
        for (String children : new String[]{"order_items", "order_payments", "order_splits"}) {
            if (!order.has(children) || !order.get(children).isJsonArray()) continue;
            for (JsonElement child : order.getAsJsonArray(children)) {
                giveId(child.getAsJsonObject());
                child.getAsJsonObject().addProperty("order_id", id);
            }
        }
        orders.put(id, order);
        return order;
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private void giveId(JsonObject row) {
        if (!row.has("id") || row.get("id").isJsonNull() || row.get("id").getAsString().isEmpty()) {
            row.addProperty("id", newId());
        }
    }
}
