/*
 * Holds the data of one goods for its share poster: two id strings, a picture list, several price
 * fields kept as strings, a title, an int flag and an end time. Each field is read through a
 * getter.
 */
package com.minovan.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods that a poster is made for; it travels as a Serializable extra and argument.
 */
public class GoodsShareBean implements Serializable {
    private String id;
    private String goods_id;
    /**
     * The getter returns this same list, so a change made through it changes the bean; the bean
     * serializes only if the list object itself is serializable.
     */
    private List<String> pic_list;
    /**
     * Prices stay strings and are never parsed here, so whatever format the server sends is kept
     * as it is.
     */
    private String quan_price;
    private String origin;
    private String original_price;
    private String price;
    private String goods_price_text;
    private String goods_price_type;
    /**
     * An int rather than a boolean; the bean keeps any value it is given and does not check it.
     */
    private int is_tmall;
    private String title;
    /**
     * Seconds since the epoch.
     */
    private long goods_end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public void setGoods_price_text(String goods_price_text) {
        this.goods_price_text = goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing with
     * System.currentTimeMillis(), so 90 seconds becomes 90000 ms.
     */
    public long getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }
}
