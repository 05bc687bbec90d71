package com.zalrevo.kriket.app.enums;

//NEVER APPEND ANY VALUE
public enum CommentaryViewType {
    /**
     * The declared order fixes ordinal(): END_OF_OVER is 0, COMMENTARY 1.
     */
    END_OF_OVER, COMMENTARY;
    //NEVER APPEND ANY VALUE
}
