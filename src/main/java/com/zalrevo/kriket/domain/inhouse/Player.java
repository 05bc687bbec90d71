package com.zalrevo.kriket.domain.inhouse;

import java.io.Serializable;

/**
 * A player, as referenced by the in-house scorecard and player selection; no members are used yet.
 */
public class Player implements Serializable {

	private static final long serialVersionUID = 1L;

}
