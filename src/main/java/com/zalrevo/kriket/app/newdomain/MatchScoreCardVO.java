/*
 * Gathers one match's full view for JSON: header, per-innings headers and scorecards keyed by
 * Integer, a two-level squad map, commentary lists per Integer key, points, and submission, timer
 * and slot state. There is no class-level NON_NULL, so null fields are written as null. Fields
 * without @JsonProperty, such as closesInTimerSeconds, matchId, scoreRetrieved and timerRun, go
 * out under their Java names. Accessors store and return the given maps directly, so changes to a
 * passed-in map show up here.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MatchScoreCardVO implements Serializable{

	private static final long serialVersionUID = 1L;
	@JsonProperty("mhdr")
	private MatchHeaderVO matchHeader;
	@JsonProperty("ihdr")
	private Map<Integer,InningsHeaderVO> inningsHeader;
	@JsonProperty("sc")
	private Map<Integer,InningsVO> scorecard;	
	/**
	 * The outer and inner maps are both keyed by Long, and nothing here checks those keys against
	 * the ids held in each MatchSquadVO.
	 */
	@JsonProperty("msqd")
	private Map<Long,Map<Long,MatchSquadVO>> matchSquad;
	@JsonProperty("mpt")
	private Double matchPoints;
	private Long closesInTimerSeconds;
	@JsonProperty("its")
	private Boolean isTeamSubmitted;
	@JsonProperty("nppx")
	private Integer numberOfPlayersNotInPlayingXI;
	
	@JsonProperty("comm")
	private Map<Integer,List<CommentaryVO>> commentary;
	
	private Long matchId;
	
	/**
	 * Primitive flags are never null: they start false and stay false unless set, unlike the
	 * Boolean fields.
	 */
	private boolean scoreRetrieved;
	private boolean timerRun;
	
	@JsonProperty("sopn")
	private Boolean slotOpen;
	
	
	public MatchScoreCardVO() {
		super();
	}

	/**
	 * Only matchId is set here; every map, the header and all Boolean fields stay null until their
	 * setters are called.
	 */
	public MatchScoreCardVO(Long matchId) {
		super();
		this.matchId = matchId;
	}


	public MatchHeaderVO getMatchHeader() {
		return matchHeader;
	}
	public void setMatchHeader(MatchHeaderVO matchHeader) {
		this.matchHeader = matchHeader;
	}
	public Map<Integer, InningsHeaderVO> getInningsHeader() {
		return inningsHeader;
	}
	public void setInningsHeader(Map<Integer, InningsHeaderVO> inningsHeader) {
		this.inningsHeader = inningsHeader;
	}
	public Map<Integer, InningsVO> getScorecard() {
		return scorecard;
	}
	public void setScorecard(Map<Integer, InningsVO> scorecard) {
		this.scorecard = scorecard;
	}
	public Map<Long,Map<Long,MatchSquadVO>> getMatchSquad() {
		return matchSquad;
	}
	public void setMatchSquad(Map<Long,Map<Long,MatchSquadVO>> matchSquad) {
		this.matchSquad = matchSquad;
	}

	public Double getMatchPoints() {
		return matchPoints;
	}

	public void setMatchPoints(Double matchPoints) {
		this.matchPoints = matchPoints;
	}

	public Long getClosesInTimerSeconds() {
		return closesInTimerSeconds;
	}

	public void setClosesInTimerSeconds(Long closesInTimerSeconds) {
		this.closesInTimerSeconds = closesInTimerSeconds;
	}

	public Boolean getIsTeamSubmitted() {
		return isTeamSubmitted;
	}

	public void setIsTeamSubmitted(Boolean isTeamSubmitted) {
		this.isTeamSubmitted = isTeamSubmitted;
	}

	public Integer getNumberOfPlayersNotInPlayingXI() {
		return numberOfPlayersNotInPlayingXI;
	}

	public void setNumberOfPlayersNotInPlayingXI(Integer numberOfPlayersNotInPlayingXI) {
		this.numberOfPlayersNotInPlayingXI = numberOfPlayersNotInPlayingXI;
	}

	/**
	 * Returns the same Boolean as getIsTeamSubmitted, so using it directly in a condition throws
	 * NullPointerException on unboxing when it was never set.
	 */
	public Boolean isTeamSubmitted() {
		return isTeamSubmitted;
	}



	public Map<Integer,List<CommentaryVO>> getCommentary() {
		return commentary;
	}

	/**
	 * May return null, and unboxing null in a condition throws NullPointerException.
	 */
	public Boolean isSlotOpen() {
		return slotOpen;
	}

	public void setSlotOpen(Boolean slotOpen) {
		this.slotOpen = slotOpen;
	}

	public void setCommentary(Map<Integer,List<CommentaryVO>> commentary) {
		this.commentary = commentary;
	}
	
	

	public Long getMatchId() {
		return matchId;
	}

	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}

	

	public boolean isScoreRetrieved() {
		return scoreRetrieved;
	}

	public void setScoreRetrieved(boolean scoreRetrieved) {
		this.scoreRetrieved = scoreRetrieved;
	}

	public boolean isTimerRun() {
		return timerRun;
	}

	public void setTimerRun(boolean timerRun) {
		this.timerRun = timerRun;
	}
	
	/**
	 * Lists every field except slotOpen and calls toString on the nested maps, so the text grows
	 * with commentary and scorecard size.
	 */
	@Override
	public String toString() {
		return "MatchScoreCardVO{" +
				"matchHeader=" + matchHeader +
				", inningsHeader=" + inningsHeader +
				", scorecard=" + scorecard +
				", matchSquad=" + matchSquad +
				", matchPoints=" + matchPoints +
				", closesInTimerSeconds=" + closesInTimerSeconds +
				", isTeamSubmitted=" + isTeamSubmitted +
				", numberOfPlayersNotInPlayingXI=" + numberOfPlayersNotInPlayingXI +
				", commentary=" + commentary +
				", matchId=" + matchId +
				", scoreRetrieved=" + scoreRetrieved +
				", timerRun=" + timerRun +
				'}';
	}
}
