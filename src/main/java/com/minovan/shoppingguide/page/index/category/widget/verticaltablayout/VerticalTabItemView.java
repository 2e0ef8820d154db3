/*
 * Abstract base for one vertical tab item: a FrameLayout that also implements Checkable, so each
 * concrete subclass must supply the checked-state methods.
 */
package com.minovan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {

    public VerticalTabItemView(Context context) {
        super(context);
    }

}
