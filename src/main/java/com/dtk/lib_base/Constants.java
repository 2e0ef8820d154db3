package com.dtk.lib_base;

public class Constants {

    /** Bundle and intent key of a Serializable bean handed to a page. */
    public static final String INTENT_KEY_BEAN = "intent_key_bean";
}
