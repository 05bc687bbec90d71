/*
 * Binds one squad member from JSON: id, names, photo, age, role markers and batting and bowling
 * styles. It also carries a PlayerProfile that JSON binding never touches and that can only be
 * filled by calling setPlayerProfile. Role markers stay as raw strings rather than booleans. The
 * class implements Serializable, as does PlayerProfile, so an attached profile is part of the
 * object's serialized state.
 */
package com.zalrevo.kriket.domain.yahoo.match.squad;

import com.zalrevo.kriket.domain.yahoo.player.profile.PlayerProfile;
import com.zalrevo.kriket.domain.yahoo.player.styles.BattingStyle;
import com.zalrevo.kriket.domain.yahoo.player.styles.BowlingStyle;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

@JsonRootName(value = "squad")
public class Squad implements Serializable {

    /**
     * Primitive long, so a missing "i" key gives 0 rather than null, and 0 cannot be told apart
     * from an absent id.
     */
    @JsonProperty("i")
    private long playerId;

    @JsonProperty("photo")
    private String playerPhoto;

    @JsonProperty("short")
    private String playerShortName;

    @JsonProperty("medium")
    private String playerMediumName;

    @JsonProperty("full")
    private String playerFullName;

    /**
     * Age is kept as text exactly as received; no number parsing happens here.
     */
    @JsonProperty("age")
    private String playerAge;

    /**
     * captain, keeper and vicecaptain keep whatever string the JSON sends, with no conversion to
     * boolean.
     */
    @JsonProperty("captain")
    private String captain;

    @JsonProperty("keeper")
    private String keeper;

    @JsonProperty("vicecaptain")
    private String vicecaptain;

    @JsonProperty("hand")
    private BattingStyle battingStyle;

    @JsonProperty("bwlstyle")
    private BowlingStyle bowlingStyle;

    @JsonIgnore
    private PlayerProfile playerProfile;

    public BowlingStyle getBowlingStyle() {
        return bowlingStyle;
    }

    public void setBowlingStyle(BowlingStyle bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    public BattingStyle getBattingStyle() {
        return battingStyle;
    }

    public void setBattingStyle(BattingStyle battingStyle) {
        this.battingStyle = battingStyle;
    }

    public String getPlayerPhoto() {
        return playerPhoto;
    }

    public void setPlayerPhoto(String playerPhoto) {
        this.playerPhoto = playerPhoto;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public String getPlayerShortName() {
        return playerShortName;
    }

    public void setPlayerShortName(String playerShortName) {
        this.playerShortName = playerShortName;
    }

    public String getPlayerMediumName() {
        return playerMediumName;
    }

    public void setPlayerMediumName(String playerMediumName) {
        this.playerMediumName = playerMediumName;
    }

    public String getPlayerFullName() {
        return playerFullName;
    }

    public void setPlayerFullName(String playerFullName) {
        this.playerFullName = playerFullName;
    }

    /**
     * Jackson treats is-prefixed methods as getters only when they return boolean, so this String
     * accessor is not picked up and the annotated captain field carries the "captain" key instead;
     * the same holds for isKeeper and isVicecaptain.
     */
    public String isCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public String isKeeper() {
        return keeper;
    }

    public void setKeeper(String keeper) {
        this.keeper = keeper;
    }

    public String isVicecaptain() {
        return vicecaptain;
    }

    public void setVicecaptain(String vicecaptain) {
        this.vicecaptain = vicecaptain;
    }

    public PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    public void setPlayerProfile(PlayerProfile playerProfile) {
        this.playerProfile = playerProfile;
    }
}
