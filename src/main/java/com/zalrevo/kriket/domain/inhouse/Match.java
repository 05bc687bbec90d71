package com.zalrevo.kriket.domain.inhouse;

import java.io.Serializable;

/**
 * The match a Scorecard belongs to; no members are used yet.
 */
public class Match implements Serializable {

	private static final long serialVersionUID = 1L;

}
