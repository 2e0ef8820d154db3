/*
 * Shows the nine config's navigation entries as item_nine_navigation cells, each with a title and
 * a Glide image. A tap starts NineGatherGoodsListActivity with the entry's title and tag as the
 * intent_title and intent_tag extras. NineGatherGoodsPresenter's one-argument constructor reads
 * intent_tag to pick the tag it lists.
 */
package com.minovan.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.minovan.shoppingguide.page.index.nine.bean.NineConfigBean;

import java.util.List;

/**
 * The navigation row of the nine tab; an entry opens the goods gathered under its tag.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Kept as given. Nothing here changes it, and there is no setData.
     */
    private final List<NineConfigBean.Entry> data;

    public NineNavigationAdapter(Activity activity, List<NineConfigBean.Entry> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_nine_navigation, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener captures this entry; binding a reused cell again sets a new
        // listener.
        final NineConfigBean.Entry entry = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_nine_navigation_title)).setText(entry.getTitle());
        Glide.with(activity).load(entry.getImage()).into((ImageView) holder.itemView.findViewById(R.id.img_nine_navigation));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", entry.getTitle());
                // The key must match the one NineGatherGoodsPresenter reads from the host
                // activity's intent.
                intent.putExtra("intent_tag", entry.getTag());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row length equals the config's navigation list as it was passed in.
        return data.size();
    }
}
