/*
 * Maps the number-information object of a phone-validation JSON response onto Java fields. Each
 * field uses @JsonProperty to bind a snake_case key, and keys the class does not declare are
 * skipped. Plain getters and setters expose the values, and toString prints all six fields.
 */
package com.zalrevo.kriket.app.domainobject;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Because ignoreUnknown is true, extra keys in the incoming JSON are dropped instead of failing
 * the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelephonyNumberInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it stays null when the key is missing.
     */
    @JsonProperty("country_code")
    private Long countryCode;

    @JsonProperty("country_iso_code")
    private String countryIsoCode;

    @JsonProperty("carrier")
    private String carrier;

    /**
     * A primitive, so a missing is_mobile key leaves it false; the field-level name also applies
     * to the isMobile accessor, so output is written as is_mobile too.
     */
    @JsonProperty("is_mobile")
    private boolean mobile;

    @JsonProperty("e164_format")
    private String e164Format;

    /**
     * The JSON key "formatting" binds to the field formatted; the Java name and the wire name
     * differ.
     */
    @JsonProperty("formatting")
    private String formatted;

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public String getE164Format() {
        return e164Format;
    }

    public void setE164Format(String e164Format) {
        this.e164Format = e164Format;
    }

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }

    /**
     * Static, so Jackson ignores it and no serialVersionUID key is written.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        return "TelephonyNumberInfoDTO{" +
                "countryCode=" + countryCode +
                ", countryIsoCode='" + countryIsoCode + '\'' +
                ", carrier='" + carrier + '\'' +
                ", mobile=" + mobile +
                ", e164Format='" + e164Format + '\'' +
                ", formatted='" + formatted + '\'' +
                '}';
    }
}
