/*
 * Holds an innings summary bound from short JSON keys. This covers score, overs, wickets, run
 * rate, extras split by kind, flags and a nested CurrentPartnership. Its root name a is also used
 * by BattingDetailOfMatch, so the two cannot be told apart by root name alone. Ints read 0 and
 * floats 0.0 when a key is absent.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("a")
public class FinalInningsOfMatch {
	@JsonProperty("fo")
	private int fo;//flag for follow on
	
	@JsonProperty("pp")
	private int powerPlay;
	
	@JsonProperty("i")
	private int i; // flag for isBatting
	
	/**
	 * currentRunRate is read from cr as sent and is not derived from finalScore and totalOvers.
	 */
	@JsonProperty("cr")
	private float currentRunRate;
	
	@JsonProperty("r")
	private  int finalScore;
	
	/**
	 * totalOvers is stored as the float the feed gives, with no conversion.
	 */
	@JsonProperty("o")
	private  float totalOvers;
	
	@JsonProperty("w") 
	private int wicket;
	
	/**
	 * Extras are kept as separate counts (byes, legByes, wide, noBall, penalty), and no total is
	 * computed in this class.
	 */
	@JsonProperty("b")
	private int byes;
	
	@JsonProperty("lb")
	private int legByes;
	
	@JsonProperty("wd")
	private int wide;
	
	@JsonProperty("nb")
	private int noBall;
	
	@JsonProperty("pt")
	private int penalty;
	
	@JsonProperty("l")
	private int l;
	
	/**
	 * currentPartnership stays null unless key cp is present, so callers need a null check before
	 * reading it.
	 */
	@JsonProperty("cp")
	private CurrentPartnership currentPartnership;
	

	public int getFo() {
		return fo;
	}

	public void setFo(int fo) {
		this.fo = fo;
	}
	public int getPowerPlay() {
		return powerPlay;
	}

	public void setPowerPlay(int powerPlay) {
		this.powerPlay = powerPlay;
	}
	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}
	
	public float getCurrentRunRate() {
		return currentRunRate;
	}

	public void setCurrentRunRate(float currentRunRate) {
		this.currentRunRate = currentRunRate;
	}

	public int getFinalScore() {
		return finalScore;
	}

	public void setFinalScore(int finalScore) {
		this.finalScore = finalScore;
	}

	public float getTotalOvers() {
		return totalOvers;
	}

	public void setTotalOvers(float totalOvers) {
		this.totalOvers = totalOvers;
	}

	public int getWicket() {
		return wicket;
	}

	public void setWicket(int wicket) {
		this.wicket = wicket;
	}

	public int getByes() {
		return byes;
	}

	public void setByes(int byes) {
		this.byes = byes;
	}

	public int getLegByes() {
		return legByes;
	}

	public void setLegByes(int legByes) {
		this.legByes = legByes;
	}

	public int getWide() {
		return wide;
	}

	public void setWide(int wide) {
		this.wide = wide;
	}

	public int getNoBall() {
		return noBall;
	}

	public void setNoBall(int noBall) {
		this.noBall = noBall;
	}

	public int getPenalty() {
		return penalty;
	}

	public void setPenalty(int penalty) {
		this.penalty = penalty;
	}

	public int getL() {
		return l;
	}

	public void setL(int l) {
		this.l = l;
	}

	public CurrentPartnership getCurrentPartnership() {
		return currentPartnership;
	}

	public void setCurrentPartnership(CurrentPartnership currentPartnership) {
		this.currentPartnership = currentPartnership;
	}
}
