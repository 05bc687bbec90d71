package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * One wicket of a fall-of-wickets detail (FallOfWicketsDetail "d"): the batsman out, the score and
 * over at his fall, and the line that tells of it.
 */
@JsonRootName("d")
public class ScoreBoardCommentary {

    @JsonProperty("i")
    private int playerId;

    @JsonProperty("r")
    private int runs;

    @JsonProperty("o")
    private float overs;

    @JsonProperty("c")
    private String commentary;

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

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }
}
