/*
 * Counts one innings' extras by kind (wides, no-balls, byes, leg byes and penalty runs), each
 * under a short JSON key. With NON_NULL inclusion, a count that was never set is left out of the
 * JSON instead of being sent as null.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class InningsExtrasVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Counts start as null rather than 0, so getters return null for extras never filled in, and
     * callers summing them must guard against unboxing null.
     */
    @JsonProperty("nw")
    private Integer noOfWides;

    @JsonProperty("nn")
    private Integer noOfNoBalls;

    @JsonProperty("nb")
    private Integer noOfByes;

    @JsonProperty("nlb")
    private Integer noOfLegByes;

    @JsonProperty("np")
    private Integer noOfPenaltyRuns;

    public Integer getNoOfWides() {
        return noOfWides;
    }

    public void setNoOfWides(Integer noOfWides) {
        this.noOfWides = noOfWides;
    }

    public Integer getNoOfNoBalls() {
        return noOfNoBalls;
    }

    public void setNoOfNoBalls(Integer noOfNoBalls) {
        this.noOfNoBalls = noOfNoBalls;
    }

    public Integer getNoOfByes() {
        return noOfByes;
    }

    public void setNoOfByes(Integer noOfByes) {
        this.noOfByes = noOfByes;
    }

    public Integer getNoOfLegByes() {
        return noOfLegByes;
    }

    public void setNoOfLegByes(Integer noOfLegByes) {
        this.noOfLegByes = noOfLegByes;
    }

    public Integer getNoOfPenaltyRuns() {
        return noOfPenaltyRuns;
    }

    public void setNoOfPenaltyRuns(Integer noOfPenaltyRuns) {
        this.noOfPenaltyRuns = noOfPenaltyRuns;
    }
}
