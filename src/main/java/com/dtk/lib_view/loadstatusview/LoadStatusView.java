/*
 * Shows one of four states in a FrameLayout. The loading, empty and error views are created on
 * their first use, added after the XML children, centred, and kept for reuse. Every show method
 * goes through show(), which sets the visibility of each child. A child is treated as a state view
 * only by identity with the three stored fields; every other child is content.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page's load state: loading (a spinner), empty, error (a retry button) or content. The views
 * written inside it in XML are the content; a state view covers and hides them.
 */
public class LoadStatusView extends FrameLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * Read when the button is clicked, so the listener can be set before or after showError.
     */
    private OnClickListener retryClickListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryClickListener = listener;
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = addStateView(new ProgressBar(getContext()));
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            TextView text = new TextView(getContext());
            // A fixed text; nothing in this class lets a caller replace it.
            text.setText("暂无数据");
            emptyView = addStateView(text);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            Button retry = new Button(getContext());
            retry.setText("重试");
            retry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryClickListener != null) {
                        retryClickListener.onClick(v);
                    }
                }
            });
            // The listener is wrapped once, so a retry listener set to null later simply makes the
            // button do nothing.
            errorView = addStateView(retry);
        }
        show(errorView);
    }

    public void showContent() {
        // With null, every state view is hidden and every other child is made visible.
        show(null);
    }

    private View addStateView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /**
     * Shows the given state view alone, or with null the content alone.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child added some other way counts as content.
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // After showEmpty, only the empty view is VISIBLE; the loading and error views and all
            // content are GONE. After showContent, every content child becomes VISIBLE, even one
            // that was hidden before.
            boolean visible = state == null ? !isState : child == state;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
