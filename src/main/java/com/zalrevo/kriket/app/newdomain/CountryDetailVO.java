package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

/**
 * The country lookup read from country_code_url; JSON uses the plain name countryCode, as in
 * {"countryCode":"IN"}.
 */
public class CountryDetailVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String countryCode;

	public CountryDetailVO() {
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
