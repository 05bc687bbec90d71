/*
 * Jackson fills the three strings from the keys in the annotations. Any absent key leaves its
 * field null, and no value is derived from another.
 */
package com.zalrevo.kriket.domain.yahoo.match.facts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * Where a match is played (ScoreCard "place", Match "Venue").
 */
@JsonRootName("place")
public class Place {

    /**
     * One bean serves both a scorecard's place and a match's venue, so changing a key here changes
     * how both are read.
     */
    @JsonProperty("stadium")
    private String stadium;

    @JsonProperty("city")
    private String city;

    @JsonProperty("country")
    private String country;

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
