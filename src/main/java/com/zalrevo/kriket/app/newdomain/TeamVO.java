/*
 * Holds one team's identifiers, names, type and image URLs as a Jackson-mapped value object with
 * short JSON keys. Because of the class-level NON_NULL rule, any field left unset is left out of
 * the written JSON instead of appearing as null, so clients see only the fields that were filled
 * in.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class TeamVO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * The team id is a Long here, while TeamWithClubVO carries its team id as an Integer under a
	 * different key.
	 */
	@JsonProperty("tid")
	private Long teamId;
	/**
	 * A second, separate id kept beside teamId; nothing in this class links the two or checks that
	 * they agree.
	 */
	@JsonProperty("ytid")
	private Long yahooTeamId;
	@JsonProperty("tn")
	private String teamName;
	/**
	 * The nested type object is held by reference, so changes made through getTeamType() show up
	 * in this team.
	 */
	@JsonProperty("tty")
	private TeamTypeVO teamType;
	@JsonProperty("furl")
	private String flagUrl;
	@JsonProperty("lurl")
	private String logoUrl;
	@JsonProperty("tsn")
	private String teamShortName;
	public Long getTeamId() {
		return teamId;
	}
	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}
	public Long getYahooTeamId() {
		return yahooTeamId;
	}
	public void setYahooTeamId(Long yahooTeamId) {
		this.yahooTeamId = yahooTeamId;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public TeamTypeVO getTeamType() {
		return teamType;
	}
	public void setTeamType(TeamTypeVO teamType) {
		this.teamType = teamType;
	}
	public String getFlagUrl() {
		return flagUrl;
	}
	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public String getTeamShortName() {
		return teamShortName;
	}
	public void setTeamShortName(String teamShortName) {
		this.teamShortName = teamShortName;
	}
	
	

}
