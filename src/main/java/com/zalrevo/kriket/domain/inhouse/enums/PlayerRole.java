package com.zalrevo.kriket.domain.inhouse.enums;

/**
 * The role a player is selected as in a team.
 */
public enum PlayerRole {

	BATSMAN,
	BOWLER,
	ALL_ROUNDER,
	WICKET_KEEPER

}
