package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;
import java.util.Map;

/**
 * Fields are package-private, so code in this package can bypass the setters; serializing requires
 * the squad and multiplier objects to be Serializable.
 */
public class SquadAndPointsMultiplier implements Serializable {

	/**
	 * Innings wise squads in service response. Key - Inning order. Value Team
	 * Id and corresponding squad
	 * 
	 */
	Map<Long, Map<Long, MatchSquadVO>> matchSquad;

	/**
	 * @see PointsMultiplierVO
	 */
	PointsMultiplierVO multiplierVO;

	public Map<Long, Map<Long, MatchSquadVO>> getMatchSquad() {
		return matchSquad;
	}

	public void setMatchSquad(Map<Long, Map<Long, MatchSquadVO>> matchSquad) {
		this.matchSquad = matchSquad;
	}

	public PointsMultiplierVO getMultiplierVO() {
		return multiplierVO;
	}

	public void setMultiplierVO(PointsMultiplierVO multiplierVO) {
		this.multiplierVO = multiplierVO;
	}

}
