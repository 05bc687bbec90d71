package com.zalrevo.kriket.domain;

import java.util.List;

/**
 * Narrows the inherited result to a list of TopTweets.
 */
@Deprecated
public class TopTweetsResponse extends Response{

	private List<TopTweets> result;

	/**
	 * @return the result
	 */
	@Override
	public List<TopTweets> getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(List<TopTweets> result) {
		this.result = result;
	}
	
	
}
