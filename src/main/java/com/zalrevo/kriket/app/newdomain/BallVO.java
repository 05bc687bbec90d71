/*
 * Holds the record of one delivery in an innings as a plain mutable bean. It covers who bowled and
 * who faced, how the ball was counted, runs split by source, dismissal details, the review outcome
 * and the ball's flags. It has no logic and no Jackson annotations, so any mapper sees property
 * names derived from the accessors. Primitive fields start at 0 or false. The Long, String and
 * Calendar fields stay null until set, so only the boxed ones can tell "not recorded" apart from
 * zero.
 */
package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;
import java.util.Calendar;

public class BallVO implements Serializable {
	/**
	 * Fixed at 1, so Java serialization still accepts older streams after fields are added; fields
	 * missing from such a stream read back as 0, false or null.
	 */
	private static final long serialVersionUID = 1L;
	private String inningsId;
	/**
	 * ballId, overNum and ballNum are independent fields. Nothing here keeps the three consistent
	 * or checks their ranges, so any ordering rule has to be enforced by callers.
	 */
	private int ballId;
	private int overNum;
	private int ballNum;
	/**
	 * Player references are boxed Longs, so null means "not recorded", which is distinct from an
	 * id of 0.
	 */
	private Long bowlerId;
	private Long strikerId;
	private Long nonStrikerId;
	private String ballType;
	private String eventDescription;
	private Long eventType;
	/**
	 * Stored and returned by reference. A caller that later changes the Calendar it passed in, or
	 * the one it got back, changes this record too.
	 */
	private Calendar currentTime;
	private boolean dismissed;
	private Long fielder1Id;
	private Long fielder2Id;
	private Long dismissedPlayerId;
	private Long dismissalTypeCode;
	/**
	 * Runs are kept per source, with one field each for the bat, wides, no-balls, byes, leg byes
	 * and penalties, and no total is computed here. For example, a ball with runsScoredOffTheBat 4
	 * and noBallRuns 1 simply holds 4 and 1; any combined figure of 5 is added up by callers.
	 */
	private int runsScoredOffTheBat;
	private int wideRuns;
	private int noBallRuns;
	private int byesRuns;
	private int legByesRuns;
	/**
	 * Boolean fields named with an is prefix expose bean properties without it. For example,
	 * isFreeHit() and setFreeHit() form the property freeHit, not isFreeHit, and the same holds
	 * for the other is-prefixed flags.
	 */
	private boolean isFreeHit;
	private boolean isOneShort;
	private int penaltyRuns;
	private String penaltyDescription;
	private boolean isExtraBall;
	private boolean isFour;
	private boolean isSix;
	private boolean isDeadBall;
	private Long powerplayType;
	private boolean isFrontFootNoBall;
	/**
	 * Read through getReviewed() and getSuccessfulReview(). Nothing here ties the two together, so
	 * successfulReview can be set to true while reviewed stays false.
	 */
	private boolean reviewed;
	private boolean successfulReview;
	private Long reviewedByTeam;
	private String interruptionId;

	/**
	 * The no-argument constructor lets bean tools and serializers create an empty record first and
	 * then fill it through the setters.
	 */
	public BallVO() {
		super();
	}

	public String getInningsId() {
		return inningsId;
	}

	public void setInningsId(String inningsId) {
		this.inningsId = inningsId;
	}

	public int getBallId() {
		return ballId;
	}

	public void setBallId(int ballId) {
		this.ballId = ballId;
	}

	public int getOverNum() {
		return overNum;
	}

	public void setOverNum(int overNum) {
		this.overNum = overNum;
	}

	public int getBallNum() {
		return ballNum;
	}

	public void setBallNum(int ballNum) {
		this.ballNum = ballNum;
	}

	public Long getBowlerId() {
		return bowlerId;
	}

	public void setBowlerId(Long bowlerId) {
		this.bowlerId = bowlerId;
	}

	public Long getStrikerId() {
		return strikerId;
	}

	public void setStrikerId(Long strikerId) {
		this.strikerId = strikerId;
	}

	public Long getNonStrikerId() {
		return nonStrikerId;
	}

	public void setNonStrikerId(Long nonStrikerId) {
		this.nonStrikerId = nonStrikerId;
	}

	public String getBallType() {
		return ballType;
	}

