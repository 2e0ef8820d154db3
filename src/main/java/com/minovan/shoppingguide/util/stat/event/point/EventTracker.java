package com.minovan.shoppingguide.util.stat.event.point;

import android.content.Context;
import android.text.TextUtils;

import com.minovan.shoppingguide.util.common.LogUtil;

import java.util.Map;

/**
 * Event statistics: logs each event and builds the route of pages an event came through.
 */
public class EventTracker {

    private static final String ROUTE_SEPARATOR = "/";

    public static void onEvent(Context context, String eventType, String eventName, String pageName,
                               String eventSource, Map<String, String> extra) {
        LogUtil.log("EventTracker-event-->" + eventType + "_" + eventName + "_" + pageName + "_"
                + eventSource + "_" + extra);
    }

    /**
     * Appends a page to a route; a new route (isStart, or no route yet) is the page alone.
     */
    public static String buildEventRoute(boolean isStart, String route, String page) {
        if (isStart || TextUtils.isEmpty(route)) {
            return page;
        }
        return route + ROUTE_SEPARATOR + page;
    }
}
