// Stand-in for the statistics SDK's PageTracker (com.xckj.stat.sdk), a private SDK that no
// registry serves: a plain stand-in that writes page starts, page ends and events to the log.
package com.xckj.stat.sdk.tracker;

import android.content.Context;
import android.util.Log;

public class PageTracker {

    private static final String TAG = "PageTracker";

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
