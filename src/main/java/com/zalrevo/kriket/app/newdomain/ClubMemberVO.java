/*
 * Represents one member's entry in a club. It holds identity and display names, the fantasy team
 * entered, points and rank, the pool placement, and the order and refund state. Fields bind to
 * short JSON keys through @JsonProperty, and toString renders every field for logging. It has no
 * logic and only keeps whatever a caller or mapper sets.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

public class ClubMemberVO implements Serializable {

	private static final long	serialVersionUID	= 1L;
	@JsonProperty(value = "clrefid")
	private String clubRefId;
	@JsonProperty(value = "memrefid")
	private String memberRefId;
	@JsonProperty(value = "memfn")
	private String firstName;
	@JsonProperty(value = "memln")
	private String lastName;
	@JsonProperty(value = "memdisnm")
	private String displayName;
	/**
	 * joinedAt holds the Calendar reference passed in without copying it, so later changes to that
	 * Calendar show up here.
	 */
	@JsonProperty(value = "jnat")
	private Calendar joinedAt;
	@JsonProperty(value = "tId")
	private Integer teamId;
	@JsonProperty(value = "fanteam")
	private UserFantasyTeamVO fantasyTeam;
	/**
	 * matchPoints, rank and the pool fields are boxed, so null marks values not yet assigned,
	 * which is distinct from 0.
	 */
	@JsonProperty(value = "pnts")
	private Double matchPoints;	
	@JsonProperty(value = "rnk")
	private Long rank;	
	@JsonProperty(value = "pno")
	private Long poolNo;	
	@JsonProperty(value = "polrfid")
	private String poolRefId;	
	@JsonProperty(value = "odrid")
	private String orderId;
	@JsonProperty(value = "platvtd")
	private Boolean poolActivated;
	@JsonProperty(value = "mnyrfnd")
	private Boolean moneyRefunded;
	@JsonProperty(value = "psqno")
	private Long poolSeqNo;
	public String getMemberRefId() {
		return memberRefId;
	}
	public void setMemberRefId(String memberRefId) {
		this.memberRefId = memberRefId;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public Calendar getJoinedAt() {
		return joinedAt;
	}
	public void setJoinedAt(Calendar joinedAt) {
		this.joinedAt = joinedAt;
	}
	public UserFantasyTeamVO getFantasyTeam() {
		return fantasyTeam;
	}
	public void setFantasyTeam(UserFantasyTeamVO fantasyTeam) {
		this.fantasyTeam = fantasyTeam;
	}
	public Long getRank() {
		return rank;
	}
	public void setRank(Long rank) {
		this.rank = rank;
	}
	public Integer getTeamId() {
		return teamId;
	}
	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}
	public Long getPoolNo() {
		return poolNo;
	}
	public void setPoolNo(Long poolNo) {
		this.poolNo = poolNo;
	}
	public String getClubRefId() {
		return clubRefId;
	}
	public void setClubRefId(String clubRefId) {
		this.clubRefId = clubRefId;
	}
	public Double getMatchPoints() {
		return matchPoints;
	}
	public void setMatchPoints(Double matchPoints) {
		this.matchPoints = matchPoints;
	}
	public String getPoolRefId() {
		return poolRefId;
	}
	public void setPoolRefId(String poolRefId) {
		this.poolRefId = poolRefId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public Boolean isPoolActivated() {
		return poolActivated;
	}
	public void setPoolActivated(Boolean poolActivated) {
		this.poolActivated = poolActivated;
	}
	public Boolean isMoneyRefunded() {
		return moneyRefunded;
	}
	public void setMoneyRefunded(Boolean moneyRefunded) {
		this.moneyRefunded = moneyRefunded;
	}
	public Long getPoolSeqNo() {
		return poolSeqNo;
	}
	public void setPoolSeqNo(Long poolSeqNo) {
		this.poolSeqNo = poolSeqNo;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Builds one line that lists every field in declaration order. String fields are wrapped
		// in single quotes and the others are not, and nulls print as null. For example, clubRefId
		// c1 and rank 3 give ClubMemberVO{clubRefId='c1', ... rank=3, ...}, and a missing
		// memberRefId prints as memberRefId='null'. fantasyTeam and joinedAt appear through their
		// own toString.
		return "ClubMemberVO{clubRefId='" + clubRefId + "', memberRefId='" + memberRefId + "', firstName='" + firstName
				+ "', lastName='" + lastName + "', displayName='" + displayName + "', joinedAt=" + joinedAt + ", teamId="
				+ teamId + ", fantasyTeam=" + fantasyTeam + ", matchPoints=" + matchPoints + ", rank=" + rank
				+ ", poolNo=" + poolNo + ", poolRefId='" + poolRefId + "', orderId='" + orderId + "', poolActivated="
				+ poolActivated + ", moneyRefunded=" + moneyRefunded + ", poolSeqNo=" + poolSeqNo + "}";
	}	
	
}
