package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PlayerProfileVO extends PersonVO implements Serializable {
	/**
	 * Java serialization checks this value. Changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	@JsonProperty("pid")
	private Long playerId;
	@JsonProperty("ypid")
	private Long yahooPlayerId;
	@JsonProperty("purl")
	private String profilePicUrl;
	/**
	 * Each style code and its description are stored and set separately. Nothing here derives one
	 * from the other or checks that they match.
	 */
	@JsonProperty("bscd")
	private String battingStyleCode;
	@JsonProperty("bsds")
	private String battingStyleDescription;
	@JsonProperty("blcd")
	private String bowlingStyleCode;
	@JsonProperty("blds")
	private String bowlingStyleDescription;
	@JsonProperty("rl")
	private String role;
	/**
	 * @return the playerId
	 */
	public Long getPlayerId() {
		return playerId;
	}
	/**
	 * @param playerId the playerId to set
	 */
	public void setPlayerId(Long playerId) {
		this.playerId = playerId;
	}
	/**
	 * @return the yahooPlayerId
	 */
	public Long getYahooPlayerId() {
		return yahooPlayerId;
	}
	/**
	 * @param yahooPlayerId the yahooPlayerId to set
	 */
	public void setYahooPlayerId(Long yahooPlayerId) {
		this.yahooPlayerId = yahooPlayerId;
	}
	/**
	 * @return the profilePicUrl
	 */
	public String getProfilePicUrl() {
		return profilePicUrl;
	}
	/**
	 * @param profilePicUrl the profilePicUrl to set
	 */
	public void setProfilePicUrl(String profilePicUrl) {
		this.profilePicUrl = profilePicUrl;
	}
	/**
	 * @return the battingStyleCode
	 */
	public String getBattingStyleCode() {
		return battingStyleCode;
	}
	/**
	 * @param battingStyleCode the battingStyleCode to set
	 */
	public void setBattingStyleCode(String battingStyleCode) {
		this.battingStyleCode = battingStyleCode;
	}
	/**
	 * @return the battingStyleDescription
	 */
	public String getBattingStyleDescription() {
		return battingStyleDescription;
	}
	/**
	 * @param battingStyleDescription the battingStyleDescription to set
	 */
	public void setBattingStyleDescription(String battingStyleDescription) {
		this.battingStyleDescription = battingStyleDescription;
	}
	/**
	 * @return the bowlingStyleCode
	 */
	public String getBowlingStyleCode() {
		return bowlingStyleCode;
	}
	/**
	 * @param bowlingStyleCode the bowlingStyleCode to set
	 */
	public void setBowlingStyleCode(String bowlingStyleCode) {
		this.bowlingStyleCode = bowlingStyleCode;
	}
	/**
	 * @return the bowlingStyleDescription
	 */
	public String getBowlingStyleDescription() {
		return bowlingStyleDescription;
	}
	/**
	 * @param bowlingStyleDescription the bowlingStyleDescription to set
	 */
	public void setBowlingStyleDescription(String bowlingStyleDescription) {
		this.bowlingStyleDescription = bowlingStyleDescription;
	}
	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}
	/**
	 * @param role the role to set
	 */
	public void setRole(String role) {
		this.role = role;
	}
	
}
