/*
 * Builds a row of equal-width text items from a string array and keeps exactly one of them
 * selected as the current order. A tap on item i calls setOrder(i), which moves the selected state
 * to that item and notifies the listener, but does nothing when the order is unchanged.
 */
package com.minovan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;

/** The order bar above a goods list: one choice at a time (0 as listed, 1 by sales, 2 by price). */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(int order);
    }

    private OnOrderChangedListener listener;
    /**
     * This starts at 0, matching item 0 being selected in the constructor, so setOrder(0) before
     * any change neither reselects nor notifies.
     */
    private int order;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.goods_list_order_names);
        for (int i = 0; i < names.length; i++) {
            final int choice = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.color_index_tab_text));
            item.setSelected(i == 0);
            item.setOnClickListener(v -> setOrder(choice));
            // Width 0 with weight 1 splits the row evenly, so three names each take a third.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        if (order == this.order) {
            return;
        }
        this.order = order;
        // An order with no matching index leaves every item unselected, yet it is still stored and
        // reported.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == order);
        }
        if (listener != null) {
            listener.onOrderChanged(order);
        }
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }
}
