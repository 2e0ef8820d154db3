package com.minovan.shoppingguide;

import android.app.Application;
import android.content.Context;

/** The app: keeps the application context for the helpers that need one (toasts and the like). */
public class GuideApplication extends Application {

    private static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = getApplicationContext();
    }

    public static Context getInstance() {
        return instance;
    }
}
