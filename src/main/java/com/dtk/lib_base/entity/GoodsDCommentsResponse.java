/*
 * Holds what Gson parses from the getGoodsComments answer for one goods. It carries two lists:
 * keyword tags, each with the number of comments that use it, and the comments themselves, each
 * with its author, text and date. Either list is null when the server leaves its key out.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * Comments of one goods: the keyword tags with their counts and the comments themselves.
 */
public class GoodsDCommentsResponse {

    private List<Keyword> keywords;
    private List<Comment> comments;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * A tag word with its count, for example a word and the number of comments that mention it.
     */
    public static class Keyword {
        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }

    public static class Comment {
        private String nick;
        private String content;
        /**
         * The date stays the text the server sent; nothing here parses it.
         */
        private String date;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
