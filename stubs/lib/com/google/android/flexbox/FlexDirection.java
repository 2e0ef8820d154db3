// Stand-in for flexbox's FlexDirection (com.google.android.flexbox), not served by Maven Central:
// written here from its callers.
package com.google.android.flexbox;

public interface FlexDirection {
    /** Items run in lines from left to right. */
    int ROW = 0;
}
