/*
 * Pairs a category string with a match id in package-private fields, with no Jackson annotations
 * and no Serializable.
 */
package com.zalrevo.kriket.app.newdomain;

public class MatchesCategoryVO {
	String category;
	Long matchId;
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public Long getMatchId() {
		return matchId;
	}
	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}
	
}
