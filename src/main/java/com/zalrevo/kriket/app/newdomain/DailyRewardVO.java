package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The daily prize table: coins by rank for the match, series and lucky draws, plus disclaimer
 * lines. It is a static JSON file, read under the plain names match, series, lucky and disclaimers.
 */
public class DailyRewardVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map<Integer, Long> match;
	private Map<Integer, Long> series;
	private Map<Integer, Long> lucky;
	private List<String> disclaimers;

	public DailyRewardVO() {
	}

	public Map<Integer, Long> getMatch() {
		return match;
	}

	public void setMatch(Map<Integer, Long> match) {
		this.match = match;
	}

	public Map<Integer, Long> getSeries() {
		return series;
	}

	public void setSeries(Map<Integer, Long> series) {
		this.series = series;
	}

	public Map<Integer, Long> getLucky() {
		return lucky;
	}

	public void setLucky(Map<Integer, Long> lucky) {
		this.lucky = lucky;
	}

	public List<String> getDisclaimers() {
		return disclaimers;
	}

	public void setDisclaimers(List<String> disclaimers) {
		this.disclaimers = disclaimers;
	}
}
