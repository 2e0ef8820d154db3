/*
 * setData replaces the held list with the given items and redraws every row. Each row inflates
 * item_home_goods, shows the title and loads the picture with Glide. A tap builds an
 * IntentGoodsDetailBean from the row's id, image and title plus the event route given at
 * construction, and hands it to IntentUtil.
 */
package com.minovan.shoppingguide.page.index.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/** Goods of a home page or of a search: picture and title; a tap opens the goods page. */
public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.GoodsHolder> {

    /**
     * Owned by the adapter: items are copied in, so later changes to a caller's list are not seen
     * until the next setData.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    private final String eventRoute;

    public HomeGoodsAdapter(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    /**
     * data must be non-null, because addAll rejects null after clear has already emptied the list;
     * an empty list leaves an empty grid.
     */
    public void setData(List<NormGoodsBean> data) {
        goods.clear();
        goods.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        NormGoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        Glide.with(holder.itemView.getContext()).load(item.getImage()).into(holder.image);
        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(item.getId());
            bean.setImage(item.getImage());
            bean.setGoodsName(item.getTitle());
            bean.setEventRoute(eventRoute);
            IntentUtil.startGoodsDetail(v.getContext(), bean);
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Caches the two child views once per holder, so binding does no lookups.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView title;

        GoodsHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_home_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_home_goods_title);
        }
    }
}
