/*
 * Wraps the list of bowler figures found under key t. The constructor starts the list empty, so an
 * input without t yields an empty list. An explicit JSON null would still replace it through the
 * setter.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.ArrayList;
import java.util.List;

@JsonRootName("o")
public class BowlingDetailOfMatch {
	
	@JsonProperty("t")
	private List<BowlerInningsDetails> bowlerInningsDetails; 
	
	public BowlingDetailOfMatch(){
		bowlerInningsDetails = new ArrayList<BowlerInningsDetails>();
	}
	public List<BowlerInningsDetails> getBowlerInningsDetails() {
		return bowlerInningsDetails;
	}

	public void setBowlerInningsDetails(List<BowlerInningsDetails> bowlerInningsDetails) {
		this.bowlerInningsDetails = bowlerInningsDetails;
	}
}
