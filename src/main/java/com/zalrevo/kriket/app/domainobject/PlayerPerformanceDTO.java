/*
 * Collects a performance in one Serializable object: a BatsManScoreDTO for batting, a
 * BowlerScoreDTO for bowling, two lists of strings for run patterns, a fielding count, a numeric
 * type, a title and a TeamDTO. All state moves through plain getters and setters with no checks or
 * derived values.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.List;

public class PlayerPerformanceDTO implements Serializable {

	private BatsManScoreDTO battingPerformance;
	
	private BowlerScoreDTO bowlingPerformance;
	
	/**
	 * Both pattern lists are stored by reference and stay null, not empty, until set.
	 */
	private List<String> runsScoringPattern;
	
	private List<String> runsConcedingPattern;
	
	/**
	 * Primitive ints, so these default to 0 when never set; a 0 cannot be told apart from an unset
	 * value.
	 */
	private int noOfFieldingContributions;

	private int performanceType;

	private String performanceTitle;

	private TeamDTO team;

	public BatsManScoreDTO getBattingPerformance() {
		return battingPerformance;
	}

	public void setBattingPerformance(BatsManScoreDTO battingPerformance) {
		this.battingPerformance = battingPerformance;
	}

	public BowlerScoreDTO getBowlingPerformance() {
		return bowlingPerformance;
	}

	public void setBowlingPerformance(BowlerScoreDTO bowlingPerformance) {
		this.bowlingPerformance = bowlingPerformance;
	}

	public List<String> getRunsScoringPattern() {
		return runsScoringPattern;
	}

	public void setRunsScoringPattern(List<String> runsScoringPattern) {
		this.runsScoringPattern = runsScoringPattern;
	}

	public List<String> getRunsConcedingPattern() {
		return runsConcedingPattern;
	}

	public void setRunsConcedingPattern(List<String> runsConcedingPattern) {
		this.runsConcedingPattern = runsConcedingPattern;
	}

	public int getNoOfFieldingContributions() {
		return noOfFieldingContributions;
	}

	public void setNoOfFieldingContributions(int noOfFieldingContributions) {
		this.noOfFieldingContributions = noOfFieldingContributions;
	}

	public int getPerformanceType() {
		return performanceType;
	}

	public void setPerformanceType(int performanceType) {
		this.performanceType = performanceType;
	}

	public String getPerformanceTitle() {
		return performanceTitle;
	}

	public void setPerformanceTitle(String performanceTitle) {
		this.performanceTitle = performanceTitle;
	}

	public TeamDTO getTeam() {
		return team;
	}

	public void setTeam(TeamDTO team) {
		this.team = team;
	}
}
