/*
 * Builds a plain top bar entirely in code. The constructor adds a back button pinned to the left,
 * filling the bar's height, and a title text centred in the whole bar. The bar gives the button no
 * click behaviour; callers get it through getBackButton and attach their own.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;

/** A top bar: a back button at the left and a title in the middle. */
public class QMUITopBar extends RelativeLayout {

    private final Button backButton;
    private final TextView titleView;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new Button(context);
        // The label comes from the string resource back.
        backButton.setText(R.string.back);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backButton, backParams);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title is centred in the whole bar, not in the space to the right of the button.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public Button getBackButton() {
        return backButton;
    }

    /**
     * Replaces the title text; it starts out empty.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
