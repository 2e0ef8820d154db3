/*
 * Declares the callback through which the loaded list of a goods' questions reaches its view.
 */
package com.minovan.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

public interface GoodsQuestionListContract {

    interface GoodsQuestionListView extends BaseView {
        void onQuestionsLoaded(List<GoodsQuestionBean> questions);
    }
}
