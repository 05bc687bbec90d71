/*
 * Binds one bowling record from JSON under the root name "BBI": the team id from "teamid_against",
 * wickets taken, runs given and the date it occurred.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.Date;

@JsonRootName(value="BBI")
public class BowlingFigAgainstTeam implements Serializable{

    @JsonProperty("teamid_against")
    private int teamId;

    @JsonProperty("WicketsTaken")
    private int wicketsTaken;

    @JsonProperty("RunsGiven")
    private int runsGiven;

    /**
     * Read through Jackson's date handling, which by default accepts epoch milliseconds or
     * ISO-8601 style text; the getter returns the stored Date itself, so changing that object
     * changes this record.
     */
    @JsonProperty("DateOccured")
    private Date dateOccured;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getWicketsTaken() {
        return wicketsTaken;
    }

    public void setWicketsTaken(int wicketsTaken) {
        this.wicketsTaken = wicketsTaken;
    }

    public int getRunsGiven() {
        return runsGiven;
    }

    public void setRunsGiven(int runsGiven) {
        this.runsGiven = runsGiven;
    }

    public Date getDateOccured() {
        return dateOccured;
    }

    public void setDateOccured(Date dateOccured) {
        this.dateOccured = dateOccured;
    }
}
