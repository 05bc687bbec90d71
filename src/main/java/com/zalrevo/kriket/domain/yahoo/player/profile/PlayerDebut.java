/*
 * Jackson reads the team as a nested DebutTeam and the date with its default Date handling.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.Date;

/**
 * PlayerMatchStats "Debut": the team the player first played for in this match type, and when.
 */
@JsonRootName("Debut")
public class PlayerDebut implements Serializable {

    @JsonProperty("Team")
    private DebutTeam debutTeam;

    /**
     * A missing "Date" key leaves null. A string Jackson cannot parse as a date makes the whole
     * read fail.
     */
    @JsonProperty("Date")
    private Date debutDate;

    public DebutTeam getDebutTeam() {
        return debutTeam;
    }

    public void setDebutTeam(DebutTeam debutTeam) {
        this.debutTeam = debutTeam;
    }

    public Date getDebutDate() {
        return debutDate;
    }

    public void setDebutDate(Date debutDate) {
        this.debutDate = debutDate;
    }
}
