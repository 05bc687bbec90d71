/*
 * Describes a city as an Enums code-and-description pair plus the CountryVO it belongs to, sent
 * under the JSON key ccd.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CityVO extends Enums implements Serializable {
	private static final long serialVersionUID = 1L;
	@JsonProperty(value = "ccd")		
	private CountryVO countryCode;
	public CountryVO getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(CountryVO countryCode) {
		this.countryCode = countryCode;
	}
	public CityVO(Long enumCode, String description, CountryVO countryCode){
		super(enumCode, description);
		this.countryCode = countryCode;
	}
	/**
	 * Implicitly calls the no-argument constructor of Enums; JSON mappers rely on this form to
	 * create an empty city.
	 */
	public CityVO(){
	}
	
}
