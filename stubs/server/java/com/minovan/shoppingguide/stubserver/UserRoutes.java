/*
 * Routes of the server replacement for the user: login (a plain stand-in that accepts what is
 * typed), the daily sign-in points and the messages.
 */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class UserRoutes {

    private final Map<String, Integer> points = new HashMap<>();
    /** token and date of each sign-in: once a day */
    private final Set<String> signedToday = new HashSet<>();
    private final Set<String> messagesRead = new HashSet<>();

    UserRoutes(StubServer server) {
        JsonObject user = server.data().getAsJsonObject("user");
        JsonArray messages = user.getAsJsonArray("messages");
        server.route("userLogin", query -> {
            String name = query.getOrDefault("name", "").trim();
            if (name.isEmpty()) {
                throw new StubServer.Fail(1, "name");
            }
            String token = "token-" + name;
            points.putIfAbsent(token, 0);
            return token;
        });
        server.route("userSignState", query -> state(token(query), messages.size()));
        server.route("userSignIn", query -> {
            String token = token(query);
            if (signedToday.add(token + LocalDate.now())) {
                points.put(token, points.get(token) + user.get("signPoints").getAsInt());
            }
            return state(token, messages.size());
        });
        server.route("userMessages", query -> {
            messagesRead.add(token(query));
            return messages;
        });
    }

    private String token(Map<String, String> query) {
        String token = query.get("token");
        if (!points.containsKey(token)) {
            throw new StubServer.Fail(401, "login");
        }
        return token;
    }

    private Map<String, Object> state(String token, int messageCount) {
        Map<String, Object> state = new HashMap<>();
        state.put("signed", signedToday.contains(token + LocalDate.now()));
        state.put("points", points.get(token));
        state.put("unread", messagesRead.contains(token) ? 0 : messageCount);
        return state;
    }
}
