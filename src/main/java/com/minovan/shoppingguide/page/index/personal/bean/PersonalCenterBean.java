/*
 * Carries the personal center data: the user block, the urls for the order page and the point
 * rules, withdraw and store pages, and image entries for the activity picture and the grids. It
 * has only getters, so every value stays as it was received.
 */
package com.minovan.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * 个人中心数据
 */
public class PersonalCenterBean {

    /**
     * 未登录时为 null
     */
    private User user;
    private String order_url;
    private String point_rules_url;
    private String point_withdraw_url;
    private String point_store_url;
    /**
     * A single entry, unlike the three lists below.
     */
    private Entry config_act;
    private List<Entry> tk_tools;
    private List<Entry> activities;
    private List<Entry> tools;

    public User getUser() {
        return user;
    }

    public String getOrder_url() {
        return order_url;
    }

    public String getPoint_rules_url() {
        return point_rules_url;
    }

    public String getPoint_withdraw_url() {
        return point_withdraw_url;
    }

    public String getPoint_store_url() {
        return point_store_url;
    }

    public Entry getConfig_act() {
        return config_act;
    }

    public List<Entry> getTk_tools() {
        return tk_tools;
    }

    public List<Entry> getActivities() {
        return activities;
    }

    public List<Entry> getTools() {
        return tools;
    }

    public static class User {
        private String name;
        private String logo;
        /**
         * The user's point count, held as a whole number.
         */
        private int point;
        /**
         * 1 今日已签到
         */
        private int sign_status;
        /**
         * Reminder text for signing in, kept beside sign_status.
         */
        private String sign_remind;
        /**
         * Held as text, not as a number.
         */
        private String estimate_this_month;
        private String estimate_last_month;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getPoint() {
            return point;
        }

        public int getSign_status() {
            return sign_status;
        }

        public String getSign_remind() {
            return sign_remind;
        }

        public String getEstimate_this_month() {
            return estimate_this_month;
        }

        public String getEstimate_last_month() {
            return estimate_last_month;
        }
    }

    /**
     * 图片入口 (活动图、宫格)
     */
    public static class Entry {
        /**
         * Shown as the grid cell's text by PersonalEntryGridAdapter.
         */
        private String name;
        /**
         * Loaded into the grid cell's icon with Glide.
         */
        private String image;
        /**
         * Not read by PersonalEntryGridAdapter.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
