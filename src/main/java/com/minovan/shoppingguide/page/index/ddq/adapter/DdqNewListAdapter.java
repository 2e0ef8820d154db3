/*
 * Shows the goods of one flash-sale round in a RecyclerView. setData replaces the held list and
 * redraws. Each bind fills the title, price, original price, sales and image. A tap builds an
 * IntentGoodsDetailBean from only the id, image and title and passes it to
 * IntentUtil.startGoodsDetail with the activity given at construction.
 */
package com.minovan.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.minovan.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a flash-sale round; a tap opens the goods page.
 */
public class DdqNewListAdapter extends RecyclerView.Adapter<DdqNewListAdapter.GoodsVH> {

    private final Activity activity;
    /**
     * Held by the adapter; setData copies the items in, so later changes to the caller's list do
     * not reach it.
     */
    private final List<DdqNewListBean> data = new ArrayList<>();

    public DdqNewListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DdqNewListBean> list) {
        // Clearing first makes each call a full replacement rather than an append.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_new_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        final DdqNewListBean goods = data.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(goods.getPrice());
        holder.originalPrice.setText(goods.getOriginal_price());
        // Turned into a String first, so setText shows the value itself; an int passed to setText
        // is taken as a string resource id.
        holder.sales.setText("" + goods.getSales());
        // Glide is bound to the activity, so image loads follow its lifecycle.
        Glide.with(activity).load(goods.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods page gets only id, image and title; the other fields of the new bean
                // stay unset.
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setImage(goods.getImage());
                bean.setGoodsName(goods.getTitle());
                IntentUtil.startGoodsDetail(activity, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, price, originalPrice, sales;

        GoodsVH(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_ddq_goods);
            title = (TextView) view.findViewById(R.id.tv_ddq_goods_title);
            price = (TextView) view.findViewById(R.id.tv_ddq_goods_price);
            originalPrice = (TextView) view.findViewById(R.id.tv_ddq_goods_original_price);
            sales = (TextView) view.findViewById(R.id.tv_ddq_goods_sales);
        }
    }
}
