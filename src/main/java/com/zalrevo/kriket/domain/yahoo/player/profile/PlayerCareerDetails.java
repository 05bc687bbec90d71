/*
 * Jackson reads the nested "Style" object into a PlayerStyle and the "MatchStats" array into
 * PlayerMatchStats entries, one per match type.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.zalrevo.kriket.domain.yahoo.player.styles.PlayerStyle;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PlayerProfile "CareerDetails": the player's styles and his statistics per match type.
 */
@JsonRootName("CareerDetails")
public class PlayerCareerDetails implements Serializable {

    @JsonProperty("Style")
    private PlayerStyle playerStyle;

    /**
     * Starts empty, so a profile with no "MatchStats" key gives an empty list rather than null.
     * The getter returns this same list, not a copy.
     */
    @JsonProperty("MatchStats")
    private List<PlayerMatchStats> playerMatchStats = new ArrayList<PlayerMatchStats>();

    public PlayerStyle getPlayerStyle() {
        return playerStyle;
    }

    public void setPlayerStyle(PlayerStyle playerStyle) {
        this.playerStyle = playerStyle;
    }

    public List<PlayerMatchStats> getPlayerMatchStats() {
        return playerMatchStats;
    }

    public void setPlayerMatchStats(List<PlayerMatchStats> playerMatchStats) {
        this.playerMatchStats = playerMatchStats;
    }
}
