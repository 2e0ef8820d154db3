/* Routes of the server replacement for the share pages: the share text, the share statistics and history. */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShareRoutes {

    ShareRoutes(StubServer server) {
        JsonObject share = server.data().getAsJsonObject("share");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement record : share.getAsJsonArray("records")) {
            records.add(record.getAsJsonObject());
        }
        // the app receives the text URL-encoded
        server.route("getShareText", query -> {
            try {
                return URLEncoder.encode(share.get("text").getAsString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("getShareGoodsStatistics", query -> {
            Map<String, Object> stats = new HashMap<>();
            double income = 0;
            int orders = 0;
            for (JsonObject record : records) {
                if (!"HAS_LOSE_EFFICACY".equals(record.get("status").getAsString())) {
                    orders++;
                    income += record.get("income").getAsDouble();
                }
            }
            stats.put("shareNum", records.size());
            stats.put("orderNum", orders);
            stats.put("estimateIncome", String.format(java.util.Locale.US, "%.2f", income));
            return stats;
        });
        // filtered by status (ALL or none: every one) and by date (a prefix such as 2026-12), then paged
        server.route("getShareHistoryList", query -> {
            String status = query.getOrDefault("status", "ALL");
            String date = query.getOrDefault("date", "");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject record : records) {
                if ((status.isEmpty() || "ALL".equals(status) || status.equals(record.get("status").getAsString()))
                        && record.get("date").getAsString().startsWith(date)) {
                    matching.add(record);
                }
            }
            int pageNo = Math.max(1, Integer.parseInt(query.getOrDefault("pageNo", "1")));
            int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
            int from = Math.min(matching.size(), (pageNo - 1) * pageSize);
            Map<String, Object> page = new HashMap<>();
            page.put("total", matching.size());
            page.put("list", matching.subList(from, Math.min(matching.size(), from + pageSize)));
            return page;
        });
    }
}
