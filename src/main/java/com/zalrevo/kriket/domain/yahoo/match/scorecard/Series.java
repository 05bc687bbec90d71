package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * The series of a scorecard (ScoreCard "series"), under the same keys as a Match row's series.
 */
@JsonRootName("series")
public class Series {

    @JsonProperty("series_id")
    private long seriesId;

    @JsonProperty("series_name")
    private String seriesName;

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
