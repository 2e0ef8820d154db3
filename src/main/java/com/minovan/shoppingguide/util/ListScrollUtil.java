package com.minovan.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The floating "current/total" counter and go-top button of a goods list.
 */
public class ListScrollUtil {

    /**
     * Shows the float layout once the list is scrolled off its first row, with the last visible
     * row as "current"; a tap on it brings the list back to the top.
     */
    public static void updateScrollIndicator(int firstVisiblePos, String total, int visibleCount, View indicatorLayout,
                                             TextView currentText, TextView totalText, final View goTopLayout,
                                             final RecyclerView recyclerView) {
        if (firstVisiblePos <= 0) {
            goTopLayout.setVisibility(View.GONE);
            return;
        }
        int current = firstVisiblePos + visibleCount;
        try {
            current = Math.min(current, Integer.parseInt(total));
        } catch (NumberFormatException ignored) {
        }
        currentText.setText("" + current);
        totalText.setText(total);
        indicatorLayout.setVisibility(View.VISIBLE);
        goTopLayout.setVisibility(View.VISIBLE);
        goTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                goTopLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * State 0 while the list moves (the counter alone), 1 once it rests (the go-top button).
     */
    public static void setIndicatorState(int state, View goTopButton, View goTopLayout) {
        if (goTopLayout.getVisibility() == View.VISIBLE) {
            goTopButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
