/*
 * Groups one innings' scorecard detail: batting, bowling and partnership lists plus extras, keyed
 * by inningsId. It has plain getters and setters and short JSON keys, and null members are left
 * out of the JSON.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class InningsVO implements Serializable {

	private static final long serialVersionUID = 1L;	

	@JsonProperty("iid")
	private String inningsId;
	
	/**
	 * Setters store the given list reference and getters return it, so callers share one list
	 * instance. A null list is omitted from the JSON, while an empty one is written as [].
	 */
	@JsonProperty("bi")
	private List<BattingItemVO> battingInnings;
	
	@JsonProperty("bli")
	private List<BowlingItemVO> bowlingInnings;
	
	@JsonProperty("ps")
	private List<PartnershipVO> partnerShips;
	
	@JsonProperty("ex")
	private InningsExtrasVO extras;
	
	public String getInningsId() {
		return inningsId;
	}

	public void setInningsId(String inningsId) {
		this.inningsId = inningsId;
	}

	public List<BattingItemVO> getBattingInnings() {
		return battingInnings;
	}

	public void setBattingInnings(List<BattingItemVO> battingInnings) {
		this.battingInnings = battingInnings;
	}

	public List<BowlingItemVO> getBowlingInnings() {
		return bowlingInnings;
	}

	public void setBowlingInnings(List<BowlingItemVO> bowlingInnings) {
		this.bowlingInnings = bowlingInnings;
	}

	public List<PartnershipVO> getPartnerShips() {
		return partnerShips;
	}

	public void setPartnerShips(List<PartnershipVO> partnerShips) {
		this.partnerShips = partnerShips;
	}

	public InningsExtrasVO getExtras() {
		return extras;
	}

	public void setExtras(InningsExtrasVO extras) {
		this.extras = extras;
	}
}
