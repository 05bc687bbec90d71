/*
 * Holds one scorecard line for a player, either as a batter (dismissal names, runs, balls, strike
 * rate) or as a bowler (overs, medians, wickets, runs, strike rate), depending on which
 * constructor builds it.
 */
package com.zalrevo.kriket.app.domainobject;

public class ScorecardDetail {
	
	String playerName;
	String catchBy;
	String bowlingBy;
	/**
	 * -1 marks a value that was never given: the name-only constructor leaves runs, balls and
	 * strikeRate at -1, and the bowling constructor still leaves balls at -1.
	 */
	int runs = -1;
	int balls = -1;
	int strikeRate = -1;
	
	/**
	 * These default to 0, so a batting row reads 0 overs and 0 wickets.
	 */
	int overs;
	int medians;
	int wickets;
	/**
	 * Stays false unless the batting constructor passes true; the bowling constructor never sets
	 * it.
	 */
	boolean isBatting;
	
	public ScorecardDetail(String playerName)
	{
		this.playerName = playerName;
	}
	
	/**
	 * The arguments are all ints, with runs before strikeRate, so swapping two of them still
	 * compiles and silently stores wrong figures.
	 */
	public ScorecardDetail(String playerName, int overs, int medians,int wickets, int runs, int strikeRate)
	{
		this.playerName = playerName;
		this.overs = overs;
		this.medians = medians;
		this.wickets = wickets;
		this.runs = runs;
		this.strikeRate = strikeRate;
	}
	
	public ScorecardDetail(String playerName,String catchBy, String bowlingBy,int runs, int balls,int strikeRate, boolean isBatting)
	{
		this.playerName = playerName;
		this.catchBy = catchBy;
		this.bowlingBy = bowlingBy;
		this.runs = runs;
		this.balls = balls;
		this.strikeRate = strikeRate;
		this.isBatting = isBatting;
	}
	
	
	public boolean isBatting() {
		return isBatting;
	}

	public void setBatting(boolean isBatting) {
		this.isBatting = isBatting;
	}

	public String getPlayerName() {
		return playerName;
	}
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public String getCatchBy() {
		return catchBy;
	}
	public void setCatchBy(String catchBy) {
		this.catchBy = catchBy;
	}
	public String getBowlingBy() {
		return bowlingBy;
	}
	public void setBowlingBy(String bowlingBy) {
		this.bowlingBy = bowlingBy;
	}
	public int getRuns() {
		return runs;
	}
	public void setRuns(int runs) {
		this.runs = runs;
	}
	public int getBalls() {
		return balls;
	}
	public void setBalls(int balls) {
		this.balls = balls;
	}
	public int getStrikeRate() {
		return strikeRate;
	}
	public void setStrikeRate(int strikeRate) {
		this.strikeRate = strikeRate;
	}
	public int getOvers() {
		return overs;
	}
	public void setOvers(int overs) {
		this.overs = overs;
	}
	public int getMedians() {
		return medians;
	}
	public void setMedians(int medians) {
		this.medians = medians;
	}
	

}
