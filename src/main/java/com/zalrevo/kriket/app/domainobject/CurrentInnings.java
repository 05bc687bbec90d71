/*
 * Identifies the innings in progress by batting team id and innings number, with two flags for
 * Duckworth-Lewis and super-over play, as a plain serializable bean with no behaviour.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class CurrentInnings implements Serializable {

	private Long teamId;
	private Integer inningsNum;
	private boolean isDuckWorthLewis;
	private boolean isSuperOver;

	/**
	 * Declaring the four-argument constructor removes Java's implicit default, so this empty one
	 * is what keeps no-argument construction available.
	 */
	public CurrentInnings() {
	}

	public CurrentInnings(Long teamId, Integer inningsNum, boolean isDuckWorthLewis, boolean isSuperOver) {
		super();
		this.teamId = teamId;
		this.inningsNum = inningsNum;
		this.isDuckWorthLewis = isDuckWorthLewis;
		this.isSuperOver = isSuperOver;
	}

	public Long getTeamId() {
		return teamId;
	}

	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}

	public Integer getInningsNum() {
		return inningsNum;
	}

	public void setInningsNum(Integer inningsNum) {
		this.inningsNum = inningsNum;
	}

	/**
	 * The accessors drop the field's is prefix, so bean tools see the properties duckWorthLewis
	 * and superOver. Both primitive flags default to false.
	 */
	public boolean isDuckWorthLewis() {
		return isDuckWorthLewis;
	}

	public void setDuckWorthLewis(boolean isDuckWorthLewis) {
		this.isDuckWorthLewis = isDuckWorthLewis;
	}

	public boolean isSuperOver() {
		return isSuperOver;
	}

	public void setSuperOver(boolean isSuperOver) {
		this.isSuperOver = isSuperOver;
	}


}
