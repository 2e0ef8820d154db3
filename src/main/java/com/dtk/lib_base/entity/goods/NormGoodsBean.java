/*
 * Holds a goods as Gson parses it from the list answers (goodsList, getNineGoodsList, and the rank
 * list data). Fields are matched to JSON keys by name, so original_price must keep its underscore.
 * Prices stay text, which NumberUtil.formatPrice turns into display form.
 */
package com.dtk.lib_base.entity.goods;

/**
 * A goods as the lists receive it.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getSales() {
        return sales;
    }
}
