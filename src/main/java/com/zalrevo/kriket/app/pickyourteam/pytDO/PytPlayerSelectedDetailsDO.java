/*
 * Pairs one PytPlayerDTO with its selection state on the pick-your-team page: whether it is
 * picked, whether it has a dual role, the role it is picked as and its group string. PytDO keeps
 * these entries in its sparse array and writes each one with writeObject, so this class and the
 * player object it holds must stay Serializable.
 */
package com.zalrevo.kriket.app.pickyourteam.pytDO;

import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytPlayerDTO;

import java.io.Serializable;

public class PytPlayerSelectedDetailsDO implements Serializable {

    //player details
    private PytPlayerDTO player;

    // isPlayerSelected
    private boolean isPlayerSelected;

    //  hasDualRole
    private boolean hasDualRole;

    //playerRoleSelectedAs
    private String playerRoleSelectedAs;

    //playerGroup
    private String playerGroup;

    /**
     * Stores the player reference as given, without copying it, so changes made to that
     * PytPlayerDTO elsewhere also show here.
     */
    public PytPlayerSelectedDetailsDO(PytPlayerDTO player, boolean isPlayerSelected, boolean hasDualRole, String playerRoleSelectedAs, String playerGroup) {
        this.player = player;
        this.isPlayerSelected = isPlayerSelected;
        this.hasDualRole = hasDualRole;
        this.playerRoleSelectedAs = playerRoleSelectedAs;
        this.playerGroup = playerGroup;
    }

    public PytPlayerDTO getPlayer() {
        return player;
    }

    public void setPlayer(PytPlayerDTO player) {
        this.player = player;
    }

    public boolean isPlayerSelected() {
        return isPlayerSelected;
    }

    public void setPlayerSelected(boolean playerSelected) {
        isPlayerSelected = playerSelected;
    }

    public boolean hasDualRole() {
        return hasDualRole;
    }

    public void setHasDualRole(boolean hasDualRole) {
        this.hasDualRole = hasDualRole;
    }

    /**
     * This role string is kept apart from PytPlayerDTO's own playerRoleSelectedAs, so setting one
     * does not update the other.
     */
    public String getPlayerRoleSelectedAs() {
        return playerRoleSelectedAs;
    }

    public void setPlayerRoleSelectedAs(String playerRoleSelectedAs) {
        this.playerRoleSelectedAs = playerRoleSelectedAs;
    }

    public String getPlayerGroup() {
        return playerGroup;
    }

    public void setPlayerGroup(String playerGroup) {
        this.playerGroup = playerGroup;
    }

    /**
     * Builds the text from every field, and the nested player contributes its own toString output.
     */
    @Override
    public String toString() {
        return "PytPlayerSelectedDetailsDO{" +
                "player=" + player +
                ", isPlayerSelected=" + isPlayerSelected +
                ", hasDualRole=" + hasDualRole +
                ", playerRoleSelectedAs=" + playerRoleSelectedAs +
                ", playerGroup=" + playerGroup +
                '}';
    }
}
