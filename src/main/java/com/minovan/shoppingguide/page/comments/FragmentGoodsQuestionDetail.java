/*
 * Fragment for question details hosted by GoodsDetailsCommentsActivity. It stores the goods id in
 * its arguments, keeps a host reference between attach and detach, and inflates
 * fragment_goods_qe_details. initView binds nothing, so the layout is shown as inflated.
 */
package com.minovan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    public static String tbIdKey = "tbID";
    private GoodsDetailsCommentsActivity activity;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the id travels
     * through the arguments that newInstance sets.
     */
    public FragmentGoodsQuestionDetail() {

    }

    public static FragmentGoodsQuestionDetail newInstance(String tbId) {

        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires GoodsDetailsCommentsActivity as host; any other host throws
        // ClassCastException.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter is returned because this fragment calls no presenter methods.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {

    }
}
