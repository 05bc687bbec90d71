package com.zalrevo.kriket.domain.yahoo;

/**
 * Static helper that slices the raw response text by position rather than parsing JSON, so its
 * output depends on the exact layout.
 */
public class YahooResponse  {
	
	
	/**
	 * Extracts the content after "results": and drops the last three characters
	 * and everything up to the first colon of what remains.
	 * @param YahooResponseText the JSON text of the response
	 * @return the extracted results text
	 */
	public static String extractResults(String YahooResponseText) {
		
		// reduce to { ... }
		int startIndex = YahooResponseText.indexOf("\"results\":")+ "\"results\":".length();
		// startIndex lands just past the 10-character key "results":. If the key is missing,
		// indexOf returns -1 and the cut starts at index 9.
		String actualResult = YahooResponseText.substring(startIndex, YahooResponseText.length() - 3);
		
		//actualResult is beginning with (\":) remove it..
		return actualResult.substring(actualResult.indexOf(":")+1);
	}
	

}
