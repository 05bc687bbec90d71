/*
 * Maps the outer object of a phone-validation JSON response: its id, type and dialled number, plus
 * a nested validation_info object that Jackson reads into a TelephonyNumberInfoDTO. Getters and
 * setters expose the four values, and toString prints them, including the nested object's own
 * toString output.
 */
package com.zalrevo.kriket.app.domainobject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unlike the nested TelephonyNumberInfoDTO, this class sets no ignoreUnknown, so unknown top-level
 * keys are handled according to the ObjectMapper's setting.
 */
public class TelephonyValidationDetailsDTO implements Serializable {


    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("dialing_number")
    private String dialingNumber;

    /**
     * Stays null when the key is absent; when present, unknown keys inside it are skipped because
     * of the nested class's annotation.
     */
    @JsonProperty("validation_info")
    private TelephonyNumberInfoDTO validationInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDialingNumber() {
        return dialingNumber;
    }

    public void setDialingNumber(String dialingNumber) {
        this.dialingNumber = dialingNumber;
    }

    public TelephonyNumberInfoDTO getValidationInfo() {
        return validationInfo;
    }

    public void setValidationInfo(TelephonyNumberInfoDTO validationInfo) {
        this.validationInfo = validationInfo;
    }

    @Override
    public String toString() {
        // A null validationInfo prints as null; otherwise its own toString is embedded here.
        return "TelephonyValidationDetailsDTO{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", dialingNumber='" + dialingNumber + '\'' +
                ", validationInfo=" + validationInfo +
                '}';
    }
}
