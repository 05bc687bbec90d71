/*
 * Binds one dismissal entry from JSON under the root name "Dismissal", keeping its "type" and
 * "content" keys as plain strings.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

@JsonRootName(value="Dismissal")
public class PlayerDismissal implements Serializable{

    /**
     * The JSON key is "type" but the field is dismissalType; the annotation keeps that mapping if
     * the field is renamed.
     */
    @JsonProperty("type")
    private String dismissalType;

    @JsonProperty("content")
    private String content;

    public String getDismissalType() {
        return dismissalType;
    }

    public void setDismissalType(String dismissalType) {
        this.dismissalType = dismissalType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
