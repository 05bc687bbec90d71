package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * One fall of wicket in past innings (SeriesPastInnings "fw"); no members are used yet.
 */
@JsonRootName("fw")
public class FallOfWickets {
}
