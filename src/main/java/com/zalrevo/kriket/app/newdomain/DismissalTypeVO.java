package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How a batsman was dismissed: the code and description come from Enums, and this class adds the
 * short form shown on the scorecard under the JSON key "sdsc".
 */
public class DismissalTypeVO extends Enums implements Serializable {
	private static final long serialVersionUID = 1L;
	@JsonProperty("sdsc")
	private String shortDescription;

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public DismissalTypeVO() {
		super();
	}
}
