package com.zalrevo.kriket.domain.yahoo.match;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * One row of cricket.past_matches; no members are used yet.
 */
@JsonRootName("Match")
public class Match {
}
