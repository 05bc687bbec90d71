/*
 * Holds an innings' extra-run counts, one boxed Integer each for wides, no-balls, byes, leg byes
 * and penalty runs, through plain getters and setters with no checks or totals.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class InningsExtras implements Serializable {
	/**
	 * Counts are Integer rather than int, so an unset count stays null, not 0; code that adds the
	 * extras must guard against null before unboxing.
	 */
	private Integer noOfWides;

	private Integer noOfNoBalls;
	
	private Integer noOfByes;
	
	private Integer noOfLegByes;
	
	private Integer noOfPenaltyRuns;

	public Integer getNoOfWides() {
		return noOfWides;
	}

	public void setNoOfWides(Integer noOfWides) {
		this.noOfWides = noOfWides;
	}

	public Integer getNoOfNoBalls() {
		return noOfNoBalls;
	}

	public void setNoOfNoBalls(Integer noOfNoBalls) {
		this.noOfNoBalls = noOfNoBalls;
	}

	public Integer getNoOfByes() {
		return noOfByes;
	}

	public void setNoOfByes(Integer noOfByes) {
		this.noOfByes = noOfByes;
	}

	public Integer getNoOfLegByes() {
		return noOfLegByes;
	}

	public void setNoOfLegByes(Integer noOfLegByes) {
		this.noOfLegByes = noOfLegByes;
	}

	public Integer getNoOfPenaltyRuns() {
		return noOfPenaltyRuns;
	}

	public void setNoOfPenaltyRuns(Integer noOfPenaltyRuns) {
		this.noOfPenaltyRuns = noOfPenaltyRuns;
	}

	
	
}
