package com.minovan.shoppingguide.util.display;

import android.content.Context;
import android.content.res.Resources;

import com.minovan.shoppingguide.GuideApplication;

/**
 * Converts dp to pixels with the display metrics, and gives the heights of the top bars.
 */
public class DimenUtil {

    /** Height of a title bar, in dp. */
    private static final double TITLE_BAR_HEIGHT_DP = 48.0;

    public static int dpToPx(double dp) {
        return toPx(GuideApplication.getInstance(), dp);
    }

    public static int dpToPx(Context context, int dp) {
        return toPx(context, dp);
    }

    private static int toPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources res = GuideApplication.getInstance().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The status bar and the title bar below it. */
    public static int getTopBaseHeight() {
        return getStatusBarHeight() + dpToPx(TITLE_BAR_HEIGHT_DP);
    }
}
