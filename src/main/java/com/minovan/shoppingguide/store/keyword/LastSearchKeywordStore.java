/*
 * Remembers one keyword in a private shared preferences file of the application. setLastKeyword
 * replaces the stored value and saves it with apply, and getLastKeyword returns that value or the
 * getString default when nothing has been stored.
 */
package com.minovan.shoppingguide.store.keyword;

import android.content.Context;
import android.content.SharedPreferences;

import com.minovan.shoppingguide.GuideApplication;

/** The last clipboard keyword already offered, so that it is offered once. */
public class LastSearchKeywordStore {

    private static SharedPreferences prefs() {
        return GuideApplication.getInstance().getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        return prefs().getString("last_keyword", "");
    }

    public static void setLastKeyword(String keyword) {
        prefs().edit().putString("last_keyword", keyword).apply();
    }
}
