package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A single reward or boost gained by a user, with the match, series or
 * referred user it was gained for.
 */
public class RewardGainHistoryVO implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable after compatible changes; change it only
	 * when the field layout becomes incompatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These short JSON names are the wire format; renaming the Java field keeps the key, but
	 * editing the annotation breaks clients reading the old key.
	 */
	@JsonProperty("uref")
	private String userRefId;
	
	@JsonProperty("cg")
	private Long coinsGained;

	/**
	 * Calendar is mutable and the getter returns this same instance, so a caller changing it also
	 * changes this record.
	 */
	@JsonProperty("gat")
	private Calendar gainedAt;

	@JsonProperty("mid")
	private Long matchId;

	@JsonProperty("sn")
	private String seriesName;

	/**
	 * Boxed types let each field be absent; fields that apply only to match, series or referral
	 * rewards stay null for the others.
	 */
	@JsonProperty("rk")
	private Integer rank;

	@JsonProperty("rusrid")
	private String referredUserId;

	@JsonProperty("rusfn")
	private String referredUserFirstName;

	@JsonProperty("rusln")
	private String referredUserLastName;

	@JsonProperty("rrsn")
	private RewardReasonVO rewardReason;

	@JsonProperty("mn")
	private String matchName;
	
	@JsonProperty("tmdt")
	private String teamDetail;
	
	public String getUserRefId() {
		return userRefId;
	}

	public void setUserRefId(String userRefId) {
		this.userRefId = userRefId;
	}

	/**
	 * 
	 * @return Reward coins gained.
	 */
	public Long getCoinsGained() {
		return coinsGained;
	}

	public void setCoinsGained(Long coinsGained) {
		this.coinsGained = coinsGained;
	}

	/**
	 * 
	 * @return Reward gained timestamp.
	 */
	public Calendar getGainedAt() {
		return gainedAt;
	}

	public void setGainedAt(Calendar gainedAt) {
		this.gainedAt = gainedAt;
	}

	public Long getMatchId() {
		return matchId;
	}

	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	/**
	 * In case of referred user reward
	 * 
	 * @return User id of referred user
	 */
	public String getReferredUserId() {
		return referredUserId;
	}

	public void setReferredUserId(String referredUserId) {
		this.referredUserId = referredUserId;
	}

	/**
	 * 
	 * @return Details of reason for reward or boost gaining.
	 */
	public RewardReasonVO getRewardReason() {
		return rewardReason;
	}

	public void setRewardReason(RewardReasonVO rewardReason) {
		this.rewardReason = rewardReason;
	}

	/**
	 * In case of referred user reward
	 * 
	 * @return First name of referred user
	 */
	public String getReferredUserFirstName() {
		return referredUserFirstName;
	}

	public void setReferredUserFirstName(String referredUserFirstName) {
		this.referredUserFirstName = referredUserFirstName;
	}

	/**
	 * In case of referred user reward
	 * 
	 * @return Last name of referred user
	 */
	public String getReferredUserLastName() {
		return referredUserLastName;
	}

	public void setReferredUserLastName(String referredUserLastName) {
		this.referredUserLastName = referredUserLastName;
	}

	/**
	 * In case of match reward
	 * 
	 * @return Match name
	 */
	public String getMatchName() {
		return matchName;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	/**
	 * In case of series reward
	 * 
	 * @return Series name
	 */
	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public String getTeamDetail() {
		return teamDetail;
	}

	public void setTeamDetail(String teamDetail) {
		this.teamDetail = teamDetail;
	}
	
}
