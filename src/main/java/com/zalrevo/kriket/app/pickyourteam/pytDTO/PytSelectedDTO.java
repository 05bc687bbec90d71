/*
 * Bundles a match id with the list of picked players in the PytPlayerSelectedDTO form and a boost
 * status string, making a Serializable record of one pick-your-team selection.
 */
package com.zalrevo.kriket.app.pickyourteam.pytDTO;

import java.io.Serializable;
import java.util.List;

public class PytSelectedDTO implements Serializable {

    private Long matchId;

    private List<PytPlayerSelectedDTO> selectedPlayers;

    private String boostStatus;

    /**
     * Stores the list reference itself, so adding players to the caller's list later also changes
     * this object's selection.
     */
    public PytSelectedDTO(Long matchId, List<PytPlayerSelectedDTO> selectedPlayers, String boostStatus) {
        this.matchId = matchId;
        this.selectedPlayers = selectedPlayers;
        this.boostStatus = boostStatus;
    }

    /**
     * Leaves the match id, the list and the boost status null until the setters fill them.
     */
    public PytSelectedDTO() {

    }

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    /**
     * Returns the stored list itself, which may be null when the no-argument constructor was used.
     */
    public List<PytPlayerSelectedDTO> getSelectedPlayers() {
        return selectedPlayers;
    }

    public void setSelectedPlayers(List<PytPlayerSelectedDTO> selectedPlayers) {
        this.selectedPlayers = selectedPlayers;
    }

    public String getBoostStatus() {
        return boostStatus;
    }

    public void setBoostStatus(String boostStatus) {
        this.boostStatus = boostStatus;
    }

    /**
     * The selected players appear through the list's own toString, which calls each element's
     * toString.
     */
    @Override
    public String toString() {
        return "PytSelectedDTO{" +
                "matchId=" + matchId +
                ", selectedPlayers=" + selectedPlayers +
                ", boostStatus=" + boostStatus +
                '}';
    }
}
