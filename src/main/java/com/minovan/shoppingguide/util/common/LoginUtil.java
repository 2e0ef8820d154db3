/*
 * Reads and writes one string under "token" in the app-private "login" preferences. isLoggedIn
 * counts any non-empty stored token as signed in.
 */
package com.minovan.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** Keeps the token that the sign-in service hands out. */
public class LoginUtil {

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means the preferences lookup keeps no reference to
        // the caller's activity.
        return context.getApplicationContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        // apply() updates the in-memory value at once and writes to disk later.
        prefs(context).edit().putString("token", token).apply();
    }
}
