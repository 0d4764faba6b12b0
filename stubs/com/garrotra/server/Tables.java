package com.garrotra.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the app server stand-in (see AppServer): /api/tables/ID. POST keeps the table sent (its
 * status, lock and last order) under ID and answers it; GET answers the kept table.
 */
class Tables implements AppServer.Resource {
    private final Map<String, JsonObject> tables = new HashMap<>();

    @Override
    public synchronized Object handle(AppServer.Request request) throws AppServer.ApiException {
        String id = request.path;
        if (request.method.equals("GET") && tables.containsKey(id)) return tables.get(id);
        if (!request.method.equals("POST") || id.isEmpty()) throw new AppServer.ApiException(404, "No table " + id);
        JsonObject table;
        try {
            table = AppServer.GSON.fromJson(request.body, JsonObject.class);
        } catch (JsonParseException e) {
            table = null;
        }
        if (table == null) throw new AppServer.ApiException(400, "The table must be a JSON object");
        table.addProperty("id", id);
        tables.put(id, table);
        return table;
    }
}
