/*
 * Sets up an activity that a presenter drives, and tears it down in reverse. In onCreate the
 * layout is set first, then ButterKnife binds the views, the status bar icons are set, the
 * presenter is created and attached, and initViews runs last. Because of that order, initViews may
 * use bound views and the presenter. Requests can be registered with the activity's own
 * disposables, the presenter's, or both; onDestroy disposes the activity's set, then detaches the
 * presenter, which clears its own set.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dtk.lib_base.statusbar.StatusBarUtil;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** An activity with a presenter: lays out getLayoutId(), binds its views, attaches the presenter, then initViews(). */
public abstract class BaseMvpActivity extends AppCompatActivity implements BaseView {

    protected Context mContext;
    private BasePresenter presenter;
    /**
     * Disposables added here are disposed in onDestroy, so their callbacks no longer reach a
     * finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /** False for a screen that lays out its own title bar. */
    protected boolean useDefaultTitleBar() {
        return true;
    }

    /**
     * attachView is called on the raw BasePresenter type, which is an unchecked call.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding needs the views that setContentView has just inflated; called earlier, the bound
        // fields would stay null.
        ButterKnife.bind(this);
        if (useDefaultTitleBar()) {
            // initStatusBar reads the window's status bar colour to choose between light and dark
            // icons.
            StatusBarUtil.initStatusBar(this);
        }
        // A null presenter is allowed here, and both attach and detach then skip it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed before the presenter lets go of the view, so no callback
        // arrives while the views are being unbound.
        disposables.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
