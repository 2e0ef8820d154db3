// Stand-in for flexbox's JustifyContent (com.google.android.flexbox), not served by Maven
// Central: written here from its callers.
package com.google.android.flexbox;

public interface JustifyContent {
    /** Items are packed at the start of each line. */
    int FLEX_START = 0;
}
