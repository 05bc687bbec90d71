package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * One entry of a fall-of-wickets detail (FallOfWicketsDetail "d"); no members are used yet.
 */
@JsonRootName("d")
public class ScoreBoardCommentary {
}
