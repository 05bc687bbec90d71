/*
 * Holds one bowler's figures for an innings as plain mutable values: two player ids, a
 * batting-order-style position, overs, maidens, runs given, wickets, economy rate and wide,
 * no-ball and bye counts. The constructor sets every field at once and setters change them one at
 * a time, with no validation and nothing derived. equals and hashCode both read all eleven fields,
 * so two instances match only when every figure matches, and changing any field through a setter
 * also changes the hash.
 */
package com.zalrevo.kriket.domain.inhouse.scorecard;

import java.io.Serializable;

public class BowlingInnings implements Serializable {

	/**
	 * Fixed at 1; Java serialization rejects a stream whose stored id differs, and with a matching
	 * id any field added later reads back as its default, which is 0 for these numbers.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only reports the serialization id to callers; calling it has no effect on serialization
	 * itself.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private long playerId;
	private long yahooPlayerId;
	private int position;
	/**
	 * Stored as a double and passed through unchanged; equals and hashCode compare its exact bit
	 * pattern, so two values that print alike but differ in the last bit are unequal.
	 */
	private double overs;
	private int maidens;
	private int runsGiven;
	private int wicketsTaken;
	/**
	 * Stored exactly as the caller gives it, since no method here derives it from runsGiven and
	 * overs, so keeping the three consistent is up to whoever builds or updates the object.
	 */
	private double economyRate;
	private int noOfWides;
	private int noOfNoBalls;
	private int noOfByes;

	/**
	 * Takes all eleven values in field order and checks none of them, so negative counts or zero
	 * overs are stored as they are.
	 */
	public BowlingInnings(long playerId, long yahooPlayerId, int position, double overs, int maidens, int runsGiven,
			int wicketsTaken, double economyRate, int noOfWides, int noOfNoBalls, int noOfByes) {
		super();
		this.playerId = playerId;
		this.yahooPlayerId = yahooPlayerId;
		this.position = position;
		this.overs = overs;
		this.maidens = maidens;
		this.runsGiven = runsGiven;
		this.wicketsTaken = wicketsTaken;
		this.economyRate = economyRate;
		this.noOfWides = noOfWides;
		this.noOfNoBalls = noOfNoBalls;
		this.noOfByes = noOfByes;
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public long getYahooPlayerId() {
		return yahooPlayerId;
	}

	public void setYahooPlayerId(long yahooPlayerId) {
		this.yahooPlayerId = yahooPlayerId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public double getOvers() {
		return overs;
	}

	public void setOvers(double overs) {
		this.overs = overs;
	}

	public int getMaidens() {
		return maidens;
	}

	public void setMaidens(int maidens) {
		this.maidens = maidens;
	}

	public int getRunsGiven() {
		return runsGiven;
	}

	public void setRunsGiven(int runsGiven) {
		this.runsGiven = runsGiven;
	}

	public int getWicketsTaken() {
		return wicketsTaken;
	}

	public void setWicketsTaken(int wicketsTaken) {
		this.wicketsTaken = wicketsTaken;
	}

	public double getEconomyRate() {
		return economyRate;
	}

	public void setEconomyRate(double economyRate) {
		this.economyRate = economyRate;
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(economyRate);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + maidens;
		result = prime * result + noOfByes;
		result = prime * result + noOfNoBalls;
		result = prime * result + noOfWides;
		temp = Double.doubleToLongBits(overs);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + (int) (playerId ^ (playerId >>> 32));
		result = prime * result + position;
		result = prime * result + runsGiven;
		result = prime * result + wicketsTaken;
		result = prime * result + (int) (yahooPlayerId ^ (yahooPlayerId >>> 32));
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
		BowlingInnings other = (BowlingInnings) obj;
		if (Double.doubleToLongBits(economyRate) != Double.doubleToLongBits(other.economyRate))
			return false;
		if (maidens != other.maidens)
			return false;
		if (noOfByes != other.noOfByes)
			return false;
		if (noOfNoBalls != other.noOfNoBalls)
			return false;
		if (noOfWides != other.noOfWides)
			return false;
		if (Double.doubleToLongBits(overs) != Double.doubleToLongBits(other.overs))
			return false;
		if (playerId != other.playerId)
			return false;
		if (position != other.position)
			return false;
		if (runsGiven != other.runsGiven)
			return false;
		if (wicketsTaken != other.wicketsTaken)
			return false;
		if (yahooPlayerId != other.yahooPlayerId)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "BowlingInnings [playerId=" + playerId + ", yahooPlayerId=" + yahooPlayerId + ", position=" + position
				+ ", overs=" + overs + ", maidens=" + maidens + ", runsGiven=" + runsGiven + ", wicketsTaken="
				+ wicketsTaken + ", economyRate=" + economyRate + ", noOfWides=" + noOfWides + ", noOfNoBalls="
				+ noOfNoBalls + ", noOfByes=" + noOfByes + ", getPlayerId()=" + getPlayerId() + ", getYahooPlayerId()="
				+ getYahooPlayerId() + ", getPosition()=" + getPosition() + ", getOvers()=" + getOvers()
				+ ", getMaidens()=" + getMaidens() + ", getRunsGiven()=" + getRunsGiven() + ", getWicketsTaken()="
				+ getWicketsTaken() + ", getEconomyRate()=" + getEconomyRate() + ", getNoOfWides()=" + getNoOfWides()
				+ ", getNoOfNoBalls()=" + getNoOfNoBalls() + ", getNoOfByes()=" + getNoOfByes() + ", hashCode()="
				+ hashCode() + ", getClass()=" + getClass() + ", toString()=" + super.toString() + "]";
	}
}
