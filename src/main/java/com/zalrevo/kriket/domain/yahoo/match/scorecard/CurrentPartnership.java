/*
 * Carries a running partnership's runs, balls and s value, bound from keys cp, bls and s.
 * FinalInningsOfMatch holds one of these under its own cp key, so cp names both the nested object
 * and its run count.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("cp")
public class CurrentPartnership {
	@JsonProperty("cp")
	private int RunsByCurrentPartnership;
	
	@JsonProperty("bls")
	private int BallsFacedByCurrentPartnership;
	
	/**
	 * Extras is read from key s, not from a key named after extras.
	 */
	@JsonProperty("s")
	private int Extras;
	
	public int getRunsByCurrentPartnership() {
		return RunsByCurrentPartnership;
	}

	public void setRunsByCurrentPartnership(int runsByCurrentPartnership) {
		RunsByCurrentPartnership = runsByCurrentPartnership;
	}

	public int getBallsFacedByCurrentPartnership() {
		return BallsFacedByCurrentPartnership;
	}

	public void setBallsFacedByCurrentPartnership(
			int ballsFacedByCurrentPartnership) {
		BallsFacedByCurrentPartnership = ballsFacedByCurrentPartnership;
	}
	public int getExtras() {
		return Extras;
	}

	public void setExtras(int extras) {
		Extras = extras;
	}
	
}
