/*
 * Declares the callback through which a goods' comment response reaches its view.
 */
package com.minovan.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface GoodsCommentsContract {

    interface GoodsCommentsView extends BaseView {
        void onCommentsLoaded(GoodsDCommentsResponse response);
    }
}
