/*
 * Deprecated Response subclass that narrows getResult to return a Dashboard payload.
 */
package com.zalrevo.kriket.domain;

@Deprecated
public class DashboardResponse extends Response{
	
	private Dashboard result;

	@Override
	public Dashboard getResult() {
		return result;
	}

	public void setResult(Dashboard result) {
		this.result = result;
	}

	
}
