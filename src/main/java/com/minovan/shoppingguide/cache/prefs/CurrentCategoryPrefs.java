/*
 * Keeps the category id that a push asks the home tab to show, stored in a private preferences
 * file. Each call looks the file up through GuideApplication's context, so the application's
 * onCreate must have run first.
 */
package com.minovan.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.minovan.shoppingguide.GuideApplication;

/** The category a push asks the home tab to show ("-1": none). */
public class CurrentCategoryPrefs {

    private static SharedPreferences prefs() {
        return GuideApplication.getInstance().getSharedPreferences("current_category", Context.MODE_PRIVATE);
    }

    public static String getCid() {
        // When nothing has been stored yet, the value is "-1".
        return prefs().getString("cid", "-1");
    }

    public static void setCid(String cid) {
        // apply() writes to disk in the background, but a getCid call right after already sees the
        // new value.
        prefs().edit().putString("cid", cid).apply();
    }
}
