package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Structure to hold Reward related information like reward name, reward code,
 * country code and the amount available in that reward.
 */
public class RewardTypeVO implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("ccd")
	private String countryCode;

	@JsonProperty("rtp")
	private String rewardType;

	@JsonProperty("rcd")
	private Long rewardCode;

	@JsonProperty("rnm")
	private String rewardName;

	/**
	 * The amount is carried as text, so callers must parse it; no numeric check happens here.
	 */
	@JsonProperty("avamt")
	private String availableAmount;

	/**
	 * @return Country on which the user can use that reward
	 */
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * @return Type of the reward.
	 */
	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	/**
	 * @return Code of the reward.
	 */
	public Long getRewardCode() {
		return rewardCode;
	}

	public void setRewardCode(Long rewardCode) {
		this.rewardCode = rewardCode;
	}

	/**
	 * 
	 * @return Name of the reward.
	 */
	public String getRewardName() {
		return rewardName;
	}

	public void setRewardName(String rewardName) {
		this.rewardName = rewardName;
	}

	/**
	 * 
	 * @return Available amount in that reward type.
	 */
	public String getAvailableAmount() {
		return availableAmount;
	}

	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	/**
	 * Lists every field unmasked, so any log line using this carries the full reward details.
	 */
	@Override
	public String toString() {
		return "RewardTypeVO{" +
				"countryCode='" + countryCode + '\'' +
				", rewardType='" + rewardType + '\'' +
				", rewardCode=" + rewardCode +
				", rewardName='" + rewardName + '\'' +
				", availableAmount='" + availableAmount + '\'' +
				'}';
	}
}
