/*
 * Describes a single delivery for ball-by-ball commentary: its position (ball id, over and ball
 * number, type), running over and innings totals, the text commentary, dismissal details with up
 * to two fielders, and a per-source breakdown of the runs. Fields map to short JSON keys through
 * @JsonProperty, except the view type, which has no annotation and goes out under its bean name
 * through its getter. Callers set values one by one with no validation or cross-checking, and
 * toString dumps every field for logging.
 */
package com.zalrevo.kriket.app.newdomain;

import com.zalrevo.kriket.app.enums.CommentaryViewType;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommentaryVO implements Serializable {
	/**
	 * A fixed serial version; changing it stops instances serialized earlier from being read back.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("bid")
	private Integer ballId;

	@JsonProperty("ovn")
	private Integer overNum;

	@JsonProperty("bn")
	private Integer ballNum;

	@JsonProperty("bt")
	private String ballType;

	@JsonProperty("ieov")
	private Boolean isEndOfOver;

	/**
	 * The in-over and as-of-now counters are stored as given; nothing here derives them from the
	 * per-ball run fields, so callers must keep them consistent.
	 */
	@JsonProperty("wkiov")
	private Integer wicketsInThisOver;

	@JsonProperty("texiov")
	private Integer teamExtrasInThisOver;

	@JsonProperty("riov")
	private Integer runsInThisOver;

	@JsonProperty("prbwr")
	private Long prevBowler;

	@JsonProperty("anwkt")
	private Integer asOfNowWickets;

	@JsonProperty("anrns")
	private Integer asOfNowRuns;

	@JsonProperty("cm")
	private String commentary;

	@JsonProperty("excm")
	private String expertCommentary;

	@JsonProperty("dis")
	private Boolean dismissed;

	/**
	 * Both fielder ids may be null; nothing in this class ties them to dismissed or
	 * dismissedPlayerId.
	 */
	@JsonProperty("f1")
	private Long fielder1Id;

	@JsonProperty("f2")
	private Long fielder2Id;

	@JsonProperty("dispid")
	private Long dismissedPlayerId;

	@JsonProperty("distc")
	private Long dismissalTypeCode;

	private CommentaryViewType commentaryViewType;

	// Runs info in CommentaryVO

	@JsonProperty("rsofbt")
	private Integer runsScoredOffTheBat;

	@JsonProperty("wr")
	private Integer wideRuns;

	@JsonProperty("nbr")
	private Integer noBallRuns;

	@JsonProperty("byr")
	private Integer byesRuns;

	@JsonProperty("lbyr")
	private Integer legByesRuns;

	@JsonProperty("penr")
	private Integer penaltyRuns;

	@JsonProperty("ifht")
	private Boolean isFreeHit;

	@JsonProperty("isf")
	private Boolean isFour;

	@JsonProperty("iss")
	private Boolean isSix;

	/**
	 * Leaves all fields null, including the view type, which gives Jackson a no-argument
	 * constructor for reading.
	 */
	public CommentaryVO() {
	}

	/**
	 * Presets only the view type; every other field stays null until it is set.
	 */
	public CommentaryVO(CommentaryViewType commentaryViewType) {
		this.commentaryViewType = commentaryViewType;
	}


	public Integer getOverNum() {
		return overNum;
	}

	public void setOverNum(Integer overNum) {
		this.overNum = overNum;
	}

	public Integer getBallNum() {
		return ballNum;
	}

	public void setBallNum(Integer ballNum) {
		this.ballNum = ballNum;
	}

	public Integer getBallId() {
		return ballId;
	}

	public void setBallId(Integer ballId) {
		this.ballId = ballId;
	}

	public String getBallType() {
		return ballType;
	}

	public void setBallType(String ballType) {
		this.ballType = ballType;
	}

	/**
	 * Returns the same field as isEndOfOver(), so the two names always agree.
	 */
	public Boolean getIsEndOfOver() {
		return isEndOfOver;
	}

	public void setIsEndOfOver(Boolean isEndOfOver) {
		this.isEndOfOver = isEndOfOver;
	}

	public Integer getWicketsInThisOver() {
		return wicketsInThisOver;
	}

	public void setWicketsInThisOver(Integer wicketsInThisOver) {
		this.wicketsInThisOver = wicketsInThisOver;
	}

	public Integer getTeamExtrasInThisOver() {
		return teamExtrasInThisOver;
	}

	public void setTeamExtrasInThisOver(Integer teamExtrasInThisOver) {
		this.teamExtrasInThisOver = teamExtrasInThisOver;
	}

	public Integer getRunsInThisOver() {
		return runsInThisOver;
	}

	public void setRunsInThisOver(Integer runsInThisOver) {
		this.runsInThisOver = runsInThisOver;
	}

	public Long getPrevBowler() {
		return prevBowler;
	}

	public void setPrevBowler(Long prevBowler) {
		this.prevBowler = prevBowler;
	}

	public Integer getAsOfNowWickets() {
		return asOfNowWickets;
	}

	public void setAsOfNowWickets(Integer asOfNowWickets) {
		this.asOfNowWickets = asOfNowWickets;
	}

	public Integer getAsOfNowRuns() {
		return asOfNowRuns;
	}

	public void setAsOfNowRuns(Integer asOfNowRuns) {
		this.asOfNowRuns = asOfNowRuns;
	}

	public String getCommentary() {
		return commentary;
	}

	public void setCommentary(String commentary) {
		this.commentary = commentary;
	}

	public String getExpertCommentary() {
		return expertCommentary;
	}

	public void setExpertCommentary(String expertCommentary) {
		this.expertCommentary = expertCommentary;
	}

	/**
	 * Reads the same field as isDismissed() and returns null when the state was never set, so
	 * callers unboxing to boolean must check for null first.
	 */
	public Boolean getDismissed() {
		return dismissed;
	}

	public void setDismissed(Boolean dismissed) {
		this.dismissed = dismissed;
	}

	public Long getFielder1Id() {
		return fielder1Id;
	}

	public void setFielder1Id(Long fielder1Id) {
		this.fielder1Id = fielder1Id;
	}

	public Long getFielder2Id() {
		return fielder2Id;
	}

	public void setFielder2Id(Long fielder2Id) {
		this.fielder2Id = fielder2Id;
	}

	public Long getDismissedPlayerId() {
		return dismissedPlayerId;
	}

	public void setDismissedPlayerId(Long dismissedPlayerId) {
		this.dismissedPlayerId = dismissedPlayerId;
	}

	public Long getDismissalTypeCode() {
		return dismissalTypeCode;
	}

	public void setDismissalTypeCode(Long dismissalTypeCode) {
		this.dismissalTypeCode = dismissalTypeCode;
	}

	public CommentaryViewType getCommentaryViewType() {
		return commentaryViewType;
	}

	public void setCommentaryViewType(CommentaryViewType commentaryViewType) {
		this.commentaryViewType = commentaryViewType;
	}

	public Boolean isEndOfOver() {
		return isEndOfOver;
	}

	public Boolean isDismissed() {
		return dismissed;
	}

	/**
	 * Returns the wrapper Boolean, so an unset flag comes back as null rather than false.
	 */
	public Boolean isSix() {
		return isSix;
	}

	public void setIsSix(Boolean isSix) {
		this.isSix = isSix;
	}

	public Boolean isFour() {
		return isFour;
	}

	public void setIsFour(Boolean isFour) {
		this.isFour = isFour;
	}

	public Integer getRunsScoredOffTheBat() {
		return runsScoredOffTheBat;
	}

	public void setRunsScoredOffTheBat(Integer runsScoredOffTheBat) {
		this.runsScoredOffTheBat = runsScoredOffTheBat;
	}

	public Integer getWideRuns() {
		return wideRuns;
	}

	public void setWideRuns(Integer wideRuns) {
		this.wideRuns = wideRuns;
	}

	public Integer getNoBallRuns() {
		return noBallRuns;
	}

	public void setNoBallRuns(Integer noBallRuns) {
		this.noBallRuns = noBallRuns;
	}

	public Integer getByesRuns() {
		return byesRuns;
	}

	public void setByesRuns(Integer byesRuns) {
		this.byesRuns = byesRuns;
	}

	public Integer getLegByesRuns() {
		return legByesRuns;
	}

	public void setLegByesRuns(Integer legByesRuns) {
		this.legByesRuns = legByesRuns;
	}

	public Integer getPenaltyRuns() {
		return penaltyRuns;
	}

	public void setPenaltyRuns(Integer penaltyRuns) {
		this.penaltyRuns = penaltyRuns;
	}

	/**
	 * Null when the free-hit flag was never set; Boolean.TRUE.equals tests it without unboxing.
	 */
	public Boolean isFreeHit() {
		return isFreeHit;
	}

	public void setIsFreeHit(Boolean isFreeHit) {
		this.isFreeHit = isFreeHit;
	}

	@Override
	public String toString() {
		// Prints the run fields right after ballType, out of declaration order, and puts
		// commentaryViewType last; nulls print as null.
		return "CommentaryVO{" + "ballId=" + ballId + ", overNum=" + overNum + ", ballNum=" + ballNum + ", ballType='"
				+ ballType + '\'' + ", runsScoredOffTheBat=" + runsScoredOffTheBat + ", wideRuns=" + wideRuns
				+ ", noBallRuns=" + noBallRuns + ", byesRuns=" + byesRuns + ", legByesRuns=" + legByesRuns
				+ ", penaltyRuns=" + penaltyRuns + ", isFreeHit=" + isFreeHit + ", isFour=" + isFour + ", isSix=" + isSix
				+ ", isEndOfOver=" + isEndOfOver + ", wicketsInThisOver=" + wicketsInThisOver + ", teamExtrasInThisOver="
				+ teamExtrasInThisOver + ", runsInThisOver=" + runsInThisOver + ", prevBowler=" + prevBowler
				+ ", asOfNowWickets=" + asOfNowWickets + ", asOfNowRuns=" + asOfNowRuns + ", commentary='" + commentary
				+ '\'' + ", expertCommentary='" + expertCommentary + '\'' + ", dismissed=" + dismissed + ", fielder1Id="
				+ fielder1Id + ", fielder2Id=" + fielder2Id + ", dismissedPlayerId=" + dismissedPlayerId
				+ ", dismissalTypeCode=" + dismissalTypeCode + ", commentaryViewType=" + commentaryViewType + '}';
	}
}
