/*
 * Carries a team's id, full name, short name and image URL as a Serializable value, built empty or
 * from all four fields, with plain accessors and a toString that prints each of the four.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class PytTeamDTO implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after compatible edits; changing it makes
     * earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;


    private Long teamId;
    private String teamFullName;
    private String teamShortName;
    private String teamImgUrl;

    public PytTeamDTO() {
    }

    public PytTeamDTO(Long teamId, String teamFullName, String teamShortName, String teamImgUrl) {
        this.teamId = teamId;
        this.teamFullName = teamFullName;
        this.teamShortName = teamShortName;
        this.teamImgUrl = teamImgUrl;
    }

    /**
     * Static accessor for the serialization version constant; it returns 1 on every call and
     * touches no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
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

    public String getTeamImgUrl() {
        return teamImgUrl;
    }

    public void setTeamImgUrl(String teamImgUrl) {
        this.teamImgUrl = teamImgUrl;
    }

    @Override
    public String toString() {
        return "PytTeamDTO{" +
                "teamId=" + teamId +
                ", teamFullName='" + teamFullName + '\'' +
                ", teamShortName='" + teamShortName + '\'' +
                ", teamImgUrl='" + teamImgUrl + '\'' +
                '}';
    }
}
