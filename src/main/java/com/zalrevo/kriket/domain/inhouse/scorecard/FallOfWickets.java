/*
 * Records one dismissal in an innings: the team score and overs at that moment, which wicket it
 * was, and the Player dismissed. All four values come in through the constructor and can be
 * replaced by setters without checks. equals and hashCode use all four, relying on Player's own
 * equals and hashCode for the dismissed player and treating two null players as a match.
 */
package com.zalrevo.kriket.domain.inhouse.scorecard;

import com.zalrevo.kriket.domain.inhouse.Player;

import java.io.Serializable;

public class FallOfWickets implements Serializable{

	private static final long serialVersionUID = 1L;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private int atRuns;
	private double atOvers;
	private int wicketNum;
	/**
	 * May be null; hashCode counts a null player as 0, and equals treats it as matching only
	 * another null.
	 */
	private Player dismissedPlayer;
	
	public FallOfWickets(int atRuns, double atOvers, int wicketNum, Player dismissedPlayer) {
		super();
		this.atRuns = atRuns;
		this.atOvers = atOvers;
		this.wicketNum = wicketNum;
		this.dismissedPlayer = dismissedPlayer;
	}

	public int getAtRuns() {
		return atRuns;
	}

	public void setAtRuns(int atRuns) {
		this.atRuns = atRuns;
	}

	public double getAtOvers() {
		return atOvers;
	}

	public void setAtOvers(double atOvers) {
		this.atOvers = atOvers;
	}

	public int getWicketNum() {
		return wicketNum;
	}

	public void setWicketNum(int wicketNum) {
		this.wicketNum = wicketNum;
	}

	public Player getDismissedPlayer() {
		return dismissedPlayer;
	}

	public void setDismissedPlayer(Player dismissedPlayer) {
		this.dismissedPlayer = dismissedPlayer;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(atOvers);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + atRuns;
		result = prime * result + ((dismissedPlayer == null) ? 0 : dismissedPlayer.hashCode());
		result = prime * result + wicketNum;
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
		FallOfWickets other = (FallOfWickets) obj;
		if (Double.doubleToLongBits(atOvers) != Double.doubleToLongBits(other.atOvers))
			return false;
		if (atRuns != other.atRuns)
			return false;
		if (dismissedPlayer == null) {
			if (other.dismissedPlayer != null)
				return false;
		} else if (!dismissedPlayer.equals(other.dismissedPlayer))
			return false;
		if (wicketNum != other.wicketNum)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "FallOfWickets [atRuns=" + atRuns + ", atOvers=" + atOvers + ", wicketNum=" + wicketNum
				+ ", dismissedPlayer=" + dismissedPlayer + ", getAtRuns()=" + getAtRuns() + ", getAtOvers()="
				+ getAtOvers() + ", getWicketNum()=" + getWicketNum() + ", getDismissedPlayer()=" + getDismissedPlayer()
				+ ", hashCode()=" + hashCode() + ", getClass()=" + getClass() + ", toString()=" + super.toString()
				+ "]";
	}
	
}
