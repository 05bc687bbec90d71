package com.zalrevo.kriket.domain;

import com.zalrevo.kriket.domain.inhouse.Geo;

import java.io.Serializable;

/**
 * Serializing fails if geo is non-null and Geo is not serializable. The version ID is derived from
 * the class shape.
 */
public class TopTweets implements Serializable {

	private String tweetedBy;
	private String tweet;
	private Geo geo;
	/**
	 * @return the tweetedBy
	 */
	public String getTweetedBy() {
		return tweetedBy;
	}
	/**
	 * @param tweetedBy the tweetedBy to set
	 */
	public void setTweetedBy(String tweetedBy) {
		this.tweetedBy = tweetedBy;
	}
	/**
	 * @return the tweet
	 */
	public String getTweet() {
		return tweet;
	}
	/**
	 * @param tweet the tweet to set
	 */
	public void setTweet(String tweet) {
		this.tweet = tweet;
	}
	/**
	 * @return the geo
	 */
	public Geo getGeo() {
		return geo;
	}
	/**
	 * @param geo the geo to set
	 */
	public void setGeo(Geo geo) {
		this.geo = geo;
	}
	
	@Override
	public String toString() {
		// Delegates to geo's toString, and prints "null" when geo is unset.
		return "TopTweets [tweetedBy=" + tweetedBy + ", tweet=" + tweet
				+ ", geo=" + geo + "]";
	}
	
	
	
}
