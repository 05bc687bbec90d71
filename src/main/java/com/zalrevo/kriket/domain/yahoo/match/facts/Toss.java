/*
 * Carries the toss facts bound from the JSON keys win, bat and text. teamId is filled from win and
 * chooseToBat from bat; both are numbers and read 0 when their key is missing.
 */
package com.zalrevo.kriket.domain.yahoo.match.facts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("toss")
public class Toss {
	
	@JsonProperty("win")
	private int teamId;
	
	@JsonProperty("bat")
	private int chooseToBat;
	
	@JsonProperty("text")
	private String text;

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public int getChooseToBat() {
		return chooseToBat;
	}

	public void setChooseToBat(int chooseToBat) {
		this.chooseToBat = chooseToBat;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
