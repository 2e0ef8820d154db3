/*
 * Binds NormGoodsBean items to item_nine_goods rows, showing the title, the price as text and a
 * picture loaded by Glide. setData swaps the list and redraws all rows. A tap copies the item's
 * id, image and title into an IntentGoodsDetailBean and opens the goods page through IntentUtil.
 */
package com.minovan.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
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

import java.util.List;

/**
 * Goods rows (picture, title, price); a tap opens the goods page.
 */
public class NineGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * The list passed in is kept as it is, not copied; setData replaces the reference.
     */
    private List<NormGoodsBean> data;

    public NineGoodsListAdapter(Activity activity, List<NormGoodsBean> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder that caches no child views, so each bind finds them by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_nine_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener captures this item. Each bind sets a new listener, so a
        // reused row opens the item it shows now.
        final NormGoodsBean goods = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_nine_goods_title)).setText(goods.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_nine_goods_price)).setText(String.valueOf(goods.getPrice()));
        Glide.with(activity).load(goods.getImage()).into((ImageView) holder.itemView.findViewById(R.id.img_nine_goods));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id, image and title are passed to the goods page; the price is not.
                IntentGoodsDetailBean goodsBean = new IntentGoodsDetailBean();
                goodsBean.setId(goods.getId());
                goodsBean.setImage(goods.getImage());
                goodsBean.setGoodsName(goods.getTitle());
                IntentUtil.startGoodsDetail(activity, goodsBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current list, so it changes as soon as setData runs.
        return data.size();
    }
}
