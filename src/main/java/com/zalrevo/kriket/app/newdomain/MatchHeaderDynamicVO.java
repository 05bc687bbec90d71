/*
 * Holds the match header fields that change while a match runs: toss details, status, result and
 * awards, plus a set of lifecycle booleans. Each field maps to a short JSON key through
 * @JsonProperty and has a plain getter and setter. Null reference fields are left out of the JSON.
 * The primitive booleans cannot be null, so they default to false and are written on every
 * serialisation. toString prints every instance field.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MatchHeaderDynamicVO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Nullable Long team ids; while they are null, these keys are left out of the JSON.
	 */
	@JsonProperty("twid")
	private Long tossWonByTeamId;
	
	@JsonProperty("tcid")
	private Long tossCalledByTeamId;

	/**
	 * The toss call and the toss decision are free-form strings, and nothing here restricts their
	 * values.
	 */
	@JsonProperty("tc")
	private String tossCalled;

	@JsonProperty("td")
	private String tossDecision;

	/**
	 * Status is a nested MatchStatusVO object written under mst; statusReason is a separate plain
	 * string.
	 */
	@JsonProperty("mst")
	private MatchStatusVO status;

	@JsonProperty("mstr")
	private String statusReason;

	/**
	 * These four flags are primitives: a header built without them reports false, and Jackson
	 * writes them even though the class omits nulls.
	 */
	@JsonProperty("dk")
	private boolean isDuckWorthLewis;

	@JsonProperty("bo")
	private boolean isBowlout;

	@JsonProperty("so")
	private boolean isSuperOver;

	@JsonProperty("aw")
	private boolean isAwarded;

	/**
	 * Points and bonus points are Integer, so zero and absent differ: 0 is written, and null is
	 * dropped.
	 */
	@JsonProperty("pg")
	private Integer pointsGained;
	
	@JsonProperty("bpg")
	private Integer bonusPointsGained;
	
	/**
	 * Player and team ids for the awards and the winner; each stays null, and so unwritten, until
	 * a setter supplies it.
	 */
	@JsonProperty("mmpid")
	private Long manOfTheMatchPlayerId;
	
	@JsonProperty("mspid")
	private Long manOfTheSeriesPlayerId;
	
	@JsonProperty("wtid")
	private Long wonByTeamId;
	
	/**
	 * how is a string and winMargin an Integer; no code here checks that the two agree or that the
	 * margin is in any range.
	 */
	@JsonProperty("hw")
	private String how;
	
	@JsonProperty("mg")
	private Integer winMargin;
	
	/**
	 * coverage is a primitive boolean, so it always serialises and is false by default.
	 */
	@JsonProperty("cg")
	private boolean coverage;
	
	/**
	 * Same MatchResultTypeVO type as the matchResult in LeaderBoardPerformanceVO, here under the
	 * key mrs.
	 */
	@JsonProperty("mrs")
	private MatchResultTypeVO matchResult;
	
	/**
	 * A mutable Calendar held by reference, so changing the caller's instance after setEndDateTime
	 * also changes this header. Jackson writes a Calendar as epoch milliseconds unless it is
	 * configured otherwise.
	 */
	@JsonProperty("edt")
	private Calendar endDateTime;
	
	/*** flags***/ 

	@JsonProperty("pupd")	
	private boolean playingXIUpdated;	

	/**
	 * Lifecycle flags start false and change only through their setters. No method here ties one
	 * flag to another, so setting matchCompleted leaves matchStarted as it was.
	 */
	@JsonProperty("mhstd")	
	private boolean matchStarted;

	@JsonProperty("mhcltd")	
	private boolean matchCompleted;
	
	
	@JsonProperty("scrver")	
	private boolean scoreVerified;
	
	@JsonProperty("rsltannoun")
	private boolean resultsAnnounced;
	
	@JsonProperty("rwdadded")
	private boolean rewardsAdded;
	
	/**
	 * Two separate refund flags; setting one does not change the other.
	 */
	@JsonProperty("rfndprcdfalclbs")
	private boolean refundsProcessedForAllPools;
	
	@JsonProperty("rfndprcdfunactclbs")
	private boolean refundsProcessedForUnActivatedPools;
	
	@JsonProperty("matsetpcmpltd")
	private boolean matchSetupCompleted;

	public Long getTossWonByTeamId() {
		return tossWonByTeamId;
	}

	public void setTossWonByTeamId(Long tossWonByTeamId) {
		this.tossWonByTeamId = tossWonByTeamId;
	}

	public Long getTossCalledByTeamId() {
		return tossCalledByTeamId;
	}

	public void setTossCalledByTeamId(Long tossCalledByTeamId) {
		this.tossCalledByTeamId = tossCalledByTeamId;
	}

	public String getTossCalled() {
		return tossCalled;
	}

	public void setTossCalled(String tossCalled) {
		this.tossCalled = tossCalled;
	}

	public String getTossDecision() {
		return tossDecision;
	}

	public void setTossDecision(String tossDecision) {
		this.tossDecision = tossDecision;
	}

	public MatchStatusVO getStatus() {
		return status;
	}

	public void setStatus(MatchStatusVO status) {
		this.status = status;
	}

	public String getStatusReason() {
		return statusReason;
	}

	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}

	public boolean isDuckWorthLewis() {
		return isDuckWorthLewis;
	}

	public void setDuckWorthLewis(boolean isDuckWorthLewis) {
		this.isDuckWorthLewis = isDuckWorthLewis;
	}

	public boolean isBowlout() {
		return isBowlout;
	}

	public void setBowlout(boolean isBowlout) {
		this.isBowlout = isBowlout;
	}

	public boolean isSuperOver() {
		return isSuperOver;
	}

	public void setSuperOver(boolean isSuperOver) {
		this.isSuperOver = isSuperOver;
	}

	public boolean isAwarded() {
		return isAwarded;
	}

	public void setAwarded(boolean isAwarded) {
		this.isAwarded = isAwarded;
	}

	public Integer getPointsGained() {
		return pointsGained;
	}

	public void setPointsGained(Integer pointsGained) {
		this.pointsGained = pointsGained;
	}

	public Integer getBonusPointsGained() {
		return bonusPointsGained;
	}

	public void setBonusPointsGained(Integer bonusPointsGained) {
		this.bonusPointsGained = bonusPointsGained;
	}

	public Long getManOfTheMatchPlayerId() {
		return manOfTheMatchPlayerId;
	}

	public void setManOfTheMatchPlayerId(Long manOfTheMatchPlayerId) {
		this.manOfTheMatchPlayerId = manOfTheMatchPlayerId;
	}

	public Long getManOfTheSeriesPlayerId() {
		return manOfTheSeriesPlayerId;
	}

	public void setManOfTheSeriesPlayerId(Long manOfTheSeriesPlayerId) {
		this.manOfTheSeriesPlayerId = manOfTheSeriesPlayerId;
	}

	public Long getWonByTeamId() {
		return wonByTeamId;
	}

	public void setWonByTeamId(Long wonByTeamId) {
		this.wonByTeamId = wonByTeamId;
	}

	public String getHow() {
		return how;
	}

	public void setHow(String how) {
		this.how = how;
	}

	public Integer getWinMargin() {
		return winMargin;
	}

	public void setWinMargin(Integer winMargin) {
		this.winMargin = winMargin;
	}

	public boolean isCoverage() {
		return coverage;
	}

	public void setCoverage(boolean coverage) {
		this.coverage = coverage;
	}

	public MatchResultTypeVO getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(MatchResultTypeVO matchResult) {
		this.matchResult = matchResult;
	}

	public Calendar getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(Calendar endDateTime) {
		this.endDateTime = endDateTime;
	}

	public boolean isPlayingXIUpdated() {
		return playingXIUpdated;
	}

	public void setPlayingXIUpdated(boolean playingXIUpdated) {
		this.playingXIUpdated = playingXIUpdated;
	}

	public boolean isResultsAnnounced() {
		return resultsAnnounced;
	}

	public void setResultsAnnounced(boolean resultsAnnounced) {
		this.resultsAnnounced = resultsAnnounced;
	}

	public boolean isScoreVerified() {
		return scoreVerified;
	}

	public void setScoreVerified(boolean scoreVerified) {
		this.scoreVerified = scoreVerified;
	}

	public boolean isMatchCompleted() {
		return matchCompleted;
	}

	public void setMatchCompleted(boolean matchCompleted) {
		this.matchCompleted = matchCompleted;
	}

	public boolean isMatchStarted() {
		return matchStarted;
	}

	/**
	 * Writes the same isAwarded field as setAwarded, so either setter has the same effect.
	 */
	public void setIsAwarded(boolean isAwarded) {
		this.isAwarded = isAwarded;
	}

	public boolean isRewardsAdded() {
		return rewardsAdded;
	}

	public void setRewardsAdded(boolean rewardsAdded) {
		this.rewardsAdded = rewardsAdded;
	}

	public boolean isRefundsProcessedForAllPools() {
		return refundsProcessedForAllPools;
	}

	public void setRefundsProcessedForAllPools(boolean refundsProcessedForAllPools) {
		this.refundsProcessedForAllPools = refundsProcessedForAllPools;
	}

	public boolean isRefundsProcessedForUnActivatedPools() {
		return refundsProcessedForUnActivatedPools;
	}

	public void setRefundsProcessedForUnActivatedPools(boolean refundsProcessedForUnActivatedPools) {
		this.refundsProcessedForUnActivatedPools = refundsProcessedForUnActivatedPools;
	}

	public boolean isMatchSetupCompleted() {
		return matchSetupCompleted;
	}

	public void setMatchSetupCompleted(boolean matchSetupCompleted) {
		this.matchSetupCompleted = matchSetupCompleted;
	}

	/**
	 * Builds the text by string concatenation. Null references print as "null", and endDateTime
	 * uses Calendar's own toString, which produces long output.
	 */
	@Override
	public String toString() {
		return "MatchHeaderDynamicVO{" +
				"tossWonByTeamId=" + tossWonByTeamId +
				", tossCalledByTeamId=" + tossCalledByTeamId +
				", tossCalled='" + tossCalled + '\'' +
				", tossDecision='" + tossDecision + '\'' +
				", status=" + status +
				", statusReason='" + statusReason + '\'' +
				", isDuckWorthLewis=" + isDuckWorthLewis +
				", isBowlout=" + isBowlout +
				", isSuperOver=" + isSuperOver +
				", isAwarded=" + isAwarded +
				", pointsGained=" + pointsGained +
				", bonusPointsGained=" + bonusPointsGained +
				", manOfTheMatchPlayerId=" + manOfTheMatchPlayerId +
				", manOfTheSeriesPlayerId=" + manOfTheSeriesPlayerId +
				", wonByTeamId=" + wonByTeamId +
				", how='" + how + '\'' +
				", winMargin=" + winMargin +
				", coverage=" + coverage +
				", matchResult=" + matchResult +
				", endDateTime=" + endDateTime +
				", playingXIUpdated=" + playingXIUpdated +
				", matchStarted=" + matchStarted +
				", matchCompleted=" + matchCompleted +
				", scoreVerified=" + scoreVerified +
				", resultsAnnounced=" + resultsAnnounced +
				", rewardsAdded=" + rewardsAdded +
				", refundsProcessedForAllPools=" + refundsProcessedForAllPools +
				", refundsProcessedForUnActivatedPools=" + refundsProcessedForUnActivatedPools +
				", matchSetupCompleted=" + matchSetupCompleted +
				'}';
	}

	/**
	 * The only way to change matchStarted; its getter, isMatchStarted, sits earlier in the class.
	 */
	public void setMatchStarted(boolean matchStarted) {
		this.matchStarted = matchStarted;
	}

}
