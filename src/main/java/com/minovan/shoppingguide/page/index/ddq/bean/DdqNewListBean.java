package com.minovan.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One goods of a flash-sale round.
 */
public class DdqNewListBean extends NormGoodsBean {
}
