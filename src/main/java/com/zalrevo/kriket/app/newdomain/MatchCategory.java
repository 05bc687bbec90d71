/*
 * Four match categories, serialised by Jackson as their names by default.
 */
package com.zalrevo.kriket.app.newdomain;

public enum MatchCategory {
	
	LIVE,
	UPCOMING,
	COMPLETED,
	PYT_OPEN,
	
}
