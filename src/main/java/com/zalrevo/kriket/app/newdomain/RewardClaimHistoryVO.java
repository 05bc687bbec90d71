package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

public class RewardClaimHistoryVO implements Serializable {
	private static final long serialVersionUID = 1L;
	@JsonProperty("uref")
	private String userRefId;
	@JsonProperty("fn")
	private String  firstName;
	@JsonProperty("ln")
	private String  lastName;
	@JsonProperty("rcif")
	private String requiredClaimInfo;
	/**
	 * The coin count is a boxed Long, so it stays null when absent. Callers must check for null
	 * before unboxing.
	 */
	@JsonProperty("noc")
	private Long noOfCoinsClaimed;
	/**
	 * claimedAt and processedAt are stored and returned by reference with no copy, so mutating
	 * either Calendar outside this object changes it here. Nothing here requires processedAt to be
	 * set or to come after claimedAt.
	 */
	@JsonProperty("clat")
	private Calendar claimedAt;
	@JsonProperty("prat")
	private Calendar processedAt;
	@JsonProperty("csts")
	private RewardClaimStatusVO claimStatus;
	@JsonProperty("trmsg")
	private String transactionMessage;
	@JsonProperty("rtyp")
	private RewardTypeVO rewardType;
	
	
	/**
	 * @return the userRefId
	 */
	public String getUserRefId() {
		return userRefId;
	}
	/**
	 * @param userRefId the userRefId to set
	 */
	public void setUserRefId(String userRefId) {
		this.userRefId = userRefId;
	}
	/**
	 * @return the noOfCoinsClaimed
	 */
	public Long getNoOfCoinsClaimed() {
		return noOfCoinsClaimed;
	}
	/**
	 * @param noOfCoinsClaimed the noOfCoinsClaimed to set
	 */
	public void setNoOfCoinsClaimed(Long noOfCoinsClaimed) {
		this.noOfCoinsClaimed = noOfCoinsClaimed;
	}
	/**
	 * @return the claimedAt
	 */
	public Calendar getClaimedAt() {
		return claimedAt;
	}
	/**
	 * @param claimedAt the claimedAt to set
	 */
	public void setClaimedAt(Calendar claimedAt) {
		this.claimedAt = claimedAt;
	}
	/**
	 * @return the processedAt
	 */
	public Calendar getProcessedAt() {
		return processedAt;
	}
	/**
	 * @param processedAt the processedAt to set
	 */
	public void setProcessedAt(Calendar processedAt) {
		this.processedAt = processedAt;
	}
	/**
	 * @return the claimStatus
	 */
	public RewardClaimStatusVO getClaimStatus() {
		return claimStatus;
	}
	/**
	 * @param claimStatus the claimStatus to set
	 */
	public void setClaimStatus(RewardClaimStatusVO claimStatus) {
		this.claimStatus = claimStatus;
	}
	/**
	 * @return the transactionMessage
	 */
	public String getTransactionMessage() {
		return transactionMessage;
	}
	/**
	 * @param transactionMessage the transactionMessage to set
	 */
	public void setTransactionMessage(String transactionMessage) {
		this.transactionMessage = transactionMessage;
	}
	/**
	 * @return the rewardType
	 */
	public RewardTypeVO getRewardType() {
		return rewardType;
	}
	/**
	 * @param rewardType the rewardType to set
	 */
	public void setRewardType(RewardTypeVO rewardType) {
		this.rewardType = rewardType;
	}
	/**
	 * @return the requiredClaimInfo
	 */
	public String getRequiredClaimInfo() {
		return requiredClaimInfo;
	}
	/**
	 * @param requiredClaimInfo the requiredClaimInfo to set
	 */
	public void setRequiredClaimInfo(String requiredClaimInfo) {
		this.requiredClaimInfo = requiredClaimInfo;
	}
	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	/**
	 * Prints every field, including firstName, lastName and requiredClaimInfo, as they stand.
	 * Anything that logs this object carries those values. Nested status and type objects print
	 * through their own toString.
	 */
	@Override
	public String toString() {
		return "RewardClaimHistoryVO{" +
				"userRefId='" + userRefId + '\'' +
				", firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
				", requiredClaimInfo='" + requiredClaimInfo + '\'' +
				", noOfCoinsClaimed=" + noOfCoinsClaimed +
				", claimedAt=" + claimedAt +
				", processedAt=" + processedAt +
				", claimStatus=" + claimStatus +
				", transactionMessage='" + transactionMessage + '\'' +
				", rewardType=" + rewardType +
				'}';
	}
}
