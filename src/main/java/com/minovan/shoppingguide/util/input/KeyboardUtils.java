/*
 * Shows or hides the soft keyboard for one view through the system input method service.
 */
package com.minovan.shoppingguide.util.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Shows (1) or hides (0) the soft keyboard of the view. */
    public static void controlSoftInput(View view, int show) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any value other than 1 hides the keyboard. Hiding goes by the view's window token, not
        // by the view itself.
        if (show == 1) {
            manager.showSoftInput(view, 0);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
