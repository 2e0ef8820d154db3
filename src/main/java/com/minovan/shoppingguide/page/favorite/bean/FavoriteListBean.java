/*
 * A read-only bean, since its fields have getters only; FavoriteGoods adds an int invalid flag to
 * NormGoodsBean.
 */
package com.minovan.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * 收藏列表: 当前筛选的商品及全部/失效数量
 */
public class FavoriteListBean {

    private int total;
    private int invalid_total;
    /**
     * May be null; FavoriteGoodsAdapter.setGoodsList treats null as an empty list.
     */
    private List<FavoriteGoods> list;

    public int getTotal() {
        return total;
    }

    public int getInvalid_total() {
        return invalid_total;
    }

    public List<FavoriteGoods> getList() {
        return list;
    }

    public static class FavoriteGoods extends NormGoodsBean {
        /**
         * 1 已失效
         */
        private int invalid;

        public int getInvalid() {
            return invalid;
        }
    }
}
