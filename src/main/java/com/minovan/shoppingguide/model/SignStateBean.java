package com.minovan.shoppingguide.model;

/** The user's daily sign-in state, points and unread messages. */
public class SignStateBean {

    private boolean signed;
    private int points;
    private int unread;

    public boolean isSigned() {
        return signed;
    }

    public int getPoints() {
        return points;
    }

    public int getUnread() {
        return unread;
    }
}
