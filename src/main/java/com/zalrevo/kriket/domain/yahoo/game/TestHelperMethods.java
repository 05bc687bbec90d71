/*
 * Runs a single scorecard fetch through YahooHelper for one fixed match id.
 */
package com.zalrevo.kriket.domain.yahoo.game;

import com.zalrevo.kriket.yahoo.service.impl.YahooHelper;

public class TestHelperMethods {

	public static void main(String[] args) {
		YahooHelper.getScoreCardByMatchId(189309L);

	}
	
	

}
