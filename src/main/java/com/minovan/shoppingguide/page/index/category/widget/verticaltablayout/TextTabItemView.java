/*
 * A checkable tab holding one centred TextView that fills it. setChecked stores the state and
 * repaints the background and text colours; toggle and isChecked work through the same flag. The
 * constructor starts the tab unchecked, so its colours are set before VerticalTabLayout checks the
 * first tab.
 */
package com.minovan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;

/**
 * A tab of VerticalTabLayout showing one title; the checked tab is white with accent text.
 */
public class TextTabItemView extends VerticalTabItemView {

    private final TextView titleView;
    private boolean checked;

    public TextTabItemView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setChecked(false);
    }

    /**
     * Returns this, so the adapter can create and title a tab in one expression.
     */
    public TextTabItemView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // White with accent text when checked, the tab background colours otherwise.
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.category_tab_bac));
        titleView.setTextColor(getResources().getColor(checked ? R.color.category_tab_text_checked : R.color.category_tab_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
