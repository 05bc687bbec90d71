/*
 * Pairs a CurrentInnings with a map from Long keys to lists of InningsHeaderVO, so both can travel
 * together as one Serializable value.
 */
package com.zalrevo.kriket.app.domainobject;

import com.zalrevo.kriket.app.newdomain.InningsHeaderVO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InningsMapDTO implements Serializable{
	
	private CurrentInnings currentInnings;
	private Map<Long, List<InningsHeaderVO>> innings;

	public InningsMapDTO() {
		super();
	}

	/**
	 * Stores both arguments by reference without copying or null checks, so later edits to the
	 * caller's map show through this object.
	 */
	public InningsMapDTO(final CurrentInnings currentInnings,
			final Map<Long, List<InningsHeaderVO>> innings) {
		super();
		this.currentInnings = currentInnings;
		this.innings = innings;
	}

	public CurrentInnings getCurrentInnings() {
		return currentInnings;
	}

	public void setCurrentInnings(final CurrentInnings currentInnings) {
		this.currentInnings = currentInnings;
	}

	public Map<Long, List<InningsHeaderVO>> getInnings() {
		return innings;
	}

	public void setInnings(final Map<Long, List<InningsHeaderVO>> innings) {
		this.innings = innings;
	}

}
