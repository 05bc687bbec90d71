/*
 * Holds a team's numeric id and its matchwon value, with root name Team. matchwon is kept as text
 * just as the feed sends it, and id reads 0 when absent.
 */
package com.zalrevo.kriket.domain.yahoo.match.facts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("Team")
public class TeamResult {
	
	@JsonProperty("id")
	private int id;
	
	@JsonProperty("matchwon")
	private String matchwon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMatchwon() {
		return matchwon;
	}

	public void setMatchwon(String matchwon) {
		this.matchwon = matchwon;
	}
	

}
