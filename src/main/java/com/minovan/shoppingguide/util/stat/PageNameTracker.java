/*
 * Turns page views into debug log lines through LogUtil.
 */
package com.minovan.shoppingguide.util.stat;

import android.content.Context;

import com.minovan.shoppingguide.util.common.LogUtil;

/**
 * Page statistics: records the page that is shown. It only logs.
 */
public class PageNameTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.log("PageNameTracker-page-->" + pageName);
    }

    public static void trackPageDetail(Context context, String pageIndex, String source, String pageName, String pageId) {
        // Fields are joined in the order name, id, index, source, which is not the parameter
        // order. For example, "Home", "7", "2", "banner" logs "Home_7_2_banner".
        LogUtil.log("PageNameTracker-page-->" + pageName + "_" + pageId + "_" + pageIndex + "_" + source);
    }
}
