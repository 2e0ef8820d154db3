package com.minovan.shoppingguide.core.state;

/** The tag of the goods list the home tab shows ("-1": none). */
public class ListStateManager {

    private static String tag = "-1";

    public static void setTag(String tag) {
        ListStateManager.tag = tag;
    }
}
