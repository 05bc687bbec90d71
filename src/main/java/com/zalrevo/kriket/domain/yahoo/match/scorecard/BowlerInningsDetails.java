/*
 * Holds one bowler's figures from a scorecard, each bound from the short JSON key in its
 * @JsonProperty. BowlingDetailOfMatch lists these under key t, matching the root name here. Counts
 * read 0 and floats 0.0 when a key is absent.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("t")
public class BowlerInningsDetails {
	
	@JsonProperty("i")
	private int playerId;
	
	@JsonProperty("o")
	private float overs;
	
	@JsonProperty("mo")
	private int maidenOver;
	
	@JsonProperty("r")
	private int runsGiven;
	
	@JsonProperty("w")
	private int wicket;
	
	@JsonProperty("nb")
	private int noBall;
	
	@JsonProperty("wd")
	private int wide;
	
	/**
	 * economy is bound from key sr, the same key BatsmanInningsDetails reads into strikeRate, so
	 * sr means different things in the two classes.
	 */
	@JsonProperty("sr")
	private float economy;
	
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	public float getOvers() {
		return overs;
	}
	public void setOvers(float overs) {
		this.overs = overs;
	}
	public int getMaidenOver() {
		return maidenOver;
	}
	public void setMaidenOver(int maidenOver) {
		this.maidenOver = maidenOver;
	}
	public int getRunsGiven() {
		return runsGiven;
	}
	public void setRunsGiven(int runsGiven) {
		this.runsGiven = runsGiven;
	}
	public int getWicket() {
		return wicket;
	}
	public void setWicket(int wicket) {
		this.wicket = wicket;
	}
	public int getNoBall() {
		return noBall;
	}
	public void setNoBall(int noBall) {
		this.noBall = noBall;
	}
	public int getWide() {
		return wide;
	}
	public void setWide(int wide) {
		this.wide = wide;
	}
	public float getEconomy() {
		return economy;
	}
	public void setEconomy(float economy) {
		this.economy = economy;
	}
}