	public void setBallType(String ballType) {
		this.ballType = ballType;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public Long getEventType() {
		return eventType;
	}

	public void setEventType(Long eventType) {
		this.eventType = eventType;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	public void setDismissed(boolean dismissed) {
		this.dismissed = dismissed;
	}

	public Long getFielder1Id() {
		return fielder1Id;
	}

	public void setFielder1Id(Long fielder1Id) {
		this.fielder1Id = fielder1Id;
	}

	public Long getFielder2Id() {
		return fielder2Id;
	}

	public void setFielder2Id(Long fielder2Id) {
		this.fielder2Id = fielder2Id;
	}

	public Long getDismissedPlayerId() {
		return dismissedPlayerId;
	}

	public void setDismissedPlayerId(Long dismissedPlayerId) {
		this.dismissedPlayerId = dismissedPlayerId;
	}

	public Long getDismissalTypeCode() {
		return dismissalTypeCode;
	}

	public void setDismissalTypeCode(Long dismissalTypeCode) {
		this.dismissalTypeCode = dismissalTypeCode;
	}

	public int getRunsScoredOffTheBat() {
		return runsScoredOffTheBat;
	}

	public void setRunsScoredOffTheBat(int runsScoredOffTheBat) {
		this.runsScoredOffTheBat = runsScoredOffTheBat;
	}

	public int getWideRuns() {
		return wideRuns;
	}

	public void setWideRuns(int wideRuns) {
		this.wideRuns = wideRuns;
	}

	public int getNoBallRuns() {
		return noBallRuns;
	}

	public void setNoBallRuns(int noBallRuns) {
		this.noBallRuns = noBallRuns;
	}

	public int getByesRuns() {
		return byesRuns;
	}

	public void setByesRuns(int byesRuns) {
		this.byesRuns = byesRuns;
	}

	public int getLegByesRuns() {
		return legByesRuns;
	}

	public void setLegByesRuns(int legByesRuns) {
		this.legByesRuns = legByesRuns;
	}

	public boolean isFreeHit() {
		return isFreeHit;
	}

	public void setFreeHit(boolean isFreeHit) {
		this.isFreeHit = isFreeHit;
	}

	public boolean isOneShort() {
		return isOneShort;
	}

	public void setOneShort(boolean isOneShort) {
		this.isOneShort = isOneShort;
	}

	public int getPenaltyRuns() {
		return penaltyRuns;
	}

	public void setPenaltyRuns(int penaltyRuns) {
		this.penaltyRuns = penaltyRuns;
	}

	public String getPenaltyDescription() {
		return penaltyDescription;
	}

	public void setPenaltyDescription(String penaltyDescription) {
		this.penaltyDescription = penaltyDescription;
	}

	public boolean isExtraBall() {
		return isExtraBall;
	}

	public void setExtraBall(boolean isExtraBall) {
		this.isExtraBall = isExtraBall;
	}

	public boolean isFour() {
		return isFour;
	}

	public void setFour(boolean isFour) {
		this.isFour = isFour;
	}

	public boolean isSix() {
		return isSix;
	}

	public void setSix(boolean isSix) {
		this.isSix = isSix;
	}

	public boolean isDeadBall() {
		return isDeadBall;
	}

	public void setDeadBall(boolean isDeadBall) {
		this.isDeadBall = isDeadBall;
	}

	public Long getPowerplayType() {
		return powerplayType;
	}

	public void setPowerplayType(Long powerplayType) {
		this.powerplayType = powerplayType;
	}

	public Calendar getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Calendar currentTime) {
		this.currentTime = currentTime;
	}

	public boolean isFrontFootNoBall() {
		return isFrontFootNoBall;
	}

	public void setFrontFootNoBall(boolean isFrontFootNoBall) {
		this.isFrontFootNoBall = isFrontFootNoBall;
	}

	public boolean getReviewed() {
		return reviewed;
	}

	public void setReviewed(boolean reviewed) {
		this.reviewed = reviewed;
	}

	public boolean getSuccessfulReview() {
		return successfulReview;
	}

	public void setSuccessfulReview(boolean successfulReview) {
		this.successfulReview = successfulReview;
	}

	public Long getReviewedByTeam() {
		return reviewedByTeam;
	}

	public void setReviewedByTeam(Long reviewedByTeam) {
		this.reviewedByTeam = reviewedByTeam;
	}

	public String getInterruptionId() {
		return interruptionId;
	}

	public void setInterruptionId(String interruptionId) {
		this.interruptionId = interruptionId;
	}
}
