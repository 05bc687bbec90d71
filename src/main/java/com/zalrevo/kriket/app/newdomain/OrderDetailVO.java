package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

public class OrderDetailVO implements Serializable {
	
	/**
	 * Java serialization checks this value. Changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	@JsonProperty("odrid")
	private String orderId;
	@JsonProperty("usrid")
	private String userRefId;
	/**
	 * The amount is a boxed Double, so an amount missing from the input stays null rather than
	 * 0.0. Callers that unbox it must check for null first.
	 */
	@JsonProperty("odramnt")
	private Double orderAmount;
	@JsonProperty("odrtp")
	private TransactionTypeVO orderType;
	@JsonProperty("odrsts")
	private String orderStatus;
	@JsonProperty("club")
	private ClubVO club;
	/**
	 * matchId and matchHeader are set independently, as are clubRefId and club, and bankAccountId
	 * and bankAccount. Nothing here keeps an id in step with its object.
	 */
	@JsonProperty("mtid")
	private Long matchId;
	@JsonProperty("clid")
	private Long clubRefId;
	@JsonProperty("jndpool")
	private String joinedPoolId;
	@JsonProperty("rqspool")
	private String requestedPoolId;
	@JsonProperty("mthdr")
	private MatchHeaderVO matchHeader;
	@JsonProperty("tmid")
	private Integer teamId;
	@JsonProperty("bnaccid")
	private Integer bankAccountId;
	@JsonProperty("bnkacc")
	private BankAccountVO bankAccount;
	@JsonProperty("rchmobno")
	private String rechargeMobileNumber;
	@JsonProperty("emid")
	private String emailId;
	@JsonProperty("rescod")
	private String responseCode;
	/**
	 * createdAt and updatedAt are stored and returned by reference with no copy. A caller that
	 * mutates a Calendar it passed in or got back also changes this object. Their JSON form
	 * follows the ObjectMapper's date settings.
	 */
	@JsonProperty("ctdat")
	private Calendar createdAt;
	@JsonProperty("uptdat")
	private Calendar updatedAt;
	@JsonProperty("odrprcdtls")
	private String orderProcessDetails;
	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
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
	 * @return the orderAmount
	 */
	public Double getOrderAmount() {
		return orderAmount;
	}
	/**
	 * @param orderAmount the orderAmount to set
	 */
	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}
	/**
	 * @return the orderType
	 */
	public TransactionTypeVO getOrderType() {
		return orderType;
	}
	/**
	 * @param orderType the orderType to set
	 */
	public void setOrderType(TransactionTypeVO orderType) {
		this.orderType = orderType;
	}
	/**
	 * @return the orderStatus
	 */
	public String getOrderStatus() {
		return orderStatus;
	}
	/**
	 * @param orderStatus the orderStatus to set
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	/**
	 * @return the club
	 */
	public ClubVO getClub() {
		return club;
	}
	/**
	 * @param club the club to set
	 */
	public void setClub(ClubVO club) {
		this.club = club;
	}
	/**
	 * @return the matchHeader
	 */
	public MatchHeaderVO getMatchHeader() {
		return matchHeader;
	}
	/**
	 * @param matchHeader the matchHeader to set
	 */
	public void setMatchHeader(MatchHeaderVO matchHeader) {
		this.matchHeader = matchHeader;
	}
	/**
	 * @return the teamId
	 */
	public Integer getTeamId() {
		return teamId;
	}
	/**
	 * @param teamId the teamId to set
	 */
	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}
	/**
	 * @return the bankAccountId
	 */
	public Integer getBankAccountId() {
		return bankAccountId;
	}
	/**
	 * @param bankAccountId the bankAccountId to set
	 */
	public void setBankAccountId(Integer bankAccountId) {
		this.bankAccountId = bankAccountId;
	}
	/**
	 * @return the bankAccount
	 */
	public BankAccountVO getBankAccount() {
		return bankAccount;
	}
	/**
	 * @param bankAccount the bankAccount to set
	 */
	public void setBankAccount(BankAccountVO bankAccount) {
		this.bankAccount = bankAccount;
	}
	/**
	 * @return the rechargeMobileNumber
	 */
	public String getRechargeMobileNumber() {
		return rechargeMobileNumber;
	}
	/**
	 * @param rechargeMobileNumber the rechargeMobileNumber to set
	 */
	public void setRechargeMobileNumber(String rechargeMobileNumber) {
		this.rechargeMobileNumber = rechargeMobileNumber;
	}
	/**
	 * @return the emailId
	 */
	public String getEmailId() {
		return emailId;
	}
	/**
	 * @param emailId the emailId to set
	 */
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	/**
	 * @return the responseCode
	 */
	public String getResponseCode() {
		return responseCode;
	}
	/**
	 * @param responseCode the responseCode to set
	 */
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	/**
	 * @return the createdAt
	 */
	public Calendar getCreatedAt() {
		return createdAt;
	}
	/**
	 * @param createdAt the createdAt to set
	 */
	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}
	/**
	 * @return the updatedAt
	 */
	public Calendar getUpdatedAt() {
		return updatedAt;
	}
	/**
	 * @param updatedAt the updatedAt to set
	 */
	public void setUpdatedAt(Calendar updatedAt) {
		this.updatedAt = updatedAt;
	}
	/**
	 * @return the matchId
	 */
	public Long getMatchId() {
		return matchId;
	}
	/**
	 * @param matchId the matchId to set
	 */
	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}
	/**
	 * @return the clubRefId
	 */
	public Long getClubRefId() {
		return clubRefId;
	}
	/**
	 * @param clubRefId the clubRefId to set
	 */
	public void setClubRefId(Long clubRefId) {
		this.clubRefId = clubRefId;
	}
	/**
	 * @return the joinedPoolId
	 */
	public String getJoinedPoolId() {
		return joinedPoolId;
	}
	/**
	 * @param joinedPoolId the joinedPoolId to set
	 */
	public void setJoinedPoolId(String joinedPoolId) {
		this.joinedPoolId = joinedPoolId;
	}
	/**
	 * @return the requestedPoolId
	 */
	public String getRequestedPoolId() {
		return requestedPoolId;
	}
	/**
	 * @param requestedPoolId the requestedPoolId to set
	 */
	public void setRequestedPoolId(String requestedPoolId) {
		this.requestedPoolId = requestedPoolId;
	}	
	
	public String getOrderProcessDetails() {
		return orderProcessDetails;
	}
	public void setOrderProcessDetails(String orderProcessDetails) {
		this.orderProcessDetails = orderProcessDetails;
	}
	@Override
	public String toString() {
		// Lists every field in declaration order, including emailId and rechargeMobileNumber, so
		// anything that logs this object logs those values too. Nested objects print through their
		// own toString, and null fields print as "null".
		return "OrderDetailVO{" +
				"orderId='" + orderId + '\'' +
				", userRefId='" + userRefId + '\'' +
				", orderAmount=" + orderAmount +
				", orderType=" + orderType +
				", orderStatus='" + orderStatus + '\'' +
				", club=" + club +
				", matchId=" + matchId +
				", clubRefId=" + clubRefId +
				", joinedPoolId='" + joinedPoolId + '\'' +
				", requestedPoolId='" + requestedPoolId + '\'' +
				", matchHeader=" + matchHeader +
				", teamId=" + teamId +
				", bankAccountId=" + bankAccountId +
				", bankAccount=" + bankAccount +
				", rechargeMobileNumber='" + rechargeMobileNumber + '\'' +
				", emailId='" + emailId + '\'' +
				", responseCode='" + responseCode + '\'' +
				", createdAt=" + createdAt +
				", updatedAt=" + updatedAt +
				", orderProcessDetails='" + orderProcessDetails + '\'' +
				'}';
	}
}
