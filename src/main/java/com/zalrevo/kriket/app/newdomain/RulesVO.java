package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The game rules read from rules.json: rule lines, and the points-calculation lines grouped by
 * heading. It is a static JSON file, read under the plain names rules and pointsCalculation.
 */
public class RulesVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<String> rules;
	private Map<String, List<String>> pointsCalculation;

	public RulesVO() {
	}

	public List<String> getRules() {
		return rules;
	}

	public void setRules(List<String> rules) {
		this.rules = rules;
	}

	public Map<String, List<String>> getPointsCalculation() {
		return pointsCalculation;
	}

	public void setPointsCalculation(Map<String, List<String>> pointsCalculation) {
		this.pointsCalculation = pointsCalculation;
	}
}
