/*
 * Describes one brand entry in a brand listing: a time window and profit strings, brand identity
 * and imagery, counters, a jump target in three forms and a list of featured goods held as
 * BrandHotPushBean objects. Accessors store and return values unchanged. Nothing here checks that
 * endTime follows startTime, that counts are non-negative or that the goods list is non-null.
 */
package com.minovan.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * 品牌页面列表list item数据
 */
public class BrandListItemData {

    /**
     * Times and profits are kept as strings and this class never parses them, so their format is
     * whatever the source supplied.
     */
    private String startTime;
    private String endTime;
    private String longProfit;
    private String selfProfit;
    private String brandId;
    private String brandName;
    private String label;
    private String brandDes;
    private String brandLogo;
    private String backgroundImg;
    /**
     * The counts and maxQuanJia are ints while discount is a double, so a fractional coupon amount
     * cannot be held in maxQuanJia without losing the fraction.
     */
    private int fansNum;
    private int recentSale;
    private int maxQuanJia;
    private double discount;
    /**
     * Navigation is carried three ways: two href strings, a JumpBean and an int jumpType. Nothing
     * in this class keeps them consistent or picks one, so the reader decides which to use.
     */
    private String mjumpHref;
    private String pcjumpHref;
    private JumpBean jump;
    private int jumpType;
    /**
     * Featured goods for this brand, null until set. The getter hands back the same list
     * reference, so a caller that mutates it changes this item's data.
     */
    private List<BrandHotPushBean> hotPush;

    /**
     * 品牌专属标签1
     */
    private BrandLabel brandLabelOne;
    /**
     * 品牌专属标签2
     */
    private BrandLabel brandLabelTwo;


    /**
     * The two brand labels are BrandLabel objects, the same type BrandHotPushBean uses for its own
     * brand labels.
     */
    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }


}
