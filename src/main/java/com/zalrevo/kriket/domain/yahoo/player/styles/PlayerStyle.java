/*
 * Jackson-bound holder for a player's batting and bowling style, mapped from the capitalised JSON
 * keys Batting and Bowling; unlike the profile classes it does not implement Serializable.
 */
package com.zalrevo.kriket.domain.yahoo.player.styles;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("Style")
public class PlayerStyle {

    @JsonProperty("Batting")
    private  String playerBattingStyle;

    /**
     * The getter and setter keep this field's lowercase b, which keeps them tied to the Bowling
     * key.
     */
    @JsonProperty("Bowling")
    private  String playerbowlingStyle;

    public String getPlayerBattingStyle() {
        return playerBattingStyle;
    }

    public void setPlayerBattingStyle(String playerBattingStyle) {
        this.playerBattingStyle = playerBattingStyle;
    }

    public String getPlayerbowlingStyle() {
        return playerbowlingStyle;
    }

    public void setPlayerbowlingStyle(String playerbowlingStyle) {
        this.playerbowlingStyle = playerbowlingStyle;
    }
}
