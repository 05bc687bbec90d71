package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Holds Reward related information for a particular user.
 * 
 * @see RewardTypeVO
 */
public class RewardVO  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("urid")
	private String userRefId;
	
	@JsonProperty("coav")
	private Long coinsAvailable;
	
	/**
	 * Stored and returned by reference without a copy, so edits to the list show up in this
	 * object.
	 */
	@JsonProperty("rwlst")
	private List<RewardTypeVO> rewardList;
	
	/**
	 * Defaults to 100 for every new instance; a payload without "refrwd" keeps 100, while an
	 * explicit null overwrites it.
	 */
	@JsonProperty("refrwd")
	private Long referralRewards=100L;

	/**
	 * @return Identifier of the user.
	 */
	public String getUserRefId() {
		return userRefId;
	}

	public void setUserRefId(String userRefId) {
		this.userRefId = userRefId;
	}

	/**
	 * 
	 * @return Number of coins available.
	 */
	public Long getCoinsAvailable() {
		return coinsAvailable;
	}

	public void setCoinsAvailable(Long coinsAvailable) {
		this.coinsAvailable = coinsAvailable;
	}

	/**
	 * 
	 * @return A list of details for each type of reward the user has
	 */
	public List<RewardTypeVO> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<RewardTypeVO> rewardList) {
		this.rewardList = rewardList;
	}

	/**
	 * 
	 * @return Number of reward point if the user refer the app
	 */
	public Long getReferralRewards() {
		return referralRewards;
	}

	public void setReferralRewards(Long referralRewards) {
		this.referralRewards = referralRewards;
	}
	
}
