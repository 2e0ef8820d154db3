/*
 * Keeps its own copy of the goods and a set of selected ids, and binds each row to a title, price,
 * image and invalid mark, plus a checkbox only in manage mode. In manage mode a row tap toggles
 * the row's id and reports a selection change; otherwise the tap reports the goods. New data and
 * any change of mode clear the selection.
 */
package com.minovan.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.favorite.bean.FavoriteListBean.FavoriteGoods;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏商品列表, 管理模式下可勾选
 */
public class FavoriteGoodsAdapter extends RecyclerView.Adapter<FavoriteGoodsAdapter.GoodsVH> {

    public interface OnGoodsClickListener {
        void onGoodsClick(FavoriteGoods goods);

        void onSelectionChanged();
    }

    private final List<FavoriteGoods> goodsList = new ArrayList<>();
    /**
     * Ids rather than positions; the linked set keeps selection order, and the comma-joined delete
     * request follows that order.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private final OnGoodsClickListener listener;
    private boolean manageMode;

    public FavoriteGoodsAdapter(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty, and the old selection is cleared because its ids may
     * not be in the new data.
     */
    public void setGoodsList(List<FavoriteGoods> list) {
        goodsList.clear();
        if (list != null) {
            goodsList.addAll(list);
        }
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * @param invalidOnly 只勾选失效商品
     */
    public void selectAll(boolean checked, boolean invalidOnly) {
        // With invalidOnly, only goods whose invalid is 1 change: with three goods, one of them
        // invalid, a checked call selects that one id and leaves the other two as they were.
        for (FavoriteGoods goods : goodsList) {
            if (!invalidOnly || goods.getInvalid() == 1) {
                if (checked) {
                    selectedIds.add(goods.getId());
                } else {
                    selectedIds.remove(goods.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True only when the set is as large as the list, such as 3 of 3; an empty list always gives
     * false, so the all box never shows as checked on an empty page.
     */
    public boolean isAllSelected() {
        return !goodsList.isEmpty() && selectedIds.size() == goodsList.size();
    }

    /**
     * Returns the adapter's own set, not a copy; the presenter reads it to build the delete
     * request.
     */
    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        final FavoriteGoods goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(goods.getPrice());
        holder.invalid.setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The checkbox shows the set rather than its own click state, so every redraw brings it
        // back in line with selectedIds.
        holder.checkBox.setChecked(selectedIds.contains(goods.getId()));
        Glide.with(holder.itemView.getContext()).load(goods.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manageMode) {
                    // remove returns false when the id was absent, so this one step either clears
                    // a selected id or, failing that, adds it.
                    if (!selectedIds.remove(goods.getId())) {
                        selectedIds.add(goods.getId());
                    }
                    notifyDataSetChanged();
                    listener.onSelectionChanged();
                } else {
                    listener.onGoodsClick(goods);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView image;
        TextView title;
        TextView price;
        TextView invalid;

        GoodsVH(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_collect_goods);
            image = (ImageView) itemView.findViewById(R.id.img_collect_goods);
            title = (TextView) itemView.findViewById(R.id.tv_collect_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_collect_goods_price);
            invalid = (TextView) itemView.findViewById(R.id.tv_collect_goods_invalid);
        }
    }
}
