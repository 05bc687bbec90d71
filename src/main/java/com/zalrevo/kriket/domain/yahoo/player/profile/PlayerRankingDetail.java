/*
 * Jackson-bound holder for one player ranking entry: three text attributes plus an integer from
 * the content key, each with a plain getter and setter. @JsonRootName names the Ranking wrapper,
 * which Jackson applies only when root wrapping is enabled.
 */
package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

@JsonRootName("Ranking")
public class PlayerRankingDetail implements Serializable {

    @JsonProperty("activity")
    private String activity;

    @JsonProperty("ranker")
    private String ranker;

    @JsonProperty("trend")
    private String trend;

    /**
     * As a primitive int this stays 0 when the content key is absent, so a missing value reads the
     * same as a real zero.
     */
    @JsonProperty("content")
    private int content;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getRanker() {
        return ranker;
    }

    public void setRanker(String ranker) {
        this.ranker = ranker;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
