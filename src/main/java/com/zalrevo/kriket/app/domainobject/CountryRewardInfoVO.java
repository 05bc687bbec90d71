/*
 * Carries one country's reward settings as a Jackson-mapped serializable bean: a redeem threshold,
 * country and currency labels, an enable flag and a coin multiplier. Each field is bound to a
 * short JSON key through @JsonProperty, so the wire names stay fixed even when the Java field
 * names change.
 */
package com.zalrevo.kriket.app.domainobject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CountryRewardInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Jackson reads and writes this field under the key minrdco. Renaming the field leaves the
     * JSON unchanged, but changing the annotation value changes the key every producer and
     * consumer must use.
     */
    @JsonProperty(value = "minrdco")
    private Integer minimumRedeemCoins;
    @JsonProperty(value = "ccd")
    private String countryCode;
    @JsonProperty(value = "cursnm")
    private String currencyShortName;
    @JsonProperty(value = "cursym")
    private String currencySymbol;
    /**
     * The boxed Boolean and Double stay null when their key is absent from the JSON, so read them
     * with null checks.
     */
    @JsonProperty(value = "rwen")
    private Boolean rewardsEnabled;
    @JsonProperty(value = "comul")
    private Double coinsMultiplier;

    public Integer getMinimumRedeemCoins() {
        return minimumRedeemCoins;
    }

    public void setMinimumRedeemCoins(Integer minimumRedeemCoins) {
        this.minimumRedeemCoins = minimumRedeemCoins;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }

    public void setCurrencyShortName(String currencyShortName) {
        this.currencyShortName = currencyShortName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Boolean getRewardsEnabled() {
        return rewardsEnabled;
    }

    public void setRewardsEnabled(Boolean rewardsEnabled) {
        this.rewardsEnabled = rewardsEnabled;
    }

    public Double getCoinsMultiplier() {
        return coinsMultiplier;
    }
    
    public void setCoinsMultiplier(Double coinsMultiplier) {
        this.coinsMultiplier = coinsMultiplier;
    }
    
}
