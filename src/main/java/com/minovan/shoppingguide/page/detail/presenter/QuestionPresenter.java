/*
 * Creates a ShareInfoRepository for each call and subscribes to its share-text Observable,
 * registering the subscription with the base presenter.
 */
package com.minovan.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.minovan.shoppingguide.page.detail.contract.QuestionContract;
import com.minovan.shoppingguide.page.detail.share.ShareInfoRepository;

/** Loads the share Q&A text and hands it to the page. */
public class QuestionPresenter extends BasePresenter<QuestionContract.QuestionContractView> {

    /**
     * No schedulers are applied here, and the view gets result.getData() as it is, with no check
     * of the result code.
     */
    public void loadQuestionContent(Context context) {
        addDisposable(new ShareInfoRepository().getShareText(context).subscribe(
                result -> getView().onContentLoaded(result.getData()), error -> getView().onError(error)));
    }
}
