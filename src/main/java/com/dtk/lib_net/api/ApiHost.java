package com.dtk.lib_net.api;

/**
 * The API base URL setting: every request of the app goes here, whatever host the code names.
 * Its default points at the server replacement on this machine; -Dapi.base.url or set() change it.
 */
public final class ApiHost {

    private static volatile String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:18080/");

    private ApiHost() {
    }

    public static String get() {
        return baseUrl;
    }

    public static void set(String url) {
        baseUrl = url;
    }
}
