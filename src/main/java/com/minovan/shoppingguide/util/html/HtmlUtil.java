package com.minovan.shoppingguide.util.html;

/** Wraps an HTML fragment in a page that fits the phone's width. */
public class HtmlUtil {

    public static String format(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{word-wrap:break-word}</style></head><body>"
                + content + "</body></html>";
    }
}
