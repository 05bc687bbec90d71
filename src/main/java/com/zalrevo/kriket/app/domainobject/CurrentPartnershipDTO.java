/*
 * Describes the partnership at the crease: combined runs and balls, plus id, display name, runs
 * and balls for each of the two batsmen, and a boolean endBallId flag. It is a serializable bean
 * of getter and setter pairs. No rule here ties the combined totals to the per-batsman figures, so
 * the code that fills it keeps them consistent.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class CurrentPartnershipDTO implements Serializable {

    /**
     * With serialVersionUID fixed at 1, Java serialization accepts streams written by earlier
     * shapes of the class. Changing the value makes those streams unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ballsConsumed and runsScored are stored values for the pair, not sums computed from the
     * batsman fields below.
     */
    private Integer ballsConsumed;

    private Integer runsScored;

    private Long batsman1Id;

    private String batsman1DisplayName;

    private Integer batsman1RunsScored;

    private Integer batsman1BallsFaced;

    private Integer batsman2RunsScored;

    private Integer batsman2BallsFaced;

    private Long batsman2Id;

    private String batsman2DisplayName;

    /**
     * endBallId is a primitive boolean, so it defaults to false and its getter is isEndBallId.
     */
    private boolean endBallId;

    public Integer getBallsConsumed() {
        return ballsConsumed;
    }

    public void setBallsConsumed(Integer ballsConsumed) {
        this.ballsConsumed = ballsConsumed;
    }

    public Integer getRunsScored() {
        return runsScored;
    }

    public void setRunsScored(Integer runsScored) {
        this.runsScored = runsScored;
    }

    public Long getBatsman1Id() {
        return batsman1Id;
    }

    public void setBatsman1Id(Long batsman1Id) {
        this.batsman1Id = batsman1Id;
    }

    public String getBatsman1DisplayName() {
        return batsman1DisplayName;
    }

    public void setBatsman1DisplayName(String batsman1DisplayName) {
        this.batsman1DisplayName = batsman1DisplayName;
    }

    public Integer getBatsman1RunsScored() {
        return batsman1RunsScored;
    }

    public void setBatsman1RunsScored(Integer batsman1RunsScored) {
        this.batsman1RunsScored = batsman1RunsScored;
    }

    public Integer getBatsman1BallsFaced() {
        return batsman1BallsFaced;
    }

    public void setBatsman1BallsFaced(Integer batsman1BallsFaced) {
        this.batsman1BallsFaced = batsman1BallsFaced;
    }

    public Integer getBatsman2RunsScored() {
        return batsman2RunsScored;
    }

    public void setBatsman2RunsScored(Integer batsman2RunsScored) {
        this.batsman2RunsScored = batsman2RunsScored;
    }

    public Integer getBatsman2BallsFaced() {
        return batsman2BallsFaced;
    }

    public void setBatsman2BallsFaced(Integer batsman2BallsFaced) {
        this.batsman2BallsFaced = batsman2BallsFaced;
    }

    public Long getBatsman2Id() {
        return batsman2Id;
    }

    public void setBatsman2Id(Long batsman2Id) {
        this.batsman2Id = batsman2Id;
    }

    public String getBatsman2DisplayName() {
        return batsman2DisplayName;
    }

    public void setBatsman2DisplayName(String batsman2DisplayName) {
        this.batsman2DisplayName = batsman2DisplayName;
    }

   
    public boolean isEndBallId() {
        return endBallId;
    }

    public void setEndBallId(boolean endBallId) {
        this.endBallId = endBallId;
    }

    /**
     * toString reports only runsScored, so logging this object shows no batsman identity or ball
     * counts.
     */
    @Override
    public String toString() {
        return "CurrentPartnershipDTO{" +
                ", runsScored=" + runsScored +
                '}';
    }
}
