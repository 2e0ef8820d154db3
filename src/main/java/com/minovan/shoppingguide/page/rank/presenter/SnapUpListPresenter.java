/*
 * Loads one category's list for the attached view. It shows the skeleton and requests by page id;
 * on an answer it hides the skeleton, then shows the list on code 0 or reports an Exception with
 * the server message otherwise.
 */
package com.minovan.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.minovan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.minovan.shoppingguide.page.rank.model.SnapUpListModel;

/**
 * Loads one rank category: the skeleton while loading, then the list or the error.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.ListView> {

    private final SnapUpListContract.ListModel model = new SnapUpListModel();

    public void loadSnapUpList(Context context, String pageId) {
        // Without a view, nothing is requested and no skeleton is shown.
        if (getView() == null) {
            return;
        }
        getView().showSkeleton("");
        addDisposable(model.requestSnapUpList(context, pageId).subscribe(result -> {
            // An answer that arrives after the view detached is dropped.
            if (getView() == null) {
                return;
            }
            getView().hideSkeleton();
            if (result.getCode() == 0) {
                getView().showSnapUpList(result.getData());
            } else {
                getView().onError(new Exception(result.getMsg()));
            }
        }, throwable -> {
            if (getView() != null) {
                getView().onError(throwable);
            }
        }));
    }
}
