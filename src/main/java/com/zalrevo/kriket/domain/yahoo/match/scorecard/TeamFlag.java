/*
 * Holds five flag variants for a team as plain strings read from the keys std, small, roundstd,
 * roundsmall and roundlarge, with no parsing or checking of the values.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName(value="flag")
public class TeamFlag {

    /**
     * This field name starts with a capital letter, unlike the other fields, while its accessors
     * are named getStdFlag and setStdFlag.
     */
    @JsonProperty("std")
    private String StdFlag;

    @JsonProperty("small")
    private String smallFlag;

    @JsonProperty("roundstd")
    private String roundStdFlag;

    @JsonProperty("roundsmall")
    private String roundSmallFlag;

    @JsonProperty("roundlarge")
    private String roundLargeFlag;

    public String getStdFlag() {
        return StdFlag;
    }

    public void setStdFlag(String stdFlag) {
        // No "this" prefix is needed because the parameter stdFlag differs in case from the field
        // StdFlag, so the assignment goes to the field.
        StdFlag = stdFlag;
    }

    public String getSmallFlag() {
        return smallFlag;
    }

    public void setSmallFlag(String smallFlag) {
        this.smallFlag = smallFlag;
    }

    public String getRoundStdFlag() {
        return roundStdFlag;
    }

    public void setRoundStdFlag(String roundStdFlag) {
        this.roundStdFlag = roundStdFlag;
    }

    public String getRoundSmallFlag() {
        return roundSmallFlag;
    }

    public void setRoundSmallFlag(String roundSmallFlag) {
        this.roundSmallFlag = roundSmallFlag;
    }

    public String getRoundLargeFlag() {
        return roundLargeFlag;
    }

    public void setRoundLargeFlag(String roundLargeFlag) {
        this.roundLargeFlag = roundLargeFlag;
    }
}
