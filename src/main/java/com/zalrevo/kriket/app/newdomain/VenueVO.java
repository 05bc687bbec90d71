/*
 * Adds a city to the code and description held by Enums, mapping the city under JSON key "ct". The
 * accessors use the name cityCode but read and write the city field.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class VenueVO extends Enums implements Serializable{
	private static final long serialVersionUID = 1L;
	@JsonProperty("ct")
	private CityVO city;

	/**
	 * Returns the whole CityVO object, not a code drawn from it.
	 */
	public CityVO getCityCode() {
		return city;
	}

	public void setCityCode(CityVO cityCode) {
		this.city = cityCode;
	}

	/**
	 * Passes code and description up to the Enums constructor before storing the city.
	 */
	public VenueVO(Long code, String description, CityVO cityCode) {
		super(code, description);
		this.city = cityCode;
	}

	/**
	 * No-arg form used for JSON reading; the city stays null until set.
	 */
	public VenueVO() {
		super();
	}

	

}
