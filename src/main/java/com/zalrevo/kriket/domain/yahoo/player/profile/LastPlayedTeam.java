/*
 * Binds a team entry with the keys "played_for", "id" and "content" under the root name "Team",
 * the same shape and root name as DebutTeam.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

@JsonRootName(value="Team")
public class LastPlayedTeam implements Serializable {

    @JsonProperty("played_for")
    private String playedFor;

    /**
     * Primitive int, so an absent "id" reads as 0.
     */
    @JsonProperty("id")
    private int teamId;

    /**
     * content is stored exactly as received, without trimming or parsing.
     */
    @JsonProperty("content")
    private String content;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getPlayedFor() {
        return playedFor;
    }

    public void setPlayedFor(String playedFor) {
        this.playedFor = playedFor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
