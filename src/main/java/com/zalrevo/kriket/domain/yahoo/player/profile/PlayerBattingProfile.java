/*
 * Jackson reads one batting object by the capitalised keys in the annotations: counts as ints, the
 * average and strike rate as floats, the highest score as a nested RunsScored, and the dismissals
 * from an array of PlayerDismissal. No figure is derived or checked here, and each getter returns
 * the value read or its default.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PlayerMatchStats "Batting": a player's batting record in one match type.
 */
@JsonRootName("Batting")
public class PlayerBattingProfile implements Serializable {

    @JsonProperty("Matches")
    private int matches;

    @JsonProperty("Innings")
    private int innings;

    @JsonProperty("NotOuts")
    private int notOuts;

    @JsonProperty("Runs")
    private int runs;

    /**
     * Read as a nested RunsScored object, unlike Runs, which is a plain int.
     */
    @JsonProperty("HighestScore")
    private RunsScored highestScore;

    /**
     * Taken as sent, not computed from Runs, Innings and NotOuts. For example, Runs 100, Innings 5
     * and NotOuts 1 would give 25.0 only if the JSON says 25.
     */
    @JsonProperty("Average")
    private float average;

    @JsonProperty("StrikeRate")
    private float strikeRate;

    @JsonProperty("Hundreds")
    private int hundreds;

    @JsonProperty("Fifties")
    private int fifties;

    @JsonProperty("Fours")
    private int fours;

    @JsonProperty("Sixes")
    private int sixes;

    /**
     * Starts as an empty list, so a profile without "Dismissal" gives an empty list, not null. An
     * explicit JSON null or setDismissals(null) still leaves null. A lone object is not wrapped
     * into a list the way Aliases' deserializer handles a lone name, so under Jackson's defaults
     * it fails the read.
     */
    @JsonProperty("Dismissal")
    private List<PlayerDismissal> dismissals = new ArrayList<PlayerDismissal>();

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

    public int getNotOuts() {
        return notOuts;
    }

    public void setNotOuts(int notOuts) {
        this.notOuts = notOuts;
    }

    public int getRuns() {
        return runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public RunsScored getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(RunsScored highestScore) {
        this.highestScore = highestScore;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public float getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(float strikeRate) {
        this.strikeRate = strikeRate;
    }

    public int getHundreds() {
        return hundreds;
    }

    public void setHundreds(int hundreds) {
        this.hundreds = hundreds;
    }

    public int getFifties() {
        return fifties;
    }

    public void setFifties(int fifties) {
        this.fifties = fifties;
    }

    public int getFours() {
        return fours;
    }

    public void setFours(int fours) {
        this.fours = fours;
    }

    public int getSixes() {
        return sixes;
    }

    public void setSixes(int sixes) {
        this.sixes = sixes;
    }

    /**
     * Returns the stored list itself, so additions through it change this profile.
     */
    public List<PlayerDismissal> getDismissals() {
        return dismissals;
    }

    public void setDismissals(List<PlayerDismissal> dismissals) {
        this.dismissals = dismissals;
    }
}
