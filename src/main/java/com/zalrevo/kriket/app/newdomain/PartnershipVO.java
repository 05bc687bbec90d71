/*
 * Carries one partnership record between two batsmen as a Jackson-mapped bean, with short JSON
 * keys in place of the long field names. Each value is a boxed type, so any field left unset stays
 * null, and the class-level inclusion rule drops it from the serialized JSON instead of writing
 * null. Nothing here computes or checks values. Callers fill the fields through the setters and
 * read them back through the getters, and no field is derived from another.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * NON_NULL means a consumer must treat a missing key as unset, not as zero or false. For example,
 * a record with only wicketNum=1 and partnershipRuns=34 set serializes to just the keys wn and pr.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PartnershipVO implements Serializable {

	@JsonProperty("wn")
    private Integer wicketNum;
	@JsonProperty("sb")
	private Long startBallId;
	@JsonProperty("eb")
	private Long endBallId;
	@JsonProperty("pr")
    private Integer partnershipRuns;
	@JsonProperty("pb")
    private Integer partnershipBalls;
	@JsonProperty("b1")
    private Long batsman1Id;
	@JsonProperty("b1s")
    private Integer batsman1Score;
	@JsonProperty("b1b")
    private Integer batsman1Balls;
	@JsonProperty("b2")
    private Long batsman2Id;
	@JsonProperty("b2s")
    private Integer batsman2Score;
	@JsonProperty("b2b")
    private Integer batsman2Balls;
	/**
	 * The JSON key dpid is attached to this field, and Jackson joins it to getDimissedPlayerId and
	 * setDimissedPlayerId because their derived property name matches the field name. Renaming
	 * only one side would split them into separate JSON properties.
	 */
	@JsonProperty("dpid")
    private Long dimissedPlayerId;
	@JsonProperty("atr")
    private Integer atRuns;
	/**
	 * This is a Double while the run and ball counts are Integers, so a fractional value such as
	 * 12.3 passes through the JSON unchanged.
	 */
	@JsonProperty("ato")
    private Double  atOvers;
	/**
	 * Using Boolean rather than boolean gives this flag and the next three states: true, false, or
	 * null. A null is left out of the JSON entirely.
	 */
	@JsonProperty("ro")
    private Boolean retiredOut;
	@JsonProperty("rno")
    private Boolean retiredNotOut;


    /**
     * Every getter returns the stored wrapper as is. Unboxing a null into an int or long throws
     * NullPointerException, so callers must check first.
     */
    public Integer getWicketNum() {
        return wicketNum;
    }

    public void setWicketNum(Integer wicketNum) {
        this.wicketNum = wicketNum;
    }

    public Long getBatsman1Id() {
        return batsman1Id;
    }

    public void setBatsman1Id(Long batsman1Id) {
        this.batsman1Id = batsman1Id;
    }

    public Long getBatsman2Id() {
        return batsman2Id;
    }

    public void setBatsman2Id(Long batsman2Id) {
        this.batsman2Id = batsman2Id;
    }

    public Long getStartBallId() {
        return startBallId;
    }

    public void setStartBallId(Long startBallId) {
        this.startBallId = startBallId;
    }

    public Long getEndBallId() {
        return endBallId;
    }

    public void setEndBallId(Long endBallId) {
        this.endBallId = endBallId;
    }

    public Integer getPartnershipRuns() {
        return partnershipRuns;
    }

    public void setPartnershipRuns(Integer partnershipRuns) {
        this.partnershipRuns = partnershipRuns;
    }

    public Integer getPartnershipBalls() {
        return partnershipBalls;
    }

    public void setPartnershipBalls(Integer partnershipBalls) {
        this.partnershipBalls = partnershipBalls;
    }

    public Integer getBatsman1Score() {
        return batsman1Score;
    }

    public void setBatsman1Score(Integer batsman1Score) {
        this.batsman1Score = batsman1Score;
    }

    public Integer getBatsman1Balls() {
        return batsman1Balls;
    }

    public void setBatsman1Balls(Integer batsman1Balls) {
        this.batsman1Balls = batsman1Balls;
    }

    public Integer getBatsman2Score() {
        return batsman2Score;
    }

    public void setBatsman2Score(Integer batsman2Score) {
        this.batsman2Score = batsman2Score;
    }

    public Integer getBatsman2Balls() {
        return batsman2Balls;
    }

    public void setBatsman2Balls(Integer batsman2Balls) {
        this.batsman2Balls = batsman2Balls;
    }

    public Long getDimissedPlayerId() {
        return dimissedPlayerId;
    }

    public void setDimissedPlayerId(Long dimissedPlayerId) {
        this.dimissedPlayerId = dimissedPlayerId;
    }

    public Integer getAtRuns() {
        return atRuns;
    }

    public void setAtRuns(Integer atRuns) {
        this.atRuns = atRuns;
    }

    public Double getAtOvers() {
        return atOvers;
    }

    public void setAtOvers(Double atOvers) {
        this.atOvers = atOvers;
    }

    public Boolean getRetiredOut() {
        return retiredOut;
    }

    public void setRetiredOut(Boolean retiredOut) {
        this.retiredOut = retiredOut;
    }

    public Boolean getRetiredNotOut() {
        return retiredNotOut;
    }

    public void setRetiredNotOut(Boolean retiredNotOut) {
        this.retiredNotOut = retiredNotOut;
    }
}
