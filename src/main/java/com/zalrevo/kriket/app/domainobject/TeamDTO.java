/*
 * Holds one team's identity and display data: two numeric ids, full and short names, and flag and
 * logo URLs. It is filled either through the six-argument constructor or through the empty
 * constructor plus setters, and toString prints every field.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class TeamDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Long teamId;
	private Long yahooTeamId;
	private String teamName;
	private String flagUrl;
	private String logoUrl;
	private String teamShortName;
	
	public TeamDTO(){}
	
	/**
	 * The order is the two Long ids first, then name, flag URL, logo URL and short name; swapping
	 * two of the Strings still compiles.
	 */
	public TeamDTO( Long teamId,Long yahooTeamId, String teamName,String flagUrl,String logoUrl, String teamShortName){
		this.teamId = teamId;
		this.yahooTeamId = yahooTeamId;
		this.teamName = teamName;
		this.flagUrl = flagUrl;
		this.logoUrl = logoUrl;
		this.teamShortName = teamShortName;
	}

	public Long getTeamId() {
		return teamId;
	}

	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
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
	
	public Long getYahooTeamId() {
		return yahooTeamId;
	}

	public void setYahooTeamId(Long yahooTeamId) {
		this.yahooTeamId = yahooTeamId;
	}

	/**
	 * equals and hashCode are not overridden, so two TeamDTOs with the same fields are still
	 * unequal unless they are the same object.
	 */
	@Override
	public String toString() {
		return "TeamDTO [teamId=" + teamId + ", yahooTeamId=" + yahooTeamId + ", teamName=" + teamName + ", flagUrl="
				+ flagUrl + ", logoUrl=" + logoUrl + ", teamShortName=" + teamShortName 
				+   "]";
	}



}
