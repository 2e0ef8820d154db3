package com.dtk.lib_base.mvp;

/**
 * BaseMvpFragment that calls lazyLoad each time it becomes visible to the user. The subclass sets
 * isPrepared once its views are ready.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    protected boolean isVisibleToUser = true;
    protected boolean isPrepared;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }
}
