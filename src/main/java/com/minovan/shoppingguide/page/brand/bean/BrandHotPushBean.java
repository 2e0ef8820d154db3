/*
 * Carries one featured goods item for a brand: identifiers, a picture, prices and coupon amount as
 * doubles, int flags for store type, display text and several label objects. Every accessor only
 * reads or writes its own field, with no checks or conversions. So a value such as discount is
 * stored as given, not computed from yuanjia and jiage. The nested NormalLabel type wraps a single
 * image string and backs the smallLabel and normalLabel fields, while the other label fields use
 * BrandLabel.
 */
package com.minovan.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * 品牌精选商品item数据
 */
public class BrandHotPushBean {
    /**
     * brandId : 品牌ID
     * id : id
     * pic : 图片
     * quanJine : 券金额
     * yuanjia : 原价
     * jiage : 现价
     * discount : 折扣
     * tmall : 是否天猫
     * flagshipStore : 是否是旗舰店
     * isHaitao : 是否是海淘
     * sellerId : 商家ID
     * dtitle : 标题
     */

    private String brandId;
    private String id;
    private String pic;
    /**
     * Money amounts are doubles, so sums or differences of them can carry binary rounding. Format
     * them for display rather than comparing them for exact equality.
     */
    private double quanJine;
    private double yuanjia;
    private double jiage;
    private double discount;
    /**
     * These three store flags are ints, not booleans. Nothing here attaches meaning to particular
     * values, so callers decide how a value maps to yes or no.
     */
    private int tmall;
    private int flagshipStore;
    private int isHaitao;
    private String sellerId;
    private String dtitle;
    /**
     * 标签2
     */
    private String labelTwo;
    /**
     * 卖点
     */
    private String sellDear;
    /**
     * 卖点是否展示
     */
    private boolean isShowSellPoint;
    /**
     * Both fields use the nested NormalLabel, which holds only an image string, unlike
     * goodsLabelOne and the brand labels that use BrandLabel.
     */
    private NormalLabel smallLabel;
    private NormalLabel normalLabel;
    private BrandLabel goodsLabelOne;
    /**
     * 是否显示销量
     */
    private boolean showSaleCount;
    /**销量文案**/
    private String xiaoliangText;
    /**
     * 品牌专属标签1
     */
    private BrandLabel brandLabelOne;
    /**
     * 品牌专属标签2
     */
    private BrandLabel brandLabelTwo;

    /**
     * The list is stored by reference: the getter returns the same list object the setter
     * received, so changes through either are shared. It stays null until set.
     */
    private List<BrandLabel> goodsLabels;

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    /**
     * The field keeps its is prefix while the accessors are named isShowSellPoint and
     * setShowSellPoint. Bean-property introspection therefore sees a property called
     * showSellPoint.
     */
    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Minimal label holding one image reference. Being static, it can be created without an
     * enclosing BrandHotPushBean instance.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

}
