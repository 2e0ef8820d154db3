/*
 * A horizontal RecyclerView of titles kept in step with a ViewPager. setViewPager copies the
 * titles, listens for page changes and selects the starting page in both views. After that, a
 * title tap sets the pager's page. The pager's page-selected callback calls setCurrentItem, which
 * redraws every title so that only the current one is selected and scrolls it into view.
 * currentItem is the one selected index that both directions read.
 */
package com.minovan.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list of titles that follows a ViewPager: a tap selects that page, a page change
 * selects and shows its title.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * setViewPager fills this list with addAll, so later changes to the caller's list do not show
     * until it is called again.
     */
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private int currentItem;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new TitleAdapter());
    }

    public void setViewPager(ViewPager pager, List<String> newTitles, int current) {
        viewPager = pager;
        titles.clear();
        titles.addAll(newTitles);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        // The title is selected directly before the pager moves, so the indicator is right without
        // waiting for a page-selected callback.
        setCurrentItem(current);
        pager.setCurrentItem(current, false);
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        // Rebinding every row moves the selected state and color from the old title to the new
        // one.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    private class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // 16dp converted to pixels: at density 2.0 the padding is 32 px on each side.
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, 0, pad, 0);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            boolean selected = position == currentItem;
            tv.setText(titles.get(position));
            tv.setSelected(selected);
            tv.setTextColor(getResources().getColor(selected ? R.color.ddq_indicator_selected : R.color.ddq_indicator_normal));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // The position is read when the title is tapped and is not captured at
                        // bind time, so a recycled holder sends the pager to the title it shows
                        // now.
                        viewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
