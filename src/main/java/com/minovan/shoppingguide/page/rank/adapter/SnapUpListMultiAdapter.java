/*
 * Binds the rank list with the two row types of BaseMultiItemQuickAdapter. Type 1 fills up to
 * three top cards from the item's top list, and type 2 fills one goods row with rank, title,
 * price, sales and image. The four id arrays are indexed together, so index i names the card,
 * image, title and price of rank i+1. Clicks are registered as child clicks on cards and rows for
 * the adapter's owner to handle.
 */
package com.minovan.shoppingguide.page.rank.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.minovan.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * The rank list: a type-1 top row of the cards of ranks 1 to 3 (a card without goods is hidden),
 * then a type-2 row per further goods.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * All four arrays must keep the same length and order, because one loop index reads all of
     * them.
     */
    private static final int[] CARDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private static final int[] IMAGES = {R.id.img_rank_1, R.id.img_rank_2, R.id.img_rank_3};
    private static final int[] TITLES = {R.id.tv_rank_1_title, R.id.tv_rank_2_title, R.id.tv_rank_3_title};
    private static final int[] PRICES = {R.id.tv_rank_1_price, R.id.tv_rank_2_price, R.id.tv_rank_3_price};

    public interface OnLoadRetryListener {
        void onLoadRetry();
    }

    private OnLoadRetryListener loadRetryListener;

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        // Type 1 is the top row of three cards; type 2 is one ordinary ranked row.
        addItemType(1, R.layout.item_snap_up_top);
        addItemType(2, R.layout.item_snap_up_list);
    }

    public void setOnLoadRetryListener(OnLoadRetryListener listener) {
        loadRetryListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (helper.getItemViewType() == 1) {
            List<NormGoodsBean> top = item.getRankTopSnap().getData();
            for (int i = 0; i < CARDS.length; i++) {
                // Cards past the end of the list are INVISIBLE, not GONE, so the other cards keep
                // their places. For example, with two goods, ranks 1 and 2 show and rank 3 leaves
                // an empty slot.
                boolean shown = i < top.size();
                helper.getView(CARDS[i]).setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
                if (shown) {
                    NormGoodsBean goods = top.get(i);
                    helper.setText(TITLES[i], goods.getTitle());
                    helper.setText(PRICES[i], goods.getPrice());
                    Glide.with(mContext).load(goods.getImage()).into((ImageView) helper.getView(IMAGES[i]));
                    // Only shown cards get a click listener.
                    helper.addOnClickListener(CARDS[i]);
                }
            }
        } else {
            NormGoodsBean goods = item.getRankListSnap();
            // The rank continues after the three cards. With no headers, the top row sits at
            // position 0, so the first list row is at position 1 and shows 1 - 0 + 3 = 4.
            helper.setText(R.id.tv_snap_up_rank, "" + (helper.getAdapterPosition() - getHeaderLayoutCount() + 3));
            helper.setText(R.id.tv_snap_up_title, goods.getTitle());
            helper.setText(R.id.tv_snap_up_price, goods.getPrice());
            // Concatenating with an empty string turns the sales value into text for setText.
            helper.setText(R.id.tv_snap_up_sales, "" + goods.getSales());
            Glide.with(mContext).load(goods.getImage()).into((ImageView) helper.getView(R.id.img_snap_up_goods));
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }
}
