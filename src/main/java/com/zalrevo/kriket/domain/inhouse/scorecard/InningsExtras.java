/*
 * Holds the five extras counts of an innings: wides, no-balls, byes, leg-byes and penalty runs.
 * The constructor sets them and setters can change them. The class never adds them up, so a caller
 * that needs the overall extras total must sum them itself. Equality and hashing compare all five
 * counts.
 */
package com.zalrevo.kriket.domain.inhouse.scorecard;

import java.io.Serializable;

public class InningsExtras implements Serializable {

	private static final long serialVersionUID = 1L;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private int noOfWides;
	private int noOfNoBalls;
	private int noOfByes;
	private int noOfLegByes;
	private int noOfPenaltyRuns;

	/**
	 * The parameters come in the order wides, no-balls, byes, leg-byes, penalty runs, which
	 * differs from the alphabetical order that hashCode and equals use; swapping two arguments of
	 * the same type compiles without error.
	 */
	public InningsExtras(final int noOfWides, final int noOfNoBalls, final int noOfByes, final int noOfLegByes,
			final int noOfPenaltyRuns) {
		super();
		this.noOfWides = noOfWides;
		this.noOfNoBalls = noOfNoBalls;
		this.noOfByes = noOfByes;
		this.noOfLegByes = noOfLegByes;
		this.noOfPenaltyRuns = noOfPenaltyRuns;
	}

	public int getNoOfWides() {
		return noOfWides;
	}

	public void setNoOfWides(int noOfWides) {
		this.noOfWides = noOfWides;
	}

	public int getNoOfNoBalls() {
		return noOfNoBalls;
	}

	public void setNoOfNoBalls(int noOfNoBalls) {
		this.noOfNoBalls = noOfNoBalls;
	}

	public int getNoOfByes() {
		return noOfByes;
	}

	public void setNoOfByes(int noOfByes) {
		this.noOfByes = noOfByes;
	}

	public int getNoOfLegByes() {
		return noOfLegByes;
	}

	public void setNoOfLegByes(int noOfLegByes) {
		this.noOfLegByes = noOfLegByes;
	}

	public int getNoOfPenaltyRuns() {
		return noOfPenaltyRuns;
	}

	public void setNoOfPenaltyRuns(int noOfPenaltyRuns) {
		this.noOfPenaltyRuns = noOfPenaltyRuns;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + noOfByes;
		result = prime * result + noOfLegByes;
		result = prime * result + noOfNoBalls;
		result = prime * result + noOfPenaltyRuns;
		result = prime * result + noOfWides;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		InningsExtras other = (InningsExtras) obj;
		if (noOfByes != other.noOfByes)
			return false;
		if (noOfLegByes != other.noOfLegByes)
			return false;
		if (noOfNoBalls != other.noOfNoBalls)
			return false;
		if (noOfPenaltyRuns != other.noOfPenaltyRuns)
			return false;
		if (noOfWides != other.noOfWides)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "InningsExtras [noOfWides=" + noOfWides + ", noOfNoBalls=" + noOfNoBalls + ", noOfByes=" + noOfByes
				+ ", noOfLegByes=" + noOfLegByes + ", noOfPenaltyRuns=" + noOfPenaltyRuns + ", getNoOfWides()="
				+ getNoOfWides() + ", getNoOfNoBalls()=" + getNoOfNoBalls() + ", getNoOfByes()=" + getNoOfByes()
				+ ", getNoOfLegByes()=" + getNoOfLegByes() + ", getNoOfPenaltyRuns()=" + getNoOfPenaltyRuns()
				+ ", hashCode()=" + hashCode() + ", getClass()=" + getClass() + ", toString()=" + super.toString()
				+ "]";
	}
}
