/*
 * Jackson reads one bowling object by its capitalised keys. The counts go to ints, the average and
 * economy to floats, and the best figures to a nested BowlingFigAgainstTeam. Every value is kept
 * as sent: nothing is derived, and absent keys leave 0 or null.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Bowling": a player's bowling record in one match type.
 */
@JsonRootName("Bowling")
public class PlayerBowlingProfile implements Serializable {

    @JsonProperty("Matches")
    private int matches;

    @JsonProperty("Innings")
    private int innings;

    /**
     * A whole count of deliveries, kept as an int. Nothing here converts it to overs.
     */
    @JsonProperty("Balls")
    private int balls;

    @JsonProperty("RunsGiven")
    private int runsGiven;

    @JsonProperty("Wickets")
    private int wickets;

    @JsonProperty("Average")
    private float average;

    /**
     * Taken as sent. With Balls 24 and RunsGiven 30, the usual figure would be 7.5 runs an over
     * (30 / (24 / 6)), but no code here derives or checks it.
     */
    @JsonProperty("Economy")
    private float economy;

    @JsonProperty("FiveWickets")
    private int fiveWickets;

    /**
     * A nested object, not a number. It stays null when "BBI" is absent.
     */
    @JsonProperty("BBI")
    private BowlingFigAgainstTeam bestBowling;

    public int getMatches() {
        return matches;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public int getInnings() {
        return innings;
    }

    public void setInnings(int innings) {
        this.innings = innings;
    }

    public int getBalls() {
        return balls;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public int getRunsGiven() {
        return runsGiven;
    }

    public void setRunsGiven(int runsGiven) {
        this.runsGiven = runsGiven;
    }

    public int getWickets() {
        return wickets;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public float getEconomy() {
        return economy;
    }

    public void setEconomy(float economy) {
        this.economy = economy;
    }

    public int getFiveWickets() {
        return fiveWickets;
    }

    public void setFiveWickets(int fiveWickets) {
        this.fiveWickets = fiveWickets;
    }

    public BowlingFigAgainstTeam getBestBowling() {
        return bestBowling;
    }

    public void setBestBowling(BowlingFigAgainstTeam bestBowling) {
        this.bestBowling = bestBowling;
    }
}
