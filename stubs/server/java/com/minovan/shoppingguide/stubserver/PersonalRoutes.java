/*
 * Stand-in for the backend's personal-centre service: the entries and grids of data.json "personal",
 * and for a logged-in user (UserRoutes' sign-in state of the token) the name, logo, sign-in state, points and the
 * commission estimates of this and last month, summed from the seeded orders by date.
 */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PersonalRoutes {

    private final StubServer server;

    public PersonalRoutes(StubServer s) {
        server = s;
        s.route("getPersonalCenter", this::center);
    }

    private Object center(Map<String, String> query) {
        JsonObject personal = server.data().getAsJsonObject("personal");
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : new String[]{"order_url", "point_rules_url", "point_withdraw_url", "point_store_url"}) {
            result.put(key, server.url(personal.get(key).getAsString()));
        }
        result.put("config_act", entry(personal.getAsJsonObject("config_act")));
        for (String key : new String[]{"tk_tools", "activities", "tools"}) {
            List<Object> entries = new ArrayList<>();
            for (JsonElement e : personal.getAsJsonArray(key)) {
                entries.add(entry(e.getAsJsonObject()));
            }
            result.put(key, entries);
        }
        if (query.containsKey("token")) {
            try {
                Map<?, ?> state = (Map<?, ?>) server.call("userSignState", query);
                result.put("user", userInfo(query.get("token"), state, personal));
            } catch (StubServer.Fail notLoggedIn) {
                // the entries and grids only
            }
        }
        return result;
    }

    private Map<String, Object> userInfo(String token, Map<?, ?> state, JsonObject personal) {
        Map<String, Object> info = new LinkedHashMap<>();
        boolean signed = Boolean.TRUE.equals(state.get("signed"));
        // UserRoutes makes the token of "token-" and the name typed at login
        info.put("name", token.substring(token.indexOf('-') + 1));
        info.put("logo", server.url(personal.get("logo").getAsString()));
        info.put("point", state.get("points"));
        info.put("sign_status", signed ? 1 : 0);
        info.put("sign_remind", personal.get(signed ? "signed_remind" : "not_signed_remind").getAsString());
        LocalDate today = LocalDate.now();
        LocalDate lastMonth = today.minusMonths(1);
        double thisMonthSum = 0;
        double lastMonthSum = 0;
        for (JsonElement e : personal.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            LocalDate date = today.minusDays(order.get("days_ago").getAsInt());
            double commission = order.get("commission").getAsDouble();
            if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) {
                thisMonthSum += commission;
            } else if (date.getYear() == lastMonth.getYear() && date.getMonth() == lastMonth.getMonth()) {
                lastMonthSum += commission;
            }
        }
        info.put("estimate_this_month", String.format(Locale.US, "%.2f", thisMonthSum));
        info.put("estimate_last_month", String.format(Locale.US, "%.2f", lastMonthSum));
        return info;
    }

    private Map<String, Object> entry(JsonObject o) {
        Map<String, Object> entry = new LinkedHashMap<>();
        if (o.has("name")) {
            entry.put("name", o.get("name").getAsString());
        }
        entry.put("image", server.url(o.get("image").getAsString()));
        entry.put("url", server.url(o.get("url").getAsString()));
        return entry;
    }
}
