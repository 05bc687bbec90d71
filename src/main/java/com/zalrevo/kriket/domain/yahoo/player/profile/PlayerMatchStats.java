/*
 * Groups one player's statistics for a single match type: the type string, debut and last-played
 * records, a count read from "MOM", and five lists for batting, bowling, fielding, ranking and
 * captaincy. Jackson fills each list from a JSON array under its key. Each list starts empty, so
 * its getter returns an empty list rather than null when the key is missing.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonRootName(value="MatchStats")
public class PlayerMatchStats implements Serializable {

    /**
     * The match type is text here, read from "mtype", unlike the int matchType fields in ScoreCard
     * and SeriesPastInnings.
     */
    @JsonProperty("mtype")
    private String matchType;

    @JsonProperty("Debut")
    private PlayerDebut playerDebut;

    /**
     * Primitive int, so an absent "MOM" key reads as 0.
     */
    @JsonProperty("MOM")
    private int manOfMatch;

    @JsonProperty("LastPlayed")
    private PlayerLastPlayed playerLastPlayed;

    /**
     * Under Jackson's default settings each of these list keys must hold a JSON array; a single
     * object fails unless the mapper is set to accept single values as arrays.
     */
    @JsonProperty("Batting")
    private List<PlayerBattingProfile> playerBattingProfile = new ArrayList<PlayerBattingProfile>();

    @JsonProperty("Bowling")
    private List<PlayerBowlingProfile> playerBowlingProfile = new ArrayList<PlayerBowlingProfile>();

    @JsonProperty("Fielding")
    private List<PlayerFieldingProfile> playerFieldingProfile = new ArrayList<PlayerFieldingProfile>();

    @JsonProperty("Ranking")
    private List<PlayerRankingDetail> playerRankingDetail = new ArrayList<PlayerRankingDetail>();

    /**
     * The "Captain" key fills this list, so captaincy here is a list of detail records, while
     * Squad keeps it as a string.
     */
    @JsonProperty("Captain")
    private List<PlayerCaptaincyDetail> playerCaptaincyDetail = new ArrayList<PlayerCaptaincyDetail>();


    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public PlayerDebut getPlayerDebut() {
        return playerDebut;
    }

    public void setPlayerDebut(PlayerDebut playerDebut) {
        this.playerDebut = playerDebut;
    }

    public int getManOfMatch() {
        return manOfMatch;
    }

    public void setManOfMatch(int manOfMatch) {
        this.manOfMatch = manOfMatch;
    }

    public PlayerLastPlayed getPlayerLastPlayed() {
        return playerLastPlayed;
    }

    public void setPlayerLastPlayed(PlayerLastPlayed playerLastPlayed) {
        this.playerLastPlayed = playerLastPlayed;
    }

    public List<PlayerBattingProfile> getPlayerBattingProfile() {
        return playerBattingProfile;
    }

    /**
     * Each list setter replaces the reference outright, so passing null makes the matching getter
     * return null.
     */
    public void setPlayerBattingProfile(List<PlayerBattingProfile> playerBattingProfile) {
        this.playerBattingProfile = playerBattingProfile;
    }

    public List<PlayerBowlingProfile> getPlayerBowlingProfile() {
        return playerBowlingProfile;
    }

    public void setPlayerBowlingProfile(List<PlayerBowlingProfile> playerBowlingProfile) {
        this.playerBowlingProfile = playerBowlingProfile;
    }

    public List<PlayerFieldingProfile> getPlayerFieldingProfile() {
        return playerFieldingProfile;
    }

    public void setPlayerFieldingProfile(List<PlayerFieldingProfile> playerFieldingProfile) {
        this.playerFieldingProfile = playerFieldingProfile;
    }

    public List<PlayerRankingDetail> getPlayerRankingDetail() {
        return playerRankingDetail;
    }

    public void setPlayerRankingDetail(List<PlayerRankingDetail> playerRankingDetail) {
        this.playerRankingDetail = playerRankingDetail;
    }

    public List<PlayerCaptaincyDetail> getPlayerCaptaincyDetail() {
        return playerCaptaincyDetail;
    }

    public void setPlayerCaptaincyDetail(List<PlayerCaptaincyDetail> playerCaptaincyDetail) {
        this.playerCaptaincyDetail = playerCaptaincyDetail;
    }
}
