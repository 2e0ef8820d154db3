// Stand-in for the backend's nine (low-price) service (server replacement, test source path).
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * getNineConfig: the navigation row and the pages of the nine tab.
 * getNineGoodsList: the goods carrying the tag "tag", cheapest first, "page" of 20 (1 when absent).
 */
public class NineRoutes {

    private static final int PAGE_SIZE = 20;

    public NineRoutes(StubServer s) {
        s.route("getNineConfig", q -> {
            JsonObject nine = s.data().getAsJsonObject("nine");
            JsonObject config = new JsonObject();
            config.add("navigation", withUrls(s, nine.getAsJsonArray("navigation")));
            config.add("tabs", withUrls(s, nine.getAsJsonArray("tabs")));
            return config;
        });
        s.route("getNineGoodsList", q -> {
            String tag = q.get("tag");
            if (tag == null || tag.isEmpty()) {
                throw new StubServer.Fail(1, "tag missing");
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : withUrls(s, s.data().getAsJsonObject("nine").getAsJsonArray("goods"))) {
                JsonObject g = e.getAsJsonObject();
                for (JsonElement t : g.getAsJsonArray("tags")) {
                    if (t.getAsString().equals(tag)) {
                        goods.add(g);
                        break;
                    }
                }
            }
            goods.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
            int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
            List<JsonObject> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
                out.add(goods.get(i));
            }
            return out;
        });
    }

    /** A copy whose "image" paths are URLs of this server. */
    private static JsonArray withUrls(StubServer s, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("image")) {
                o.addProperty("image", s.url(o.get("image").getAsString()));
            }
            out.add(o);
        }
        return out;
    }
}
