/*
 * Binds a player profile from JSON: identifiers, a last-updated date, a provider name, and nested
 * personal and career detail objects. Squad holds one of these outside JSON binding, and because
 * this class implements Serializable it can be part of a serialized Squad.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.Date;

@JsonRootName(value="PlayerProfile")
public class PlayerProfile implements Serializable{

    /**
     * Primitive int read from "personid", while Squad keeps its player id as a long; an int id
     * widens to long without loss.
     */
    @JsonProperty("personid")
    private int playerId;

    @JsonProperty("run_id")
    private String runId;

    /**
     * Boxed Long, so an absent "TransId" stays null, whereas the int transType defaults to 0.
     */
    @JsonProperty("TransId")
    private Long transId;

    @JsonProperty("TransType")
    private int transType;

    /**
     * Bound from "LastUpdated" through Jackson's date handling; the getter returns the stored Date
     * object, not a copy.
     */
    @JsonProperty("LastUpdated")
    private Date lastUpdate;

    @JsonProperty("ProviderName")
    private String providerName;

    @JsonProperty("PersonalDetails")
    private PlayerPersonalDetails personalDetails;

    @JsonProperty("CareerDetails")
    private PlayerCareerDetails careerDetails;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public PlayerPersonalDetails getPersonalDetails() {
        return personalDetails;
    }

    public void setPersonalDetails(PlayerPersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    public PlayerCareerDetails getCareerDetails() {
        return careerDetails;
    }

    public void setCareerDetails(PlayerCareerDetails careerDetails) {
        this.careerDetails = careerDetails;
    }
}
