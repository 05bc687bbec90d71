/*
 * Holds two nullable Double form values for a player, and PytPlayerDTO embeds it as its playerForm
 * field.
 */
package com.zalrevo.kriket.app.pickyourteam.pytDTO;

import java.io.Serializable;

public class PlayerFormDTO implements Serializable {

    private Double playerForm1;

    private Double playerForm2;

    /**
     * Leaves both form values null until the setters fill them.
     */
    public PlayerFormDTO() {
    }

    @Override
    public String toString() {
        return "PlayerFormDTO{" +
                "playerForm1=" + playerForm1 +
                ", playerForm2=" + playerForm2 +
                '}';
    }

    /**
     * Boxed Doubles allow null, so code that reads these values must check for null before
     * unboxing them.
     */
    public PlayerFormDTO(Double playerForm1, Double playerForm2) {
        this.playerForm1 = playerForm1;
        this.playerForm2 = playerForm2;
    }

    public Double getPlayerForm1() {
        return playerForm1;
    }

    public void setPlayerForm1(Double playerForm1) {
        this.playerForm1 = playerForm1;
    }

    public Double getPlayerForm2() {
        return playerForm2;
    }

    public void setPlayerForm2(Double playerForm2) {
        this.playerForm2 = playerForm2;
    }
}
