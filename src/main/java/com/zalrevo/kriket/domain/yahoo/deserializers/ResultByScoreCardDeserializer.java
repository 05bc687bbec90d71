/*
 * Binds a scorecard result only when the value is a JSON object. Anything else, such as an array
 * or a string, is skipped so that parsing can go on with the next field, and null is returned.
 */
package com.zalrevo.kriket.domain.yahoo.deserializers;

import com.zalrevo.kriket.domain.yahoo.match.scorecard.ResultInScoreCard;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ResultByScoreCardDeserializer extends JsonDeserializer<ResultInScoreCard> {

	@Override
	public ResultInScoreCard deserialize(JsonParser jp, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
		ResultInScoreCard result = null;;		
		JsonToken jt = jp.getCurrentToken();

		if(jt == JsonToken.START_OBJECT){//Only an object holds a result, anything else gives null
			result = jp.readValueAs(ResultInScoreCard.class);
		} else {
			jp.skipChildren();
		}
		
	 	
		// A null here means no result object was present in the feed.
		return result;
		
		
	}

}
