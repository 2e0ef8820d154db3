package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Builds the parameter map of a request: the caller's fields, without empty values (a query takes no null). */
public class RequestParams {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        return copy(params);
    }

    public static Map<String, Object> buildObjectParams(Map<String, Object> params, Context context) {
        return copy(params);
    }

    private static <V> Map<String, V> copy(Map<String, V> params) {
        Map<String, V> result = new HashMap<>();
        for (Map.Entry<String, V> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
