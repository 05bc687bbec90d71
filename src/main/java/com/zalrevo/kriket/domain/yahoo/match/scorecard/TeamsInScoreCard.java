/*
 * Jackson reads one team object into this bean. The three scalars come from short keys, the flag
 * and logo from nested TeamFlag and TeamLogo objects, and the squad from an array of Squad
 * entries. The getters return what was read, or 0 and null for absent keys.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.zalrevo.kriket.domain.yahoo.match.squad.Squad;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.List;

/**
 * One team of a scorecard (ScoreCard "teams"): its id and names, its flag and logo, and its squad.
 */
@JsonRootName("teams")
public class TeamsInScoreCard {

    /**
     * An int here, while Match ids are longs, so a team id too large for an int makes Jackson's
     * read fail.
     */
    @JsonProperty("i")
    private int teamId;

    @JsonProperty("fn")
    private String teamFullName;

    @JsonProperty("sn")
    private String teamShortName;

    @JsonProperty("flag")
    private TeamFlag teamFlag;

    @JsonProperty("logo")
    private TeamLogo teamLogo;

    @JsonProperty("squad")
    private List<Squad> squad;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamFullName() {
        return teamFullName;
    }

    public void setTeamFullName(String teamFullName) {
        this.teamFullName = teamFullName;
    }

    public String getTeamShortName() {
        return teamShortName;
    }

    public void setTeamShortName(String teamShortName) {
        this.teamShortName = teamShortName;
    }

    public TeamFlag getTeamFlag() {
        return teamFlag;
    }

    public void setTeamFlag(TeamFlag teamFlag) {
        this.teamFlag = teamFlag;
    }

    public TeamLogo getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(TeamLogo teamLogo) {
        this.teamLogo = teamLogo;
    }

    /**
     * Returns the stored list itself. It is null when the JSON has no "squad" key.
     */
    public List<Squad> getSquad() {
        return squad;
    }

    public void setSquad(List<Squad> squad) {
        this.squad = squad;
    }
}
