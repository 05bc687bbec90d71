/*
 * Names the man of the match by id and full name, bound from keys i and fn. The id is kept as
 * text, unlike the int player ids in the innings classes.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("mom")
public class ManOfMatch {
	
	@JsonProperty("i")
	private String playerId;
	
	@JsonProperty("fn")
	private String playerFullName;

	public String getPlayerFullName() {
		return playerFullName;
	}

	public void setPlayerFullName(String playerFullName) {
		this.playerFullName = playerFullName;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}
	
}
