/*
 * Serializable bean for the signed-in user: names, contact details, country and state of
 * residence, two referral codes, four account flags, date of birth, and nested app settings and
 * country reward info. Besides the Jackson round trips, it travels as a Java-serialized Intent
 * extra, which MainScreen reads back under "account". It has no logic of its own, so every rule
 * about these values lives in the code that fills and reads it.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The signed-in user's account and profile. Jackson reads and writes it under the plain bean names
 * (server calls and the copy kept in SharedPreferences), so every field has a getter and a setter.
 */
public class UserDTO implements Serializable {

    /**
     * A Java-serialized copy, such as an Intent extra, is read back only if its serialVersionUID
     * matches this one, so changing it makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String login;
    private String password;
    private String mobileNumber;
    private String email;
    private String firstName;
    private String lastName;
    private String langKey;
    private String userRefId;
    private String mergedWith;
    private String countryCode;
    private String countryIsdCode;
    private String stateOfResidence;
    /**
     * The two codes are boxed Longs, so a reply that omits them leaves null here, and unboxing
     * them into a long would throw.
     */
    private Long referralCode;
    private Long userRefCode;
    /**
     * The four flags are primitives, so a reply that omits one leaves false rather than null.
     */
    private boolean passwordLogin;
    private boolean activated;
    private boolean verified;
    private boolean emailVerified;
    private Calendar dateOfBirth;
    /**
     * The nested settings and reward info stay null when the reply leaves them out, so readers
     * must check before using them.
     */
    private KriketSettingsVO appSettings;
    private CountryRewardInfoVO countryRewardInfo;

    /**
     * Jackson builds the bean through this no-argument constructor and then fills it with the
     * setters, so removing it breaks deserialization.
     */
    public UserDTO() {
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getUserRefId() {
        return userRefId;
    }

    public void setUserRefId(String userRefId) {
        this.userRefId = userRefId;
    }

    public String getMergedWith() {
        return mergedWith;
    }

    public void setMergedWith(String mergedWith) {
        this.mergedWith = mergedWith;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryIsdCode() {
        return countryIsdCode;
    }

    public void setCountryIsdCode(String countryIsdCode) {
        this.countryIsdCode = countryIsdCode;
    }

    public String getStateOfResidence() {
        return stateOfResidence;
    }

    public void setStateOfResidence(String stateOfResidence) {
        this.stateOfResidence = stateOfResidence;
    }

    public Long getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(Long referralCode) {
        this.referralCode = referralCode;
    }

    public Long getUserRefCode() {
        return userRefCode;
    }

    public void setUserRefCode(Long userRefCode) {
        this.userRefCode = userRefCode;
    }

    /**
     * Jackson maps a boolean "is" getter to the property name without the prefix, so this getter
     * and setPasswordLogin share the key "passwordLogin".
     */
    public boolean isPasswordLogin() {
        return passwordLogin;
    }

    public void setPasswordLogin(boolean passwordLogin) {
        this.passwordLogin = passwordLogin;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public Calendar getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Calendar dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public KriketSettingsVO getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(KriketSettingsVO appSettings) {
        this.appSettings = appSettings;
    }

    public CountryRewardInfoVO getCountryRewardInfo() {
        return countryRewardInfo;
    }

    public void setCountryRewardInfo(CountryRewardInfoVO countryRewardInfo) {
        this.countryRewardInfo = countryRewardInfo;
    }
}
