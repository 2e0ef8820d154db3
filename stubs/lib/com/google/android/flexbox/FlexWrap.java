// Stand-in for flexbox's FlexWrap (com.google.android.flexbox), not served by Maven Central:
// written here from its callers.
package com.google.android.flexbox;

public interface FlexWrap {
    /** Items that don't fit the line start a new one. */
    int WRAP = 1;
}
