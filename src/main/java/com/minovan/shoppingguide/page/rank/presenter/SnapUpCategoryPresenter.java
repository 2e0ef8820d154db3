/*
 * Requests categories from the model and passes the result to the attached view. Code 0 shows the
 * list; any other code becomes an Exception carrying the server message; a stream error goes to
 * onError unchanged.
 */
package com.minovan.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.minovan.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.minovan.shoppingguide.page.rank.model.SnapUpCategoryModel;

/**
 * Loads the rank categories that become the tabs of the rank page.
 */
public class SnapUpCategoryPresenter extends BasePresenter<SnapUpCategoryContract.CategoryView> {

    private final SnapUpCategoryContract.CategoryModel model = new SnapUpCategoryModel();

    public void loadCategories(Context context) {
        // The subscription is handed to BasePresenter through addDisposable.
        addDisposable(model.requestCategories(context).subscribe(result -> {
            // If the view has detached before the answer arrives, the result is dropped.
            if (getView() == null) {
                return;
            }
            if (result.getCode() == 0) {
                getView().showCategories(result.getData());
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
