/*
 * Jackson fills four int counts from the capitalised keys, and an absent key leaves 0.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Captain": the matches a player led in one match type, and how they ended.
 */
@JsonRootName("Captain")
public class PlayerCaptaincyDetail implements Serializable {

    /**
     * Nothing here checks that Won, Lost and Drawn add up to Matches. For example, 10 matches with
     * 4 won, 3 lost and 2 drawn is kept as it is, leaving one match unaccounted for.
     */
    @JsonProperty("Matches")
    private int matches;

    @JsonProperty("Won")
    private int won;

    @JsonProperty("Lost")
    private int lost;

    @JsonProperty("Drawn")
    private int drawn;

    public int getMatches() {
        return matches;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getDrawn() {
        return drawn;
    }

    public void setDrawn(int drawn) {
        this.drawn = drawn;
    }
}
