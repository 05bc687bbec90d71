/*
 * Holds the fall-of-wickets block of a past innings: an int n and a list of ScoreBoardCommentary
 * entries under key d. The constructor starts that list empty, so an input without d yields an
 * empty list instead of null.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.ArrayList;
import java.util.List;

@JsonRootName("fw")
public class FallOfWicketsDetail {

	@JsonProperty("n")
	private int n;
	
	@JsonProperty("d")
	private List<ScoreBoardCommentary> scoreBoardCommentary;

    public FallOfWicketsDetail(){
       scoreBoardCommentary = new ArrayList<ScoreBoardCommentary>();
    }

	public int getN() {
		return n;
	}

	public void setN(int n) {
		this.n = n;
	}


	public List<ScoreBoardCommentary> getScoreBoardCommentary() {
		return scoreBoardCommentary;
	}

	public void setScoreBoardCommentary(
			List<ScoreBoardCommentary> scoreBoardCommentary) {
		this.scoreBoardCommentary = scoreBoardCommentary;
	}
	
	
	
}
