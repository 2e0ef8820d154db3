/*
 * Sets up a fragment that a presenter drives, tied to the life of its view and not of the
 * fragment. onCreateView inflates the layout, binds the fields, creates and attaches a fresh
 * presenter, then calls initView. onDestroyView detaches the presenter and unbinds. So each view
 * the fragment gets has its own presenter.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * MVP fragment base: inflates getLayoutId(), binds the @Bind fields, creates and attaches the
 * presenter, then hands the root view to initView.
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    private BasePresenter presenter;

    protected abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        // Unlike the activity base, there is no null check here, so createPresenter must return a
        // presenter.
        presenter.attachView(this);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's requests, so none reports to views that are being
        // destroyed.
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    public BasePresenter getPresenter() {
        return presenter;
    }
}
