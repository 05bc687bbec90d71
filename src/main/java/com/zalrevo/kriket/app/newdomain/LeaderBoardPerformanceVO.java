/*
 * Bundles a leaderboard response: the caller's own entry, the top and friends' entry lists, squads
 * per match, a points multiplier and the match result. No @JsonProperty keys are set, so JSON
 * names follow the getter names. Nulls are written as null, and unknown incoming properties are
 * skipped on read.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LeaderBoardPerformanceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private LeaderBoardVO userPerformance;
	
	private List<LeaderBoardVO> topPerformances;
	
	private List<LeaderBoardVO> friendsPerformances;
	
	/**
	 * Two-level map keyed by Long ids, outer then inner, ending in a MatchSquadVO. In JSON both
	 * key levels become strings, and Jackson converts them back to Long when reading.
	 */
	private Map<Long, Map<Long, MatchSquadVO>> matchSquad;
	
	private PointsMultiplierVO pointsMultiplier;
	
	private MatchResultTypeVO matchResult;

	public List<LeaderBoardVO> getTopPerformances() {
		return topPerformances;
	}

	public void setTopPerformances(List<LeaderBoardVO> topPerformances) {
		this.topPerformances = topPerformances;
	}

	public List<LeaderBoardVO> getFriendsPerformances() {
		return friendsPerformances;
	}

	public void setFriendsPerformances(List<LeaderBoardVO> friendsPerformances) {
		this.friendsPerformances = friendsPerformances;
	}

	public LeaderBoardVO getUserPerformance() {
		return userPerformance;
	}

	public void setUserPerformance(LeaderBoardVO userPerformance) {
		this.userPerformance = userPerformance;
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

	public MatchResultTypeVO getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(MatchResultTypeVO matchResult) {
		this.matchResult = matchResult;
	}
	
	
}
