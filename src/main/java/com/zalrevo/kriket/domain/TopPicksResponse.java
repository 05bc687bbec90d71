/*
 * Deprecated Response subclass that narrows getResult to return a list of TopPicks; the list may
 * be null.
 */
package com.zalrevo.kriket.domain;

import java.util.List;

@Deprecated
public class TopPicksResponse extends Response{
	
	private List<TopPicks> result;

	@Override
	public List<TopPicks> getResult() {
		return result;
	}

	public void setResult(List<TopPicks> result) {
		this.result = result;
	}
	

}
