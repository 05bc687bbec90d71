package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

/**
 * The friends list sent as the body of the leaderboard request; no members are used yet.
 */
public class FriendsListVO implements Serializable {
	private static final long serialVersionUID = 1L;

}
