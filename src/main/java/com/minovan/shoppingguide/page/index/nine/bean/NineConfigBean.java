/*
 * Holds the nine config: navigation entries for the top row and tab entries for the pager pages.
 */
package com.minovan.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The nine tab: its navigation row and its pages, each entry naming a goods tag.
 */
public class NineConfigBean {

    private List<Entry> navigation;
    private List<Entry> tabs;

    public List<Entry> getNavigation() {
        return navigation;
    }

    public List<Entry> getTabs() {
        return tabs;
    }

    public static class Entry {
        private String title;
        private String image;
        /**
         * The goods tag that a page lists or that a navigation entry opens.
         */
        private String tag;
        /**
         * Matched against the url given to IndexNinePresenter.jumpToPage to pick a page.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }
    }
}
