/*
 * Keeps two records of the choice that must agree: each bean's selected flag, which convert draws
 * as the check mark, and the selectedBeans list. A tap flips the flag, updates the list, redraws
 * every row and notifies the listener. refreshSelection rebuilds the list from the flags.
 */
package com.minovan.shoppingguide.page.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.minovan.shoppingguide.page.detail.bean.GoodsSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods pictures above the poster: a tap selects or unselects one, and the selection is kept
 * in the order of the taps.
 */
public class GoodsSharePosterMakeTopAdapter extends BaseQuickAdapter<GoodsSelectedBean, BaseViewHolder> {

    public interface OnSelectChangeListener {
        void onSelectChange();
    }

    /**
     * Tapping B and then A gives [B, A], while refreshSelection gives list order instead.
     */
    private final ArrayList<GoodsSelectedBean> selectedBeans = new ArrayList<>();
    private OnSelectChangeListener onSelectChangeListener;

    public GoodsSharePosterMakeTopAdapter(List<GoodsSelectedBean> data) {
        super(R.layout.item_goods_share_poster_make_top, data);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        onSelectChangeListener = listener;
    }

    /**
     * Takes the selection from the items' own flags, in list order, after new data is set.
     */
    public void refreshSelection() {
        selectedBeans.clear();
        for (GoodsSelectedBean bean : getData()) {
            if (bean.isSelected()) {
                selectedBeans.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<GoodsSelectedBean> getSelectedBeans() {
        // Returns a copy, so changes made by the caller leave the adapter's list as it is.
        return new ArrayList<>(selectedBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSelectedBean item) {
        ImageLoadUtil.loadRounded(item.getPicUrl(), helper.getView(R.id.img_poster_pic), 3f);
        helper.getView(R.id.img_poster_pic_check).setSelected(item.isSelected());
        helper.itemView.setOnClickListener(view -> {
            // The flag is flipped first and the list follows it, so both stay in step; a chosen
            // bean is appended at the end, and an unchosen one is removed wherever it sits.
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                selectedBeans.add(item);
            } else {
                selectedBeans.remove(item);
            }
            notifyDataSetChanged();
            // The listener is optional; with none set, a tap still changes the selection.
            if (onSelectChangeListener != null) {
                onSelectChangeListener.onSelectChange();
            }
        });
    }
}
