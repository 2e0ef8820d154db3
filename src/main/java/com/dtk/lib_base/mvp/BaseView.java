package com.dtk.lib_base.mvp;

/** A screen that a presenter drives; the loading and error callbacks are optional. */
public interface BaseView {

    default void showSkeleton(String msg) {
    }

    default void hideSkeleton() {
    }

    default void onError(Throwable e) {
    }
}
