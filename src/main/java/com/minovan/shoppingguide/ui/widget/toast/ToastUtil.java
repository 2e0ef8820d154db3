/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.minovan.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.minovan.shoppingguide.GuideApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(GuideApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
