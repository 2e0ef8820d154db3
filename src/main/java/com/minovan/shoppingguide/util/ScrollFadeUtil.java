/*
 * Sets a view's alpha from a scroll offset. The view fades in linearly over a fixed distance that
 * is converted to pixels.
 */
package com.minovan.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * 随滚动渐显顶部栏: 滚动距离为 0 时透明, 达到 FADE_DISTANCE_DP 时完全不透明
 */
public class ScrollFadeUtil {

    private static final int FADE_DISTANCE_DP = 120;

    public static void applyFade(Context context, int y, int oldY, View view) {
        if (view == null || y == oldY) {
            return;
        }
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // At density 2 the distance is 240 px, so y = 60 gives alpha 0.25. Any negative y clamps
        // to 0.
        float alpha = Math.max(0f, Math.min(1f, y / distance));
        view.setAlpha(alpha);
    }
}
