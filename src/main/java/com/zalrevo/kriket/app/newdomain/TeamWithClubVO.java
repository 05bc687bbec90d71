/*
 * Pairs a team id and its match points with the list of clubs it has joined, for JSON exchange
 * under short keys. The list is stored and returned as the same reference.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class TeamWithClubVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer here, not the Long used by TeamVO, so converting between the two needs an explicit
     * widening or narrowing.
     */
    @JsonProperty("tmId")
    private Integer teamId;
    @JsonProperty("mtPnts")
    private Double matchPoints;
    @JsonProperty("jndClbs")
    private List<ClubVO> joinedClubs;

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public Double getMatchPoints() {
        return matchPoints;
    }

    public void setMatchPoints(Double matchPoints) {
        this.matchPoints = matchPoints;
    }

    public List<ClubVO> getJoinedClubs() {
        return joinedClubs;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are visible through
     * getJoinedClubs().
     */
    public void setJoinedClubs(List<ClubVO> joinedClubs) {
        this.joinedClubs = joinedClubs;
    }
}
