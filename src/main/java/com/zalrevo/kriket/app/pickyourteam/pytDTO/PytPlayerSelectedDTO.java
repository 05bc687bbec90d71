/*
 * Describes one picked player as an id, a role string and a group string, in the compact form that
 * PytSelectedDTO lists for a match.
 */
package com.zalrevo.kriket.app.pickyourteam.pytDTO;

import java.io.Serializable;

public class PytPlayerSelectedDTO implements Serializable {

    private Long playerId;

    private String playerRole;

    private String playerGroup;

    /**
     * Keeps the three values exactly as passed in.
     */
    public PytPlayerSelectedDTO(Long playerId, String playerRole, String playerGroup) {
        this.playerId = playerId;
        this.playerRole = playerRole;
        this.playerGroup = playerGroup;
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public PytPlayerSelectedDTO() {
    }

    public Long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    public String getPlayerRole() {
        return playerRole;
    }

    public void setPlayerRole(String playerRole) {
        this.playerRole = playerRole;
    }

    public String getPlayerGroup() {
        return playerGroup;
    }

    public void setPlayerGroup(String playerGroup) {
        this.playerGroup = playerGroup;
    }

    /**
     * Lists the three fields without quotes, so a null role and the string "null" print the same
     * way.
     */
    @Override
    public String toString() {
        return "PytPlayerSelectedDTO{" +
                "playerId=" + playerId +
                ", playerRole=" + playerRole +
                ", playerGroup=" + playerGroup +
                '}';
    }
}
