package com.zalrevo.kriket.domain.inhouse.scorecard;

import java.io.Serializable;

/**
 * Scorecard row for one batsman, the batting counterpart of BowlingInnings; no members are used
 * yet.
 */
public class BattingInnings implements Serializable {

	private static final long serialVersionUID = 1L;

}
