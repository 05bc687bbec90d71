/*
 * Jackson fills three int counts from the capitalised keys. Each absent key leaves 0, and nothing
 * is derived.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Fielding": a player's catches and stumpings in one match type.
 */
@JsonRootName("Fielding")
public class PlayerFieldingProfile implements Serializable {

    /**
     * Read on its own, not as a sum of the other counts. For example, 5 catches and 2 stumpings in
     * 3 matches keeps all three numbers as sent.
     */
    @JsonProperty("Matches")
    private int matches;

    @JsonProperty("Catches")
    private int catches;

    @JsonProperty("Stumpings")
    private int stumpings;

    public int getMatches() {
        return matches;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public int getCatches() {
        return catches;
    }

    public void setCatches(int catches) {
        this.catches = catches;
    }

    public int getStumpings() {
        return stumpings;
    }

    public void setStumpings(int stumpings) {
        this.stumpings = stumpings;
    }
}
