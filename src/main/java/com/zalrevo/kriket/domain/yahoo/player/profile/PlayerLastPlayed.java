/*
 * Shaped like PlayerDebut, with a LastPlayedTeam in place of a DebutTeam. Jackson reads the nested
 * team object and reads the date with its default Date handling.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.Date;

/**
 * PlayerMatchStats "LastPlayed": the team the player last played for in this match type, and when.
 */
@JsonRootName("LastPlayed")
public class PlayerLastPlayed implements Serializable {

    @JsonProperty("Team")
    private LastPlayedTeam lastPlayedTeam;

    /**
     * Null when "Date" is absent, so code comparing it with the debut date must allow for either
     * date being null.
     */
    @JsonProperty("Date")
    private Date lastPlayedDate;

    public LastPlayedTeam getLastPlayedTeam() {
        return lastPlayedTeam;
    }

    public void setLastPlayedTeam(LastPlayedTeam lastPlayedTeam) {
        this.lastPlayedTeam = lastPlayedTeam;
    }

    public Date getLastPlayedDate() {
        return lastPlayedDate;
    }

    public void setLastPlayedDate(Date lastPlayedDate) {
        this.lastPlayedDate = lastPlayedDate;
    }
}
