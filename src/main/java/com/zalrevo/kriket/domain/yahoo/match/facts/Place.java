package com.zalrevo.kriket.domain.yahoo.match.facts;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * Where a match is played (ScoreCard "place"); no members are used yet.
 */
@JsonRootName("place")
public class Place {
}
