/*
 * Serializable holder for a single top-pick identifier, with a plain getter and setter.
 */
package com.zalrevo.kriket.domain;

import java.io.Serializable;

public class TopPicks implements Serializable {

	private String topPicksId;

	public String getTopPicksId() {
		return topPicksId;
	}

	public void setTopPicksId(String topPicksId) {
		this.topPicksId = topPicksId;
	}
	
}
