/*
 * Summarises one innings for display: identifiers, batting and bowling team names, runs, wickets,
 * overs and extras, and an optional target. It also holds recent-form strings, current batsman and
 * bowler form lists, the live partnership and a fantasy points total. It is a serializable bean
 * whose fields are filled by setters and read by getters with no derivation, and it sits inside
 * InningScoreDTO as the briefScore part.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.List;

/**
 * Represents the brief score of an innings.
 */
public class InningsBriefScore implements Serializable {

	/**
	 * The fixed serialVersionUID keeps earlier serialized forms readable as long as the value is
	 * left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * inningsId is a String while inningsNumInMatch is an Integer. The two are set independently,
	 * and nothing checks that they agree.
	 */
	private String inningsId;

	private Integer inningsNumInMatch;

	private String batTeamName;

	private String batTeamShortName;

	private String bowlTeamName;

	private String bowlTeamShortName;

	private Integer totalRuns;

	private Integer wktsFallen;

	/**
	 * targetRuns and targetOvers stay null until set, and nothing in this class fills them.
	 */
	private Integer targetRuns;

	private Double targetOvers;

	/**
	 * totalExtras is a stored figure, and nothing here checks it against totalRuns or any extras
	 * held elsewhere.
	 */
	private Integer totalExtras;

	private Double overs;

	/**
	 * strikersForm and bowlersForm are plain String lists, separate from the typed
	 * currentPlayersForm and currentBowlersForm lists below, and setting one list never updates
	 * the other.
	 */
	private List<String> strikersForm;

	private List<String> bowlersForm;

	private List<BatsmanInningsForm> currentPlayersForm;

	private List<BowlerInningsForm> currentBowlersForm;

	/**
	 * Java serialization of this object also writes the partnership and the elements of every form
	 * list. Each of those must be serializable, or writeObject throws NotSerializableException.
	 */
	private CurrentPartnershipDTO currentPartnership;

	/**
	 * This is a boxed Long that stays null until set, so unboxing it unset throws
	 * NullPointerException.
	 */
	private Long matchFantasyPoints;

	public Long getMatchFantasyPoints() {
		return matchFantasyPoints;
	}

	public void setMatchFantasyPoints(Long matchFantasyPoints) {
		this.matchFantasyPoints = matchFantasyPoints;
	}

	public String getInningsId() {
		return inningsId;
	}

	public void setInningsId(String inningsId) {
		this.inningsId = inningsId;
	}

	public Integer getInningsNumInMatch() {
		return inningsNumInMatch;
	}

	public void setInningsNumInMatch(Integer inningsNumInMatch) {
		this.inningsNumInMatch = inningsNumInMatch;
	}

	public String getBatTeamName() {
		return batTeamName;
	}

	public void setBatTeamName(String batTeamName) {
		this.batTeamName = batTeamName;
	}

	public String getBatTeamShortName() {
		return batTeamShortName;
	}

	public void setBatTeamShortName(String batTeamShortName) {
		this.batTeamShortName = batTeamShortName;
	}

	public String getBowlTeamName() {
		return bowlTeamName;
	}

	public void setBowlTeamName(String bowlTeamName) {
		this.bowlTeamName = bowlTeamName;
	}

	public String getBowlTeamShortName() {
		return bowlTeamShortName;
	}

	public void setBowlTeamShortName(String bowlTeamShortName) {
		this.bowlTeamShortName = bowlTeamShortName;
	}

	public Integer getTotalRuns() {
		return totalRuns;
	}

	public void setTotalRuns(Integer totalRuns) {
		this.totalRuns = totalRuns;
	}

	public Integer getWktsFallen() {
		return wktsFallen;
	}

	public void setWktsFallen(Integer wktsFallen) {
		this.wktsFallen = wktsFallen;
	}

	public Double getOvers() {
		return overs;
	}

	public void setOvers(Double overs) {
		this.overs = overs;
	}

	public List<String> getStrikersForm() {
		return strikersForm;
	}

	public void setStrikersForm(List<String> strikersForm) {
		this.strikersForm = strikersForm;
	}

	public Integer getTargetRuns() {
		return targetRuns;
	}

	public void setTargetRuns(Integer targetRuns) {
		this.targetRuns = targetRuns;
	}

	public Double getTargetOvers() {
		return targetOvers;
	}

	public void setTargetOvers(Double targetOvers) {
		this.targetOvers = targetOvers;
	}

	public List<BatsmanInningsForm> getCurrentPlayersForm() {
		return currentPlayersForm;
	}

	public void setCurrentPlayersForm(List<BatsmanInningsForm> currentPlayersForm) {
		this.currentPlayersForm = currentPlayersForm;
	}

	public Integer getTotalExtras() {
		return totalExtras;
	}

	public void setTotalExtras(Integer totalExtras) {
		this.totalExtras = totalExtras;
	}

	public List<String> getBowlersForm() {
		return bowlersForm;
	}

	public void setBowlersForm(List<String> bowlersForm) {
		this.bowlersForm = bowlersForm;
	}

	public List<BowlerInningsForm> getCurrentBowlersForm() {
		return currentBowlersForm;
	}

	public void setCurrentBowlersForm(List<BowlerInningsForm> currentBowlersForm) {
		this.currentBowlersForm = currentBowlersForm;
	}

	public CurrentPartnershipDTO getCurrentPartnership() {
		return currentPartnership;
	}

	public void setCurrentPartnership(CurrentPartnershipDTO currentPartnership) {
		this.currentPartnership = currentPartnership;
	}

	/**
	 * toString lists every field except currentPartnership and matchFantasyPoints.
	 */
	@Override
	public String toString() {
		return "InningsBriefScore{" + "inningsId='" + inningsId + '\'' + ", inningsNumInMatch=" + inningsNumInMatch
				+ ", batTeamName='" + batTeamName + '\'' + ", batTeamShortName='" + batTeamShortName + '\''
				+ ", bowlTeamName='" + bowlTeamName + '\'' + ", bowlTeamShortName='" + bowlTeamShortName + '\''
				+ ", totalRuns=" + totalRuns + ", wktsFallen=" + wktsFallen + ", targetRuns=" + targetRuns
				+ ", targetOvers=" + targetOvers + ", totalExtras=" + totalExtras + ", overs=" + overs
				+ ", strikersForm=" + strikersForm + ", bowlersForm=" + bowlersForm + ", currentPlayersForm="
				+ currentPlayersForm + ", currentBowlersForm=" + currentBowlersForm + '}';
	}
}
