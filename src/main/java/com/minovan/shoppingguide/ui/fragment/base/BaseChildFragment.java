package com.minovan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovan.shoppingguide.GuideApplication;

import butterknife.ButterKnife;

/**
 * Base of the index tabs that IndexActivity hosts. Order: initPresenter, inflateContentView (sets
 * rootView), ButterKnife binding, then initView once onCreateView has returned, then isPrepared.
 * The host drives setUserVisibleHint, which calls onVisible (then lazyLoad) or onInvisible.
 */
public abstract class BaseChildFragment extends Fragment {

    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isFirstLoad = true;
    protected boolean isDebug;

    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    public void initPresenter() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
        isFirstLoad = false;
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }

    public Context getAppContext() {
        return GuideApplication.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        isPrepared = true;
    }

    /** The host goes with its tabs; a tab removed alone (IndexActivity.refreshIndexData) leaves it to the others. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isRemoving()) {
            activity = null;
        }
    }

    private boolean paused;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /** Back from another screen (login, sign-in, settings), the tab on show gets its visible hook again. */
    @Override
    public void onResume() {
        super.onResume();
        if (paused && isVisibleToUser && isPrepared) {
            onVisible();
        }
        paused = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
