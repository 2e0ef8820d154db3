/*
 * Holds the goods that the goods page opens with. It is Serializable so it can travel as an intent
 * extra, and all its fields are Strings, which serialize as they are.
 */
package com.minovan.shoppingguide.model;

import java.io.Serializable;

/** The goods that the goods page shows, handed on in the intent. */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private String goodsName;
    /**
     * Can be set but has no getter here, so any reader must be the serialized form itself.
     */
    private String eventRoute;

    public String getId() {
        return id;
    }

    /**
     * The id is what the goods page needs to ask for the goods' own data; the image and name can
     * show before that answer comes in.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
