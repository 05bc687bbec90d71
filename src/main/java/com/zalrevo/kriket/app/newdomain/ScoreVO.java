package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;
import java.util.Map;

public class ScoreVO  implements Serializable{
	
	
	/**
	 * Package-private, so classes in this package can replace the map without going through the
	 * setter.
	 */
	Map<Long, String> inningScoreMap;

	/**
	 * For 20-20 and Limited Over, key is 1L; for test it is for both the
	 * innings.
	 * 
	 * @return Map between follow-on innings number -similar to batting order-
	 *         and innings ID in that order, to form id batId_inningsNo.
	 */
	public Map<Long, String> getInningScoreMap() {
		return inningScoreMap;
	}

	public void setInningScoreMap(Map<Long, String> inningScoreMap) {
		this.inningScoreMap = inningScoreMap;
	}

}
