/*
 * Stand-in for the backend's favourites service: each logged-in user's favourites, seeded from
 * data.json "favorite.seed" on the user's first request, filtered (all / invalid) and deleted in memory.
 */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavoriteRoutes {

    private final StubServer server;
    /** user -> (goods id -> goods), in the order they were added */
    private final Map<String, Map<String, Map<String, Object>>> favorites = new HashMap<>();

    public FavoriteRoutes(StubServer s) {
        server = s;
        s.route("getFavoriteList", this::list);
        s.route("deleteFavorite", this::delete);
    }

    private Map<String, Map<String, Object>> of(Map<String, String> query) {
        server.call("userSignState", query); // answers 401 unless the token is logged in
        String user = query.get("token");
        return favorites.computeIfAbsent(user, u -> {
            Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
            for (JsonElement e : server.data().getAsJsonObject("favorite").getAsJsonArray("seed")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", o.get("id").getAsString());
                item.put("title", o.get("title").getAsString());
                item.put("image", server.url(o.get("image").getAsString()));
                item.put("price", o.get("price").getAsString());
                item.put("invalid", o.get("invalid").getAsInt());
                goods.put(o.get("id").getAsString(), item);
            }
            return goods;
        });
    }

    private Object list(Map<String, String> query) {
        Map<String, Map<String, Object>> goods = of(query);
        boolean invalidOnly = "1".equals(query.get("filter"));
        List<Map<String, Object>> list = new ArrayList<>();
        int invalidTotal = 0;
        for (Map<String, Object> item : goods.values()) {
            boolean invalid = (Integer) item.get("invalid") == 1;
            invalidTotal += invalid ? 1 : 0;
            if (invalid || !invalidOnly) {
                list.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", goods.size());
        result.put("invalid_total", invalidTotal);
        result.put("list", list);
        return result;
    }

    private Object delete(Map<String, String> query) {
        Map<String, Map<String, Object>> goods = of(query);
        String ids = query.get("ids");
        if (ids == null || ids.isEmpty()) {
            throw new StubServer.Fail(1, "no ids");
        }
        int deleted = 0;
        for (String id : Arrays.asList(ids.split(","))) {
            deleted += goods.remove(id) != null ? 1 : 0;
        }
        return deleted;
    }
}
