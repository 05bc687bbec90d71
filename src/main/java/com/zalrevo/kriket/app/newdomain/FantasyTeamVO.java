/*
 * Bundles what a fantasy team view needs into one object: the user's team, a two-level map of
 * match squad entries, a points multiplier, the match start time, a countdown in seconds and the
 * number of remaining boosts. Class-level NON_NULL inclusion drops unset fields from the JSON, and
 * because no @JsonProperty is used, the keys are the bean names.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FantasyTeamVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserFantasyTeamVO userTeam;
    /**
     * Two levels of Long keys lead to each MatchSquadVO; Jackson writes both key levels as JSON
     * strings and parses them back to Long.
     */
    private Map<Long, Map<Long, MatchSquadVO>> matchSquad;
    private PointsMultiplierVO pointsMultiplier;

    /**
     * Jackson serializes the Calendar using its defaults, normally as epoch milliseconds, unless
     * the mapper is configured otherwise.
     */
    private Calendar matchStartDateTime;

    private Long closesInTimerSeconds;

    private Integer boostsRemaining;

    public FantasyTeamVO() {

    }

    public UserFantasyTeamVO getUserTeam() {
        return userTeam;
    }

    public void setUserTeam(UserFantasyTeamVO userTeam) {
        this.userTeam = userTeam;
    }

    public Map<Long, Map<Long, MatchSquadVO>> getMatchSquad() {
        return matchSquad;
    }

    public void setMatchSquad(Map<Long, Map<Long, MatchSquadVO>> matchSquad) {
        this.matchSquad = matchSquad;
    }

	public PointsMultiplierVO getPointsMultiplier() {
		return pointsMultiplier;
	}

	public void setPointsMultiplier(PointsMultiplierVO pointsMultiplier) {
		this.pointsMultiplier = pointsMultiplier;
	}

	public Calendar getMatchStartDateTime() {
		return matchStartDateTime;
	}

	public void setMatchStartDateTime(Calendar matchStartDateTime) {
		this.matchStartDateTime = matchStartDateTime;
	}

	public Long getClosesInTimerSeconds() {
		return closesInTimerSeconds;
	}

	public void setClosesInTimerSeconds(Long closesInTimerSeconds) {
		this.closesInTimerSeconds = closesInTimerSeconds;
	}

	public Integer getBoostsRemaining() {
		return boostsRemaining;
	}

	public void setBoostsRemaining(Integer boostsRemaining) {
		this.boostsRemaining = boostsRemaining;
	}

	@Override
	public String toString() {
		return "FantasyTeamVO{" +
				"userTeam=" + userTeam +
				", matchSquad=" + matchSquad +
				", pointsMultiplier=" + pointsMultiplier +
				", matchStartDateTime=" + matchStartDateTime +
				", closesInTimerSeconds=" + closesInTimerSeconds +
				", boostsRemaining=" + boostsRemaining +
				'}';
	}
	
	
}
