/*
 * Jackson-bound pair for a runs figure: the not_out key kept as text and the content key as an
 * int.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

@JsonRootName("RunsScored")
public class RunsScored implements Serializable {
    @JsonProperty("not_out")
    private String notOut;

    /**
     * Primitive int, so an absent content key leaves 0.
     */
    @JsonProperty("content")
    private int content;

    public String getNotOut() {
        return notOut;
    }

    public void setNotOut(String notOut) {
        this.notOut = notOut;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
