/* Routes of the server replacement for the rank page (data key "rank"): the rank categories and, per category, its goods ranked by sales with the day's deadline. */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RankRoutes {

    private final StubServer server;

    public RankRoutes(StubServer s) {
        server = s;
        s.route("getSnapUpCategories", q -> rank().getAsJsonArray("categories"));
        s.route("getSnapUpList", q -> list(q.get("cid")));
    }

    private JsonObject rank() {
        return server.data().getAsJsonObject("rank");
    }

    private JsonObject list(String cid) {
        boolean known = false;
        for (JsonElement c : rank().getAsJsonArray("categories")) {
            known |= c.getAsJsonObject().get("id").getAsString().equals(cid);
        }
        if (!known) {
            throw new StubServer.Fail(1, "unknown category");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : rank().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (cid.equals(g.get("cid").getAsString())) {
                JsonObject item = g.deepCopy();
                item.addProperty("image", server.url(g.get("image").getAsString()));
                goods.add(item);
            }
        }
        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        JsonArray data = new JsonArray();
        goods.forEach(data::add);
        long now = System.currentTimeMillis() / 1000;
        JsonObject out = new JsonObject();
        out.addProperty("banner", server.url(rank().get("banner").getAsString()));
        out.addProperty("deadline", LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        out.addProperty("server_time", now);
        out.add("data", data);
        return out;
    }
}
