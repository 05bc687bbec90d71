/*
 * Carries one match id, a countdown in seconds and a list of teams with their clubs, written under
 * short JSON keys. Without @JsonInclude, null fields appear in the JSON as null.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ManageTeamVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("mtcid")
	private Long matchId;
	
	/**
	 * Whole seconds as a Long; null is allowed and is written as null.
	 */
	@JsonProperty("clsintimr")
	private Long closesInTimerSeconds;
	
	@JsonProperty("tmlst")
	private List<TeamWithClubVO> teamsList;

	public Long getMatchId() {
		return matchId;
	}

	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}

	public List<TeamWithClubVO> getTeamsList() {
		return teamsList;
	}

	public void setTeamsList(List<TeamWithClubVO> teamsList) {
		this.teamsList = teamsList;
	}

	public Long getClosesInTimerSeconds() {
		return closesInTimerSeconds;
	}

	public void setClosesInTimerSeconds(Long closesInTimerSeconds) {
		this.closesInTimerSeconds = closesInTimerSeconds;
	}
	
}
