/*
 * Deprecated serializable record of a match outcome: both teams, a ResultEnum result, a win
 * margin, Duckworth and super-over flags, and the winning team. The constructor and setters store
 * values as given, with no validation or cross-checks.
 */
package com.zalrevo.kriket.domain;

import com.zalrevo.kriket.domain.inhouse.Team;
import com.zalrevo.kriket.domain.inhouse.enums.ResultEnum;

import java.io.Serializable;

@Deprecated
public class Results implements Serializable {

	private Team team1;
	private Team team2;
	private ResultEnum result;
	/**
	 * Stored as given, with no range check; it stays 0 when the no-arg constructor is used.
	 */
	private int winMargin;
	private boolean duckWorth;
	private boolean superOver;
	/**
	 * Separate reference that is never compared against team1 or team2, so it can name either
	 * team, another team, or null.
	 */
	private Team winningTeam;
	
	/**
	 * Leaves every field at its default of null, 0 or false, so the object has to be filled in
	 * through the setters.
	 */
	public Results(){
		
	}

	public Results(Team team1, Team team2, ResultEnum result, int winMargin,
			boolean duckWorth, boolean superOver, Team winningTeam) {
		this.team1 = team1;
		this.team2 = team2;
		this.result = result;
		this.winMargin = winMargin;
		this.duckWorth = duckWorth;
		this.superOver = superOver;
		this.winningTeam = winningTeam;
	}

	public Team getTeam1() {
		return team1;
	}

	public void setTeam1(Team team1) {
		this.team1 = team1;
	}

	public Team getTeam2() {
		return team2;
	}

	public void setTeam2(Team team2) {
		this.team2 = team2;
	}

	public ResultEnum getResult() {
		return result;
	}

	public void setResult(ResultEnum result) {
		this.result = result;
	}

	public int getWinMargin() {
		return winMargin;
	}

	public void setWinMargin(int winMargin) {
		this.winMargin = winMargin;
	}

	public boolean isDuckWorth() {
		return duckWorth;
	}

	public void setDuckWorth(boolean duckWorth) {
		this.duckWorth = duckWorth;
	}

	public boolean isSuperOver() {
		return superOver;
	}

	public void setSuperOver(boolean superOver) {
		this.superOver = superOver;
	}

	public Team getWinningTeam() {
		return winningTeam;
	}

	public void setWinningTeam(Team winningTeam) {
		this.winningTeam = winningTeam;
	}
	
}
