/*
 * Holds one country as a numeric code, a description and a short name, with no JSON annotations,
 * so any mapping uses the Java property names.
 */
package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

public class CountryVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long code;
	private String description;
	private String shortName;

	/**
	 * Sets all three fields at once; the no-argument form leaves them null for the setters to
	 * fill.
	 */
	public CountryVO(Long code, String description, String shortName) {
		this.code = code;
		this.description = description;
		this.shortName = shortName;
	}

	public CountryVO() {
	}

	public Long getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getShortName() {
		return shortName;
	}

	public void setCode(Long code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
