/*
 * Jackson fills three optional strings from "City", "State" and "Country". Each absent key leaves
 * null, so a place may have a country but no state.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerPersonalDetails "PlaceOfBirth".
 */
@JsonRootName("PlaceOfBirth")
public class PlayerPlaceOfBirth implements Serializable {

    @JsonProperty("City")
    private String city;

    /**
     * Unlike Place, whose keys are lower-case and which holds a stadium instead of a state, so the
     * two cannot share a class.
     */
    @JsonProperty("State")
    private String state;

    @JsonProperty("Country")
    private String country;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
