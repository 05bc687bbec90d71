package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * One fall of wicket in a past innings (SeriesPastInnings "fw"): the wicket's number, the batsman
 * out, and the score and over at his fall.
 */
@JsonRootName("fw")
public class FallOfWickets {

    @JsonProperty("w")
    private int wicketNumber;

    @JsonProperty("i")
    private int playerId;

    @JsonProperty("r")
    private int runs;

    @JsonProperty("o")
    private float overs;

    public int getWicketNumber() {
        return wicketNumber;
    }

    public void setWicketNumber(int wicketNumber) {
        this.wicketNumber = wicketNumber;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getRuns() {
        return runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public float getOvers() {
        return overs;
    }

    public void setOvers(float overs) {
        this.overs = overs;
    }
}
