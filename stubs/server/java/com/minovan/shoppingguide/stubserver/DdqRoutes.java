/* Routes of the server replacement for the flash-sale tab (data key "ddq"): the rounds of the day, each with its state from the clock, and the goods of a round. */
package com.minovan.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

public class DdqRoutes {

    private final StubServer server;

    public DdqRoutes(StubServer s) {
        server = s;
        s.route("getDdqRounds", q -> rounds());
        s.route("getDdqGoodsList", q -> goods(q.get("round")));
    }

    private JsonObject ddq() {
        return server.data().getAsJsonObject("ddq");
    }

    private static boolean started(String round) {
        return !LocalTime.parse(round).isAfter(LocalTime.now());
    }

    /** The current round is the last one started, or the first when none has started yet. */
    private JsonArray rounds() {
        JsonArray keys = ddq().getAsJsonArray("rounds");
        int current = 0;
        for (int i = 0; i < keys.size(); i++) {
            if (started(keys.get(i).getAsString())) {
                current = i;
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < keys.size(); i++) {
            JsonObject r = new JsonObject();
            r.addProperty("round", keys.get(i).getAsString());
            r.addProperty("round_show", keys.get(i).getAsString());
            r.addProperty("status", i < current ? 0 : i == current ? 1 : 2);
            out.add(r);
        }
        return out;
    }

    private JsonObject goods(String round) {
        boolean known = false;
        for (JsonElement k : ddq().getAsJsonArray("rounds")) {
            known |= k.getAsString().equals(round);
        }
        if (!known) {
            throw new StubServer.Fail(1, "unknown round");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : ddq().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (round.equals(g.get("round").getAsString())) {
                JsonObject item = g.deepCopy();
                item.addProperty("image", server.url(g.get("image").getAsString()));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_round", round);
        data.addProperty("is_started", started(round) ? 1 : 0);
        data.add("banner", new JsonArray());
        data.add("list", list);
        return data;
    }
}
