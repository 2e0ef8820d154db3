/*
 * Holds four string values for a brand page header, two picture references and two names, with a
 * getter and a setter per field. The object can be filled by a deserializer or by hand and read
 * back unchanged.
 */
package com.minovan.shoppingguide.page.brand.bean;

/**
 * 品牌头部配置
 */
public class BrandBGConfigBean {

    /**
     * bannerPic : string
     * navName : string
     * topBannerPic : string
     * topPageName : string
     */

    private String bannerPic;
    /**
     * Every field stays null until its setter runs, and no getter supplies a default.
     */
    private String navName;
    private String topBannerPic;
    private String topPageName;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getTopBannerPic() {
        return topBannerPic;
    }

    public void setTopBannerPic(String topBannerPic) {
        this.topBannerPic = topBannerPic;
    }

    public String getTopPageName() {
        return topPageName;
    }

    public void setTopPageName(String topPageName) {
        this.topPageName = topPageName;
    }
}
