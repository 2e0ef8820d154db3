package com.dtk.lib_base.mvp;

/** The presenter of a screen that needs nothing beyond the base. */
public class DefaultPresenter<V> extends BasePresenter<V> {
}
