/*
 * Holds one bowler's figures for an innings as a plain serializable bean. The figures are identity
 * and names, totals such as runs conceded, balls, overs and wickets, per-outcome counts, display
 * data and a list of ball entries. It has no logic. Every field starts null and is read and
 * written only through its getter and setter pair, so callers must null-check any boxed count
 * before doing arithmetic on it. No serialVersionUID is declared, so the JVM computes one from the
 * class shape, and adding or removing fields changes it.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.List;

/**
 * Represents Score of Single Bowler.
 */
public class BowlerScoreDTO implements Serializable {
    /**
     * Boxed Long and Integer fields default to null rather than 0, so an unset count can be told
     * apart from a zero count. Unboxing an unset count throws NullPointerException.
     */
    private Long bowlerId;
    private String bowlerDisplayName;
    private String bowlerFullName;
    private Integer runsConceded;
    private Integer ballsBowled;
    /**
     * Overs is stored apart from ballsBowled and nothing here derives one from the other, so
     * whoever fills the bean keeps them consistent.
     */
    private Double overs;
    /**
     * This is a String, not a boolean, so its values come from the code that fills it. The getter
     * getIsInPlayingXI makes bean tools see the property name isInPlayingXI.
     */
    private  String isInPlayingXI;
    private Integer position;
    private Integer noOfDots;
    private Integer noOfOnes;
    private Integer noOfTwos;
    private Integer noOfFours;
    private Integer noOfSixes;
    private Integer noOfWides;
    private Integer noOfNoBalls;
    private Integer wicketsTaken;
    private Integer noOfMaidens;
    private String bowlingStyle;
    /**
     * performerOrder is independent of position, and this class sorts by neither.
     */
    private Integer performerOrder;


    private  String bowlerImageUrl;
    /**
     * The list reference is stored and returned as given, so every holder of it sees the others'
     * changes.
     */
    private List<String> ballByBall;
    public String getBowlerImageUrl() {
        return bowlerImageUrl;
    }

    public void setBowlerImageUrl(String bowlerImageUrl) {
        this.bowlerImageUrl = bowlerImageUrl;
    }



    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }
    public String getIsInPlayingXI() {
        return isInPlayingXI;
    }

    public void setIsInPlayingXI(String isInPlayingXI) {
        this.isInPlayingXI = isInPlayingXI;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getBowlerId() {
        return bowlerId;
    }

    public void setBowlerId(Long bowlerId) {
        this.bowlerId = bowlerId;
    }

    public String getBowlerDisplayName() {
        return bowlerDisplayName;
    }

    public void setBowlerDisplayName(String bowlerDisplayName) {
        this.bowlerDisplayName = bowlerDisplayName;
    }

    public String getBowlerFullName() {
        return bowlerFullName;
    }

    public void setBowlerFullName(String bowlerFullName) {
        this.bowlerFullName = bowlerFullName;
    }

    public Integer getRunsConceded() {
        return runsConceded;
    }

    public void setRunsConceded(Integer runsConceded) {
        this.runsConceded = runsConceded;
    }

    public Integer getBallsBowled() {
        return ballsBowled;
    }

    public void setBallsBowled(Integer ballsBowled) {
        this.ballsBowled = ballsBowled;
    }

    public Integer getNoOfDots() {
        return noOfDots;
    }

    public void setNoOfDots(Integer noOfDots) {
        this.noOfDots = noOfDots;
    }

    public Double getOvers() {
        return overs;
    }

    public void setOvers(Double overs) {
        this.overs = overs;
    }

    public Integer getNoOfOnes() {
        return noOfOnes;
    }

    public void setNoOfOnes(Integer noOfOnes) {
        this.noOfOnes = noOfOnes;
    }

    public Integer getNoOfTwos() {
        return noOfTwos;
    }

    public void setNoOfTwos(Integer noOfTwos) {
        this.noOfTwos = noOfTwos;
    }

    public Integer getNoOfFours() {
        return noOfFours;
    }

    public void setNoOfFours(Integer noOfFours) {
        this.noOfFours = noOfFours;
    }

    public Integer getNoOfSixes() {
        return noOfSixes;
    }

    public void setNoOfSixes(Integer noOfSixes) {
        this.noOfSixes = noOfSixes;
    }

    public Integer getNoOfWides() {
        return noOfWides;
    }

    public void setNoOfWides(Integer noOfWides) {
        this.noOfWides = noOfWides;
    }

    public Integer getNoOfNoBalls() {
        return noOfNoBalls;
    }

    public void setNoOfNoBalls(Integer noOfNoBalls) {
        this.noOfNoBalls = noOfNoBalls;
    }

    public Integer getWicketsTaken() {
        return wicketsTaken;
    }

    public void setWicketsTaken(Integer wicketsTaken) {
        this.wicketsTaken = wicketsTaken;
    }

    public Integer getNoOfMaidens() {
        return noOfMaidens;
    }

    public void setNoOfMaidens(Integer noOfMaidens) {
        this.noOfMaidens = noOfMaidens;
    }

    public List<String> getBallByBall() {
        return ballByBall;
    }

    public void setBallByBall(List<String> ballByBall) {
        this.ballByBall = ballByBall;
    }

    public Integer getPerformerOrder() {
        return performerOrder;
    }

    public void setPerformerOrder(Integer performerOrder) {
        this.performerOrder = performerOrder;
    }
}
