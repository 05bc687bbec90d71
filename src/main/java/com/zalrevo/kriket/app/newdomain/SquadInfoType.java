package com.zalrevo.kriket.app.newdomain;

/**
 * A sub part of {@link ScorecardRequest} to specify what part of match squad
 * should be in the scorecard response.
 * 
 * @see MatchHeaderType
 */
public enum SquadInfoType {
	/**
	 * Dont send this enum, else exception would be thrown.
	 */
	NONE,

	/**
	 * If you send this enum, only those players who played in the match ie,
	 * batted, bowled, fielded will be sent.
	 */
	INVOLVED_PLAYERS,
	
	/**
	 * If you send this enum, all players and their profile data on the match
	 * will be sent.
	 * 
	 */
	ALL

}
