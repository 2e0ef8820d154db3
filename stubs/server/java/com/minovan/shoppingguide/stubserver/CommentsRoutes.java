/*
 * Stand-in for the backend's goods comments and Q&A services (data key "comments"):
 * getGoodsComments answers the comments of one tbId with their keyword tags counted and sorted,
 * getGoodsQuestions answers the questions of one tbId, each with its first answer and answer count.
 */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentsRoutes {

    public CommentsRoutes(StubServer s) {
        s.route("getGoodsComments", q -> comments(s, q.get("tbId")));
        s.route("getGoodsQuestions", q -> questions(s, q.get("tbId")));
    }

    private static List<JsonObject> ofGoods(StubServer s, String key, String tbId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonObject("comments").getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("tbId").getAsString().equals(tbId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static Map<String, Object> comments(StubServer s, String tbId) {
        List<JsonObject> comments = ofGoods(s, "comments", tbId);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : comments) {
            for (JsonElement tag : c.getAsJsonArray("tags")) {
                counts.merge(tag.getAsString(), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> keywords = new ArrayList<>();
        counts.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(en -> {
                    Map<String, Object> k = new LinkedHashMap<>();
                    k.put("word", en.getKey());
                    k.put("count", en.getValue());
                    keywords.add(k);
                });
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("keywords", keywords);
        answer.put("comments", comments);
        return answer;
    }

    private static List<Map<String, Object>> questions(StubServer s, String tbId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject q : ofGoods(s, "questions", tbId)) {
            JsonArray answers = q.getAsJsonArray("answers");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("question", q.get("question").getAsString());
            item.put("answer", answers.size() > 0 ? answers.get(0).getAsString() : "");
            item.put("answerCount", answers.size());
            found.add(item);
        }
        return found;
    }
}
