/* Routes of the server replacement for the home tab and the goods lists: the home pages, the float ad, the goods, a goods' share data. */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeRoutes {

    HomeRoutes(StubServer server) {
        JsonObject home = server.data().getAsJsonObject("home");
        JsonArray goods = server.data().getAsJsonObject("goods").getAsJsonArray("list");
        Map<String, String> categories = new HashMap<>();
        for (JsonElement tab : home.getAsJsonArray("tabs")) {
            if (tab.getAsJsonObject().has("id")) {
                categories.put(tab.getAsJsonObject().get("id").getAsString(), tab.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
            }
        }
        server.route("homeTabs", query -> {
            List<JsonObject> tabs = new ArrayList<>();
            for (JsonElement tab : home.getAsJsonArray("tabs")) {
                JsonObject copy = tab.getAsJsonObject().deepCopy();
                if (copy.has("url")) {
                    copy.addProperty("url", server.url(copy.get("url").getAsString()));
                }
                tabs.add(copy);
            }
            return tabs;
        });
        server.route("homeFloatAd", query -> {
            JsonObject ad = home.getAsJsonObject("floatAd").deepCopy();
            ad.addProperty("image", server.url(ad.get("image").getAsString()));
            return ad;
        });
        // cid ("" or "0": all), keyword (in the title or the name of the category), sort (0 as listed, 1 sales down, 2 price up), page from 1
        server.route("goodsList", query -> {
            String cid = query.getOrDefault("cid", "0");
            String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : goods) {
                JsonObject item = element.getAsJsonObject();
                if ((cid.isEmpty() || cid.equals("0") || cid.equals(item.get("cid").getAsString()))
                        && (item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                        || categories.getOrDefault(item.get("cid").getAsString(), "").contains(keyword))) {
                    JsonObject copy = item.deepCopy();
                    copy.addProperty("image", server.url(item.get("image").getAsString()));
                    found.add(copy);
                }
            }
            String sort = query.getOrDefault("sort", "0");
            if (sort.equals("1")) {
                found.sort(Comparator.comparingInt((JsonObject item) -> item.get("sales").getAsInt()).reversed());
            } else if (sort.equals("2")) {
                found.sort(Comparator.comparingDouble(item -> item.get("price").getAsDouble()));
            }
            int size = Integer.parseInt(query.getOrDefault("pageSize", "20"));
            int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
            return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        });
        // the share data of one goods (goodsId) for its poster, its pictures as URLs
        server.route("getGoodsShareInfo", query -> {
            for (JsonElement element : goods) {
                if (element.getAsJsonObject().get("id").getAsString().equals(query.get("goodsId"))) {
                    JsonObject item = element.getAsJsonObject().deepCopy();
                    JsonArray pics = new JsonArray();
                    for (JsonElement pic : item.getAsJsonArray("pic_list")) {
                        pics.add(server.url(pic.getAsString()));
                    }
                    item.add("pic_list", pics);
                    item.add("goods_id", item.get("id"));
                    return item;
                }
            }
            throw new StubServer.Fail(404, "unknown goods");
        });
    }
}
