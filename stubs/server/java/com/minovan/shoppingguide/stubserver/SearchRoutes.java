/* Routes of the server replacement for search: hot words, category tags, related words of a typed text. */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class SearchRoutes {

    SearchRoutes(StubServer server) {
        JsonObject data = server.data();
        server.route("searchHotWords", query -> data.getAsJsonObject("search").getAsJsonArray("hot"));
        server.route("searchCategoryTags", query -> {
            List<String> tags = new ArrayList<>();
            for (JsonElement tab : data.getAsJsonObject("home").getAsJsonArray("tabs")) {
                if (tab.getAsJsonObject().get("type").getAsInt() == 2) {
                    tags.add(tab.getAsJsonObject().get("name").getAsString());
                }
            }
            return tags;
        });
        // the hot words and the words of the goods titles that hold the typed text, at most 10
        server.route("searchSuggest", query -> {
            String keyword = query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
            Set<String> words = new LinkedHashSet<>();
            if (!keyword.isEmpty()) {
                for (JsonElement hot : data.getAsJsonObject("search").getAsJsonArray("hot")) {
                    words.add(hot.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
                }
                for (JsonElement item : data.getAsJsonObject("goods").getAsJsonArray("list")) {
                    for (String word : item.getAsJsonObject().get("title").getAsString().split(" ")) {
                        words.add(word.toLowerCase(Locale.ROOT));
                    }
                }
                words.removeIf(word -> !word.contains(keyword));
            }
            List<String> result = new ArrayList<>(words);
            return result.subList(0, Math.min(10, result.size()));
        });
    }
}
