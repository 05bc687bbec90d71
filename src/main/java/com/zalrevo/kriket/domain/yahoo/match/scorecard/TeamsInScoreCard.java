package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.zalrevo.kriket.domain.yahoo.match.squad.Squad;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.List;

/**
 * One team of a scorecard (ScoreCard "teams"), with its squad.
 */
@JsonRootName("teams")
public class TeamsInScoreCard {

    @JsonProperty("squad")
    private List<Squad> squad;

    public List<Squad> getSquad() {
        return squad;
    }

    public void setSquad(List<Squad> squad) {
        this.squad = squad;
    }
}
