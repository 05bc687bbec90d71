package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

public class SummaryScoreVO implements Serializable{
	
	private String inningsId;
	/**
	 * Id of the batting team.
	 */
	private Long battingTeamId;
	
	/**
	 * Runs scored in this innings till this point.
	 */
	private Long runsScored;
	
	/**
	 * Overs completed in this innings.
	 */
	private Double oversCompleted;
	
	/**
	 * Overs number assigned after
	 * adjusting for weather/bad light hiccups
	 */
	private Double revisedMaxOvers;
	
	/**
	 * Actual maximum overs as defined by user while creating match without
	 * adjusting for rain.
	 */
	private Double actualMaxOvers;
	
	/**
	 * A primitive, so it is false unless set; there is no unknown state.
	 */
	private boolean inProgress;
	
	public String getInningsId() {
		return inningsId;
	}
	public void setInningsId(String inningsId) {
		this.inningsId = inningsId;
	}
	/**
	 * @return Id of the batting team.
	 */
	public Long getBattingTeamId() {
		return battingTeamId;
	}
	public void setBattingTeamId(Long battingTeamId) {
		this.battingTeamId = battingTeamId;
	}
	/**
	 * @return Runs scored in this innings till this point.
	 */
	public Long getRunsScored() {
		return runsScored;
	}
	public void setRunsScored(Long runsScored) {
		this.runsScored = runsScored;
	}
	/**
	 * @return Overs completed in this innings.
	 */
	public Double getOversCompleted() {
		return oversCompleted;
	}
	public void setOversCompleted(Double oversCompleted) {
		this.oversCompleted = oversCompleted;
	}
	/**
	 * @return Overs number assigned after
	 * adjusting for weather/bad light hiccups
	 */
	public Double getRevisedMaxOvers() {
		return revisedMaxOvers;
	}
	/**
	 * Keep actualMaxOvers unchanged when overs are cut; only this value drops, e.g. 50 actual and
	 * 46 revised.
	 */
	public void setRevisedMaxOvers(Double revisedMaxOvers) {
		this.revisedMaxOvers = revisedMaxOvers;
	}
	/**
	 * Actual maximum overs as defined by user while creating match without
	 * adjusting for rain.
	 */
	public Double getActualMaxOvers() {
		return actualMaxOvers;
	}
	public void setActualMaxOvers(Double actualMaxOvers) {
		this.actualMaxOvers = actualMaxOvers;
	}
	public boolean isInProgress() {
		return inProgress;
	}
	public void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
	}
}
