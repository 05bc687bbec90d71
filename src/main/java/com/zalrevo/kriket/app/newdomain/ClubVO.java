/*
 * Carries one club's state as a JSON-mapped value object, with each field bound to a short JSON
 * key through @JsonProperty so the wire names stay fixed even if the Java names change. It holds
 * the match id, club config and members, the user's joined, activated and refund flags, pool
 * references, a fill count, joined teams, a transaction map and a country code. Plain getters and
 * setters move values in and out with no checks, and toString prints every field for logs.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ClubVO implements Serializable {
	/**
	 * A fixed serial version keeps Java-serialized instances readable across compatible edits;
	 * changing it makes older streams fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("mtId")
	private Long matchId;

	@JsonProperty("clubconf")
	private ClubConfigVO clubConfig;

	@JsonProperty("clRefId")
	private String clubRefId;

	@JsonProperty("clubmem")
	private List<ClubMemberVO> members;

	@JsonProperty("jnd")
	private Boolean joined;

	@JsonProperty("poolid")
	private String poolRefId;

	@JsonProperty("jndpoolid")
	private String joinedPoolRefId;

	@JsonProperty("fillcnt")
	private Long fillCount;

	@JsonProperty("jndtms")
	private List<Long> joinedTeams;

	/**
	 * JSON object keys are strings, so Jackson writes the Integer keys as text and parses them
	 * back to Integer when reading.
	 */
	@JsonProperty("trmp")
	private Map<Integer, String> transactionMap;
	/**
	 * indicates if the user has activated this club
	 */
	@JsonProperty("atvtd")
	private Boolean activated;

	@JsonProperty("mnyrfnd")
	private Boolean moneyRefunded;

	@JsonProperty("sugorderno")
	private Long suggestedOrderNo;

	@JsonProperty("cc")
	private String countryCode;

	/**
	 * Leaves every field null; Jackson can construct through this and then fill the fields from
	 * the JSON keys.
	 */
	public ClubVO() {

	}

	public ClubConfigVO getClubConfig() {
		return clubConfig;
	}

	public void setClubConfig(ClubConfigVO clubConfig) {
		this.clubConfig = clubConfig;
	}

	public List<ClubMemberVO> getMembers() {
		return members;
	}

	public void setMembers(List<ClubMemberVO> members) {
		this.members = members;
	}

	public Long getMatchId() {
		return matchId;
	}

	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}

	/**
	 * Indicates if the user has joined <b>THIS</b> club
	 */
	public Boolean isJoined() {
		return joined;
	}

	public void setJoined(Boolean joined) {
		this.joined = joined;
	}

	public String getPoolRefId() {
		return poolRefId;
	}

	public void setPoolRefId(String poolRefId) {
		this.poolRefId = poolRefId;
	}

	public String getClubRefId() {
		return clubRefId;
	}

	public void setClubRefId(String clubRefId) {
		this.clubRefId = clubRefId;
	}

	public Long getFillCount() {
		return fillCount;
	}

	public void setFillCount(Long fillCount) {
		this.fillCount = fillCount;
	}

	public List<Long> getJoinedTeams() {
		return joinedTeams;
	}

	public void setJoinedTeams(List<Long> joinedTeams) {
		this.joinedTeams = joinedTeams;
	}

	public Map<Integer, String> getTransactionMap() {
		return transactionMap;
	}

	public void setTransactionMap(Map<Integer, String> transactionMap) {
		this.transactionMap = transactionMap;
	}

	public Boolean isActivated() {
		return activated;
	}

	public void setActivated(Boolean activated) {
		this.activated = activated;
	}

	public Boolean isMoneyRefunded() {
		return moneyRefunded;
	}

	public void setMoneyRefunded(Boolean moneyRefunded) {
		this.moneyRefunded = moneyRefunded;
	}

	public String getJoinedPoolRefId() {
		return joinedPoolRefId;
	}

	public void setJoinedPoolRefId(String joinedPoolRefId) {
		this.joinedPoolRefId = joinedPoolRefId;
	}

	public Long getSuggestedOrderNo() {
		return suggestedOrderNo;
	}

	public void setSuggestedOrderNo(Long suggestedOrderNo) {
		this.suggestedOrderNo = suggestedOrderNo;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@Override
	public String toString() {
		// Nested clubConfig and members print through their own toString, and unset fields appear
		// as the text null.
		return "ClubVO{" + "matchId=" + matchId + ", clubRefId='" + clubRefId + '\'' + ", clubConfig=" + clubConfig
				+ ", members=" + members + ", joined=" + joined + ", poolRefId='" + poolRefId + '\''
				+ ", joinedPoolRefId='" + joinedPoolRefId + '\'' + ", fillCount=" + fillCount + ", joinedTeams="
				+ joinedTeams + ", transactionMap=" + transactionMap + ", activated=" + activated + ", moneyRefunded="
				+ moneyRefunded + ", suggestedOrderNo=" + suggestedOrderNo + ", countryCode='" + countryCode + '\'' +
				'}';
	}
}
