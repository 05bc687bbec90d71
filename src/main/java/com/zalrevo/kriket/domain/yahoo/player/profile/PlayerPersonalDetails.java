/*
 * Binds a player's personal details from JSON under the root name "PersonalDetails": first and
 * last name, gender, date of birth, place of birth, aliases and two image names. The keys are
 * capitalised in the JSON, as in "FirstName", and the annotations map them to camel-case fields.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.Date;

@JsonRootName(value="PersonalDetails")
public class PlayerPersonalDetails implements Serializable{

    @JsonProperty("FirstName")
    private String firstName;

    @JsonProperty("LastName")
    private String lastName;

    @JsonProperty("Gender")
    private String gender;

    /**
     * Read as java.util.Date through the mapper's date settings, with no separate time zone field
     * kept beside it; getDob returns the same Date object that is stored.
     */
    @JsonProperty("DateOfBirth")
    private Date dob;

    /**
     * Nested objects are bound into their own types, and a missing key leaves the field null.
     */
    @JsonProperty("PlaceOfBirth")
    private PlayerPlaceOfBirth playerPlaceOfBirth;

    @JsonProperty("Aliases")
    private PlayerAliases playerAliases;

    /**
     * The keys "PlayerThumbImgName" and "PlayerLargeImgName" map to smallPlayerImg and
     * largePlayerImg, so the Java names differ from the JSON names.
     */
    @JsonProperty("PlayerThumbImgName")
    private String smallPlayerImg;

    @JsonProperty("PlayerLargeImgName")
    private String largePlayerImg;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getDob() {
        return dob;
    }

    public void setDob(Date dob) {
        this.dob = dob;
    }

    public PlayerPlaceOfBirth getPlayerPlaceOfBirth() {
        return playerPlaceOfBirth;
    }

    public void setPlayerPlaceOfBirth(PlayerPlaceOfBirth playerPlaceOfBirth) {
        this.playerPlaceOfBirth = playerPlaceOfBirth;
    }

    public PlayerAliases getPlayerAliases() {
        return playerAliases;
    }

    public void setPlayerAliases(PlayerAliases playerAliases) {
        this.playerAliases = playerAliases;
    }

    public String getSmallPlayerImg() {
        return smallPlayerImg;
    }

    public void setSmallPlayerImg(String smallPlayerImg) {
        this.smallPlayerImg = smallPlayerImg;
    }

    public String getLargePlayerImg() {
        return largePlayerImg;
    }

    public void setLargePlayerImg(String largePlayerImg) {
        this.largePlayerImg = largePlayerImg;
    }


}
