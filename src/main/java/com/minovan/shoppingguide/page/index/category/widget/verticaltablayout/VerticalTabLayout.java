/*
 * A ScrollView holding a vertical LinearLayout of tabs. setTabAdapter rebuilds that strip from a
 * TabAdapter. Each tab gets the height set earlier and a click handler that calls setTabSelected
 * with its position. selected holds the checked index, with -1 meaning none. setTabSelected
 * unchecks the old tab, checks the new one, scrolls it toward the middle and notifies every
 * listener.
 */
package com.minovan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrolling column of checkable tabs that the adapter builds; one tab is checked.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read only while tabs are added, so setTabHeight must be called before setTabAdapter to take
     * effect.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    /**
     * Replaces the tabs with the adapter's and checks the first one without telling the listeners.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset before rebuilding, so an adapter with no tabs leaves nothing selected.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            VerticalTabItemView tab = adapter.getTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            selected = 0;
            getTabAt(0).setChecked(true);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public VerticalTabItemView getTabAt(int position) {
        return (VerticalTabItemView) tabStrip.getChildAt(position);
    }

    /**
     * Checks the tab at position; listeners hear onTabSelected only when it was not checked yet.
     */
    public void setTabSelected(int position) {
        VerticalTabItemView tab = getTabAt(position);
        // getTabAt returns null for a position outside the strip, which is ignored.
        if (tab == null) {
            return;
        }
        // A click on the already checked tab only reports onTabReselected; colours and scroll stay
        // as they are.
        if (position == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        // The stored index is checked against the strip as well, since getTabAt gives null outside
        // it.
        if (selected >= 0 && getTabAt(selected) != null) {
            getTabAt(selected).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        // Scrolls so the tab sits in the middle: its top minus half the free space. Example: view
        // height 600 and a 100-high tab at top 900 give a target of 900 - 250 = 650, putting the
        // tab at 250..350 on screen.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        VerticalTabItemView getTab(int position);
    }
}
