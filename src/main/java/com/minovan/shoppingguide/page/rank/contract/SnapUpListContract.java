/*
 * Pairs ListView, which SnapUpListFragment implements to render one SnapUpListItemEntityPhp, with
 * ListModel, whose requestSnapUpList returns an Observable of that entity for a string page id.
 */
package com.minovan.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

/**
 * 描述：疯抢榜列表页面
 */


public interface SnapUpListContract {

    interface ListView extends BaseView {

        void showSnapUpList(SnapUpListItemEntityPhp entity);

    }

    interface ListModel {

        Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String pageId);

    }
}
