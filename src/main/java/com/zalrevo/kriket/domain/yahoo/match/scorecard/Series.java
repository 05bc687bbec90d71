package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * The series of a scorecard (ScoreCard "series"); no members are used yet.
 */
@JsonRootName("series")
public class Series {
}
