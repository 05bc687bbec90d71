/*
 * Holds a team's logo variants as two strings bound from the JSON keys "std" and "small", with no
 * root name of its own.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TeamLogo {

    @JsonProperty("std")
    private String stdLogo;

    @JsonProperty("small")
    private String smallLogo;

    public String getStdLogo() {
        return stdLogo;
    }

    public void setStdLogo(String stdLogo) {
        this.stdLogo = stdLogo;
    }

    public String getSmallLogo() {
        return smallLogo;
    }

    public void setSmallLogo(String smallLogo) {
        this.smallLogo = smallLogo;
    }
}
