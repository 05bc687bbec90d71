package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

/**
 * One row of a leaderboard (a user's performance in a match); no members are used yet.
 */
public class LeaderBoardVO implements Serializable {
	private static final long serialVersionUID = 1L;

}
