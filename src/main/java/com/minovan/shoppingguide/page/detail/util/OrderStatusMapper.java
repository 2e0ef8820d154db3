/*
 * Converts order status labels to status codes and codes back to labels. Both methods return an
 * empty string for null or empty input and for any value that has no case.
 */
package com.minovan.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusMapper {
    public static String toStatusCode(String statusText) {
        String code = "";
        if (TextUtils.isEmpty(statusText)) return code;
        // A string switch matches with equals, so a label must match exactly, with no trimming or
        // case folding.
        switch (statusText) {
            case "全部状态":
                code = "ALL";
                break;
            case "已失效":
                code ="HAS_LOSE_EFFICACY";
                break;
            case "已结算":
                code ="HAS_ACCOUNT";
                break;
            case"已付款":
                code ="HAS_PAID";
                break;
            case"已到账":
                code ="HAS_ARRIVE";
                break;
        }
        return code;
    }

    public static String toStatusText(String statusCode,
                                      boolean isGroup) {
        String text = "";
        if (TextUtils.isEmpty(statusCode)) return text;
        switch (statusCode) {
            case "ALL":
                text = "";
                break;
            case "HAS_LOSE_EFFICACY":
                // isGroup changes the result only for this code, where it yields "--".
                text = isGroup ? "--" : "";
                break;
            case "HAS_ACCOUNT":
                text = "";
                break;
            case"HAS_PAID":
                text = "";
                break;
            case"HAS_ARRIVE":
                text = "";
                break;
        }
        return text;
    }
}
