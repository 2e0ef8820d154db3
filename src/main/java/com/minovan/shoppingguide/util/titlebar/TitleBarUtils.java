package com.minovan.shoppingguide.util.titlebar;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.minovan.shoppingguide.util.display.DimenUtil;

public class TitleBarUtils {

    /**
     * With immersive, the status bar turns translucent and the title bar moves down by its
     * height, so the title bar's background shows behind the status bar.
     */
    public static void initTitleBar(Activity activity, LinearLayout titleBar, boolean immersive) {
        if (immersive) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            titleBar.setPadding(titleBar.getPaddingLeft(), DimenUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
