/*
 * Wraps the list of batsman innings found under key t. The constructor starts the list empty, so
 * an input without t still yields an empty list. An explicit JSON null would still replace it with
 * null through the setter.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.ArrayList;
import java.util.List;

@JsonRootName("a")
public class BattingDetailOfMatch {
	
	@JsonProperty("t")
	private List<BatsmanInningsDetails> batsmanInningsDetails;

	public BattingDetailOfMatch(){
		batsmanInningsDetails = new ArrayList<BatsmanInningsDetails>(); 
	}
	public List<BatsmanInningsDetails> getBatsmanInningsDetails() {
		return batsmanInningsDetails;
	}

	public void setBatsmanInningsDetails(
			List<BatsmanInningsDetails> batsmanInningsDetails) {
		this.batsmanInningsDetails = batsmanInningsDetails;
	}
	

}
