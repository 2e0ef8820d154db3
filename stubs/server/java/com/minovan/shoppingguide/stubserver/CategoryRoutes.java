// Stand-in for the backend's category service (server replacement, test source path).
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * getCategoryList: the level-1 categories, each with its level-2 ones, in "sort" order, with
 * image paths made into URLs of this server. The answer is the whole body {status, data}.
 */
public class CategoryRoutes {

    public CategoryRoutes(StubServer s) {
        s.route("getCategoryList", q -> {
            if (!"list/cates".equals(q.get("r"))) {
                throw new StubServer.Fail(404, "unknown r");
            }
            JsonArray level1 = sorted(s, s.data().getAsJsonObject("category").getAsJsonArray("cates"));
            for (JsonElement e : level1) {
                JsonObject c = e.getAsJsonObject();
                c.add("children", sorted(s, c.getAsJsonArray("children")));
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", 0);
            body.add("data", level1);
            return StubServer.raw(body);
        });
    }

    /** A copy sorted by "sort", with a non-empty "image" path turned into a URL. */
    private static JsonArray sorted(StubServer s, JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String image = c.get("image").getAsString();
            c.addProperty("image", image.isEmpty() ? "" : s.url(image));
            list.add(c);
        }
        list.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
