/*
 * Jackson reads the numeric "id" and the "content" text of one style object. A missing id reads as
 * 0, and missing content reads as null.
 */
package com.zalrevo.kriket.domain.yahoo.player.styles;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * A squad player's bowling style (Squad "bwlstyle"): its code and its text.
 */
@JsonRootName("bwlstyle")
public class BowlingStyle implements Serializable {

    /**
     * Same keys as BattingStyle's, so a code read here is only a bowling style by its place under
     * "bwlstyle".
     */
    @JsonProperty("id")
    private int styleId;

    @JsonProperty("content")
    private String content;

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
