package com.zalrevo.kriket.app.enums;

//NEVER APPEND ANY VALUE
public enum CommentaryType {
    /**
     * The declared order fixes ordinal(): FULL is 0, RECENT 1, NONE 2.
     */
    FULL, RECENT, NONE;
    //NEVER APPEND ANY VALUE
}
