package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One row of a club's prize split-up (ClubConfigVO "przspltup"): the coins paid to each rank from
 * startRank to endRank.
 */
public class ClubPrizeSplitupVO implements Serializable {

	private static final long		serialVersionUID	= 1L;
	@JsonProperty(value = "strnk")
	private Integer startRank;
	@JsonProperty(value = "endrnk")
	private Integer endRank;
	@JsonProperty(value = "nocns")
	private Long noOfCoins;

	public ClubPrizeSplitupVO(){
		
	}

	public Integer getStartRank() {
		return startRank;
	}
	public void setStartRank(Integer startRank) {
		this.startRank = startRank;
	}
	public Integer getEndRank() {
		return endRank;
	}
	public void setEndRank(Integer endRank) {
		this.endRank = endRank;
	}
	public Long getNoOfCoins() {
		return noOfCoins;
	}
	public void setNoOfCoins(Long noOfCoins) {
		this.noOfCoins = noOfCoins;
	}

}
