/*
 * The view receives the share Q&A text as a single string.
 */
package com.minovan.shoppingguide.page.detail.contract;

import com.dtk.lib_base.mvp.BaseView;

public interface QuestionContract {

    interface QuestionContractView extends BaseView {
        void onContentLoaded(String content);
    }
}
