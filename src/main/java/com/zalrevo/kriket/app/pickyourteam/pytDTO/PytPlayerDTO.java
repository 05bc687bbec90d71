/*
 * Carries one player for the pick-your-team screens: its id, name, role string, image or profile
 * URL string, form values, team id, the role it is picked as, whether it is in the playing eleven,
 * and its batting, bowling and fielding points. PytPlayerSelectedDetailsDO wraps it together with
 * selection state, and the object travels inside PytDO's custom serialization.
 */
package com.zalrevo.kriket.app.pickyourteam.pytDTO;

import java.io.Serializable;

public class PytPlayerDTO implements Serializable {


    //player id
    private Long playerId;

    //player name
    private String playerName;

    //player role
    private String playerRole;

    //player url
    private String playerUrl;

    //player form
    private PlayerFormDTO playerForm;

    //player team id
    private Long playerTeamId;

    //player role selected as
    private String playerRoleSelectedAs;

    // is in playing xi
    private boolean isInPlayingXI;

    //points from batting
    private Integer battingPoints;

    //points from bowling
    private Integer bowlingPoints;

    //points from fielding
    private Double fieldingPoints;

    /**
     * Every boxed field starts as null and isInPlayingXI starts as false.
     */
    public PytPlayerDTO() {
    }

    /**
     * Copies the eleven arguments into fields in the same order; the PlayerFormDTO is stored by
     * reference.
     */
    public PytPlayerDTO(Long playerId, String playerName, String playerRole, String playerUrl, PlayerFormDTO playerForm, Long playerTeamId, String playerRoleSelectedAs, boolean isInPlayingXI, Integer battingPoints, Integer bowlingPoints, Double fieldingPoints) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.playerRole = playerRole;
        this.playerUrl = playerUrl;
        this.playerForm = playerForm;
        this.playerTeamId = playerTeamId;
        this.playerRoleSelectedAs = playerRoleSelectedAs;
        this.isInPlayingXI = isInPlayingXI;
        this.battingPoints = battingPoints;
        this.bowlingPoints = bowlingPoints;
        this.fieldingPoints = fieldingPoints;
    }

    public Long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerRole() {
        return playerRole;
    }

    public void setPlayerRole(String playerRole) {
        this.playerRole = playerRole;
    }

    public PlayerFormDTO getPlayerForm() {
        return playerForm;
    }

    public void setPlayerForm(PlayerFormDTO playerForm) {
        this.playerForm = playerForm;
    }

    /**
     * Matching this value against PytDO's team objects is left to the callers.
     */
    public Long getPlayerTeamId() {
        return playerTeamId;
    }

    public void setPlayerTeamId(Long playerTeamId) {
        this.playerTeamId = playerTeamId;
    }

    /**
     * This role string is independent of the one stored in PytPlayerSelectedDetailsDO.
     */
    public String getPlayerRoleSelectedAs() {
        return playerRoleSelectedAs;
    }

    public void setPlayerRoleSelectedAs(String playerRoleSelectedAs) {
        this.playerRoleSelectedAs = playerRoleSelectedAs;
    }

    /**
     * The boolean getter and setter use the names isInPlayingXI and setIsInPlayingXI, and a field
     * with the same name backs them.
     */
    public boolean isInPlayingXI() {
        return isInPlayingXI;
    }

    public void setIsInPlayingXI(boolean inPlayingXI) {
        isInPlayingXI = inPlayingXI;
    }

    public Integer getBattingPoints() {
        return battingPoints;
    }

    public void setBattingPoints(Integer battingPoints) {
        this.battingPoints = battingPoints;
    }

    public Integer getBowlingPoints() {
        return bowlingPoints;
    }

    public void setBowlingPoints(Integer bowlingPoints) {
        this.bowlingPoints = bowlingPoints;
    }

    /**
     * The fielding points are a Double while batting and bowling are Integer, so adding all three
     * gives a double, and any of them may be null.
     */
    public Double getFieldingPoints() {
        return fieldingPoints;
    }

    public void setFieldingPoints(Double fieldingPoints) {
        this.fieldingPoints = fieldingPoints;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    /**
     * The name, the URL and the playing-eleven flag are wrapped in single quotes in the output,
     * while the other fields are not.
     */
    @Override
    public String toString() {
        return "PytPlayerDTO{" +
                "playerId=" + playerId +
                ", playerName='" + playerName + '\'' +
                ", playerRole=" + playerRole +
                ", playerUrl='" + playerUrl + '\'' +
                ", playerForm=" + playerForm +
                ", playerTeamId=" + playerTeamId +
                ", playerRoleSelectedAs=" + playerRoleSelectedAs +
                ", isInPlayingXI='" + isInPlayingXI + '\'' +
                ", battingPoints=" + battingPoints +
                ", bowlingPoints=" + bowlingPoints +
                ", fieldingPoints=" + fieldingPoints +
                '}';
    }
}
