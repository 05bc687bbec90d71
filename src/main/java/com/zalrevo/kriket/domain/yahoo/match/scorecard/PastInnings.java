/*
 * Groups one past innings of a scorecard: the batting and bowling tables under key d, a
 * SeriesPastInnings under s, and the fall-of-wickets block under fw. PastInningsDeserializer
 * builds a list of these from either a single object or an array. Any part whose key is missing
 * stays null.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("past_ings")
public class PastInnings {
	
	@JsonProperty("d")
	private ScoreBoardDetails scoreBoardDetails;
	
	@JsonProperty("s")
	private SeriesPastInnings seriesPastInnings;
	
	@JsonProperty("fw")
	private FallOfWicketsDetail fallOfWicketsDetail;

	public SeriesPastInnings getSeriesPastInnings() {
		return seriesPastInnings;
	}

	public void setSeriesPastInnings(SeriesPastInnings seriesPastInnings) {
		this.seriesPastInnings = seriesPastInnings;
	}

	public ScoreBoardDetails getScoreBoardDetails() {
		return scoreBoardDetails;
	}

	public void setScoreBoardDetails(ScoreBoardDetails scoreBoardDetails) {
		this.scoreBoardDetails = scoreBoardDetails;
	}

	public FallOfWicketsDetail getFallOfWicketsDetail() {
		return fallOfWicketsDetail;
	}

	public void setFallOfWicketsDetail(FallOfWicketsDetail fallOfWicketsDetail) {
		this.fallOfWicketsDetail = fallOfWicketsDetail;
	}

}
