/*
 * Joins the batting and bowling tables of one innings, read from keys a and o inside a past
 * innings' d object. These two objects are not pre-created, unlike the lists inside them, so
 * either one is null when its key is absent.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("d")
public class ScoreBoardDetails {

	@JsonProperty("a")
	private BattingDetailOfMatch battingDetailOfMatch;
	
	@JsonProperty("o")
	private 	BowlingDetailOfMatch bowlingDetailOfMatch;

	public BattingDetailOfMatch getBattingDetailOfMatch() {
		return battingDetailOfMatch;
	}

	public void setBattingDetailOfMatch(BattingDetailOfMatch battingDetailOfMatch) {
		this.battingDetailOfMatch = battingDetailOfMatch;
	}

	public BowlingDetailOfMatch getBowlingDetailOfMatch() {
		return bowlingDetailOfMatch;
	}

	public void setBowlingDetailOfMatch(BowlingDetailOfMatch bowlingDetailOfMatch) {
		this.bowlingDetailOfMatch = bowlingDetailOfMatch;
	}
	
	
	
}
