/*
 * Two header choices for an innings: NONE or ALL.
 */
package com.zalrevo.kriket.app.newdomain;

public enum InningsHeaderType {
	NONE,ALL
}
