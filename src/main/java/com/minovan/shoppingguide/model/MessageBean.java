/*
 * Holds one message as Gson parses it from the userMessages answer; the date stays the server's
 * text.
 */
package com.minovan.shoppingguide.model;

/** A message to the user. */
public class MessageBean {

    private String title;
    private String content;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
