package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Holds Series Reward related informations for a particular user.
 */
public class SeriesRewardVO implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("sid")
	private Long seriesId;

	@JsonProperty("nomc")
	private Integer noOfMatches;

	@JsonProperty("bcnt")
	private Integer boostCount;

	/**
	 * Both nested maps and the inner lists are stored and returned by reference; callers editing
	 * them change this object.
	 */
	@JsonProperty("rwd")
	private Map<Long, Map<Long, List<String>>> rewardsMap;

	@JsonProperty("mtstag")
	private Map<Long,String> matchStages;
	
	/**
	 * Null and empty are both possible; nothing here replaces a missing list with an empty one.
	 */
	@JsonProperty("rwdrsn")
	private List<RewardReasonVO> rewardReasons;

	/**
	 * 
	 * @return Series identifier.
	 */
	public Long getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(Long seriesId) {
		this.seriesId = seriesId;
	}

	/**
	 * 
	 * @return Number of matches in that series.
	 */
	public Integer getNoOfMatches() {
		return noOfMatches;
	}

	public void setNoOfMatches(Integer noOfMatches) {
		this.noOfMatches = noOfMatches;
	}

	/**
	 * 
	 * @return Number of boosts available for that user for that series.
	 */
	public Integer getBoostCount() {
		return boostCount;
	}

	public void setBoostCount(Integer boostCount) {
		this.boostCount = boostCount;
	}

	/**
	 * @see	RewardTypeVO#getRewardCode()
	 * @return Rewards of the series.
	 */
	public Map<Long, Map<Long, List<String>>> getRewardsMap() {
		return rewardsMap;
	}

	public void setRewardsMap(Map<Long, Map<Long, List<String>>> rewardsMap) {
		this.rewardsMap = rewardsMap;
	}

	/**
	 * 
	 * @return Map containing match stage constants and their corresponding description
	 */
	public Map<Long, String> getMatchStages() {
		return matchStages;
	}

	public void setMatchStages(Map<Long, String> matchStages) {
		this.matchStages = matchStages;
	}

	/**
	 * @return Detail of reason for reward
	 */
	public List<RewardReasonVO> getRewardReasons() {
		return rewardReasons;
	}

	public void setRewardReasons(List<RewardReasonVO> rewardReasons) {
		this.rewardReasons = rewardReasons;
	}

	/**
	 * Prints the full maps and list, so the output grows with the number of rewards and match
	 * stages.
	 */
	@Override
	public String toString() {
		return "SeriesRewardVO{" +
				"seriesId=" + seriesId +
				", noOfMatches=" + noOfMatches +
				", boostCount=" + boostCount +
				", rewardsMap=" + rewardsMap +
				", matchStages=" + matchStages +
				", rewardReasons=" + rewardReasons +
				'}';
	}
}
