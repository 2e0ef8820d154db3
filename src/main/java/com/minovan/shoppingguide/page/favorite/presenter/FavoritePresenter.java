package com.minovan.shoppingguide.page.favorite.presenter;

/**
 * 收藏 Presenter 接口
 */
public interface FavoritePresenter {

    void init();

    /**
     * @param type 70002 首次加载, 70001 刷新
     */
    void loadData(int type);
}
