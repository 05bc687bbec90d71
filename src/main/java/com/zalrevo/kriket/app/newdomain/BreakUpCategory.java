/*
 * Names three breakup categories; any switch over it must handle all three.
 */
package com.zalrevo.kriket.app.newdomain;

public enum BreakUpCategory{
	BATTING, BOWLING, FIELDING
}
