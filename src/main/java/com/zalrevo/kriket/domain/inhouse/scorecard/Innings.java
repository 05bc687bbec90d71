/*
 * Groups one innings of a match: the batting and bowling Team, plus three lists holding batting
 * entries, per-bowler BowlingInnings figures and FallOfWickets records. The constructor and
 * setters keep the list references they receive rather than copies, so the caller and this object
 * share the same lists and later changes show through here. Equality and hashing run over all five
 * fields, so two innings match only when both teams match and all three lists match element by
 * element in order.
 */
package com.zalrevo.kriket.domain.inhouse.scorecard;

import com.zalrevo.kriket.domain.inhouse.Team;

import java.io.Serializable;
import java.util.List;

public class Innings implements Serializable {

	private static final long serialVersionUID = 1L;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private Team battingTeam;
	private Team bowlingTeam;
	/**
	 * Any of the three lists may be null. equals and hashCode treat null as its own value that
	 * matches only another null, so a null list and an empty list are unequal.
	 */
	private List<BattingInnings> batting;
	private List<BowlingInnings> bowling;
	private List<FallOfWickets> fow;

	public Innings(Team battingTeam, Team bowlingTeam, List<BattingInnings> batting, List<BowlingInnings> bowling, List<FallOfWickets> fow) {
		super();
		this.battingTeam = battingTeam;
		this.bowlingTeam = bowlingTeam;
		this.batting = batting;
		this.bowling = bowling;
		this.fow = fow;
	}

	public Team getBattingTeam() {
		return battingTeam;
	}

	public void setBattingTeam(Team battingTeam) {
		this.battingTeam = battingTeam;
	}

	public Team getBowlingTeam() {
		return bowlingTeam;
	}

	public void setBowlingTeam(Team bowlingTeam) {
		this.bowlingTeam = bowlingTeam;
	}

	public List<BattingInnings> getBatting() {
		return batting;
	}

	public void setBatting(List<BattingInnings> batting) {
		this.batting = batting;
	}

	public List<BowlingInnings> getBowling() {
		return bowling;
	}

	public void setBowling(List<BowlingInnings> bowling) {
		this.bowling = bowling;
	}

	public List<FallOfWickets> getFow() {
		return fow;
	}

	public void setFow(List<FallOfWickets> fow) {
		this.fow = fow;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((batting == null) ? 0 : batting.hashCode());
		result = prime * result + ((battingTeam == null) ? 0 : battingTeam.hashCode());
		result = prime * result + ((bowling == null) ? 0 : bowling.hashCode());
		result = prime * result + ((bowlingTeam == null) ? 0 : bowlingTeam.hashCode());
		result = prime * result + ((fow == null) ? 0 : fow.hashCode());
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
		Innings other = (Innings) obj;
		if (batting == null) {
			if (other.batting != null)
				return false;
		} else if (!batting.equals(other.batting))
			return false;
		if (battingTeam == null) {
			if (other.battingTeam != null)
				return false;
		} else if (!battingTeam.equals(other.battingTeam))
			return false;
		if (bowling == null) {
			if (other.bowling != null)
				return false;
		} else if (!bowling.equals(other.bowling))
			return false;
		if (bowlingTeam == null) {
			if (other.bowlingTeam != null)
				return false;
		} else if (!bowlingTeam.equals(other.bowlingTeam))
			return false;
		if (fow == null) {
			if (other.fow != null)
				return false;
		} else if (!fow.equals(other.fow))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Innings [battingTeam=" + battingTeam + ", bowlingTeam=" + bowlingTeam + ", batting=" + batting
				+ ", bowling=" + bowling + ", fow=" + fow + ", getBattingTeam()=" + getBattingTeam()
				+ ", getBowlingTeam()=" + getBowlingTeam() + ", getBatting()=" + getBatting() + ", getBowling()="
				+ getBowling() + ", getFow()=" + getFow() + ", hashCode()=" + hashCode() + ", getClass()=" + getClass()
				+ ", toString()=" + super.toString() + "]";
	}
}
