package com.zalrevo.kriket.app.newdomain;

/**
 * A sub part of {@link ScorecardRequest} to specify what part of scorecard is
 * required.
 */
public enum ScorecardType {
	/**
	 * Dont send this enum, else exception would be thrown.
	 */
	NONE,
	/**
	 * Send innings wise header, detailed batting and bowling scorecards
	 */
	FULL,
	/**
	 * Jackson reads and writes these constants by name by default, so renaming one breaks clients
	 * that send the old name.
	 */
	BRIEF,
	/**
	 * Send innings wise header i.e., total score and wickets, followed by MVP
	 * summaries -Man of the match, Best batsman, best bowler, etc.-
	 */
	PERFORMERS,
	SUMMARY,
	MAN_OF_THE_MATCH,
	SPECIFIC_PLAYER

}
