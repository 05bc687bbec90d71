/*
 * Top-level scorecard for one match: a numeric match id beside a Match object, a list of regular
 * Innings, a separate list of super-over Innings and free-text notes. Each Innings in turn holds
 * its batting, bowling and fall-of-wicket lists, and equals, hashCode and toString recurse through
 * that whole tree via the lists. Nothing ties matchId to the Match object's own data, since both
 * are stored as passed.
 */
package com.zalrevo.kriket.domain.inhouse.scorecard;

import com.zalrevo.kriket.domain.inhouse.Match;

import java.io.Serializable;
import java.util.List;

public class Scorecard implements Serializable {

	private static final long serialVersionUID = 1L;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Kept apart from match and compared on its own in equals, so two scorecards with equal Match
	 * objects but different ids are unequal.
	 */
	private long matchId;
	private Match match;
	private List<Innings> normalInnings;
	/**
	 * Held apart from normalInnings and compared separately, so moving an innings from one list to
	 * the other makes two scorecards unequal; null and an empty list also compare unequal.
	 */
	private List<Innings> superOverInnings;
	private String matchNotes;

	public Scorecard(long matchId, Match match, List<Innings> normalInnings, List<Innings> superOverInnings,
			String matchNotes) {
		super();
		this.matchId = matchId;
		this.match = match;
		this.normalInnings = normalInnings;
		this.superOverInnings = superOverInnings;
		this.matchNotes = matchNotes;
	}

	public long getMatchId() {
		return matchId;
	}

	public void setMatchId(long matchId) {
		this.matchId = matchId;
	}

	public Match getMatch() {
		return match;
	}

	public void setMatch(Match match) {
		this.match = match;
	}

	public List<Innings> getNormalInnings() {
		return normalInnings;
	}

	public void setNormalInnings(List<Innings> normalInnings) {
		this.normalInnings = normalInnings;
	}

	public List<Innings> getSuperOverInnings() {
		return superOverInnings;
	}

	public void setSuperOverInnings(List<Innings> superOverInnings) {
		this.superOverInnings = superOverInnings;
	}

	public String getMatchNotes() {
		return matchNotes;
	}

	public void setMatchNotes(String matchNotes) {
		this.matchNotes = matchNotes;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((match == null) ? 0 : match.hashCode());
		result = prime * result + (int) (matchId ^ (matchId >>> 32));
		result = prime * result + ((matchNotes == null) ? 0 : matchNotes.hashCode());
		result = prime * result + ((normalInnings == null) ? 0 : normalInnings.hashCode());
		result = prime * result + ((superOverInnings == null) ? 0 : superOverInnings.hashCode());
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
		Scorecard other = (Scorecard) obj;
		if (match == null) {
			if (other.match != null)
				return false;
		} else if (!match.equals(other.match))
			return false;
		if (matchId != other.matchId)
			return false;
		if (matchNotes == null) {
			if (other.matchNotes != null)
				return false;
		} else if (!matchNotes.equals(other.matchNotes))
			return false;
		if (normalInnings == null) {
			if (other.normalInnings != null)
				return false;
		} else if (!normalInnings.equals(other.normalInnings))
			return false;
		if (superOverInnings == null) {
			if (other.superOverInnings != null)
				return false;
		} else if (!superOverInnings.equals(other.superOverInnings))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Scorecard [matchId=" + matchId + ", match=" + match + ", normalInnings=" + normalInnings
				+ ", superOverInnings=" + superOverInnings + ", matchNotes=" + matchNotes + ", getMatchId()="
				+ getMatchId() + ", getMatch()=" + getMatch() + ", getNormalInnings()=" + getNormalInnings()
				+ ", getSuperOverInnings()=" + getSuperOverInnings() + ", getMatchNotes()=" + getMatchNotes()
				+ ", hashCode()=" + hashCode() + ", getClass()=" + getClass() + ", toString()=" + super.toString()
				+ "]";
	}

}
