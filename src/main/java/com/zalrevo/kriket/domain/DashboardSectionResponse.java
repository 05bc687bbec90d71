/*
 * Deprecated Response subclass that narrows getResult to return a single Section payload.
 */
package com.zalrevo.kriket.domain;

@Deprecated
public class DashboardSectionResponse extends Response{
	private Section result;

	@Override
	public Section getResult() {
		return result;
	}

	public void setResult(Section result) {
		this.result = result;
	}
	
}
