// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base),
// not served by Maven Central: written here from its callers. A RecyclerView adapter that shows
// its data through convert(), an optional header block above it, child clicks, and a
// load-more footer that asks its listener for more when it comes into view until loadMoreEnd.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    /**
     * This stub has only three load-more states, unlike the library's footer, which also has a
     * failed state.
     */
    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout headerLayout;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;
    private int loadMoreStatus = LOAD_MORE_DEFAULT;
    private String loadMoreEndText;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    /**
     * Binds one item of the data to its row.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the data (null means none) and opens load-more again.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() > 0) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /**
     * 1 while at least one header view is added, else 0.
     */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * Shows the load-more footer below a non-empty list; each time it comes into view the listener
     * is asked for more, until loadMoreEnd. The footer belongs to whichever list shows this adapter.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The RecyclerView argument is ignored in this stub, unlike the library, which keeps it as
        // the adapter's RecyclerView when none is set yet.
        requestLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    /**
     * No more pages: the footer shows text and asks no more.
     */
    public void loadMoreEnd(String text) {
        loadMoreStatus = LOAD_MORE_END;
        loadMoreEndText = text;
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        return requestLoadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The count has no empty view and no footer block in this stub, unlike the library, which
        // counts those as well.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        return dataPosition < mData.size() ? getDefItemViewType(dataPosition) : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        final K holder;
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            holder = createBaseViewHolder(headerLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(createLoadMoreView());
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    /**
     * Adapters whose holder type K is a subclass of BaseViewHolder override this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This stub always creates a plain BaseViewHolder, unlike the library, which by default
        // builds the subclass named as K by reflection.
        return (K) new BaseViewHolder(view);
    }

    private View createLoadMoreView() {
        FrameLayout footer = new FrameLayout(mContext);
        int height = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        footer.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(height, height, Gravity.CENTER));
        footer.addView(new TextView(mContext), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return footer;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            bindLoadMoreView((ViewGroup) holder.itemView);
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    private void bindLoadMoreView(ViewGroup footer) {
        if (loadMoreStatus == LOAD_MORE_DEFAULT) {
            loadMoreStatus = LOAD_MORE_LOADING;
            // Asked after this layout pass, so the listener may change the data.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreStatus == LOAD_MORE_LOADING && requestLoadMoreListener != null) {
                        requestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        footer.getChildAt(0).setVisibility(loadMoreStatus == LOAD_MORE_LOADING ? View.VISIBLE : View.GONE);
        TextView text = (TextView) footer.getChildAt(1);
        text.setVisibility(loadMoreStatus == LOAD_MORE_END ? View.VISIBLE : View.GONE);
        text.setText(loadMoreEndText);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
