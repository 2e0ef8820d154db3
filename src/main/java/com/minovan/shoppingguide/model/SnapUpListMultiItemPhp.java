/*
 * Wraps one row of the rank list for a multi-type adapter. The adapter chooses the layout from
 * itemType, fixed at construction. A type 1 row carries the whole SnapUpListItemEntityPhp in
 * rankTopSnap, and a type 2 row carries one goods in rankListSnap.
 */
package com.minovan.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A row of the rank list: type 1 is the top row (ranks 1 to 3), type 2 one further goods.
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {

    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    /**
     * The constructor sets no payload, so the setter that matches the type must be called before
     * the row is bound.
     */
    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    /**
     * Gives the top row the banner, deadline and server time along with the full goods list.
     */
    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
