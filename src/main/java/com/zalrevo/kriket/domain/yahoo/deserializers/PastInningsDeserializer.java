/*
 * Turns a past-innings value into a list of PastInnings, whether the feed sends one innings object
 * or an array of them. Each element is bound by Jackson's normal mapping for PastInnings. Every
 * path returns a list rather than null.
 */
package com.zalrevo.kriket.domain.yahoo.deserializers;

import com.zalrevo.kriket.domain.yahoo.match.scorecard.PastInnings;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PastInningsDeserializer extends JsonDeserializer<List> {
	 @Override
	    public List<PastInnings> deserialize(JsonParser jp, DeserializationContext ctxt)
	            throws IOException, JsonProcessingException {
		 	List<PastInnings> pastInnings = new ArrayList<PastInnings>();
		 	
		 	JsonToken jt = jp.getCurrentToken();
		 	if(jt == JsonToken.START_ARRAY){
		 		// nextToken moves onto each element's first token before readValueAs binds it, and
		 		// the loop stops at END_ARRAY, so an empty array gives an empty list.
		 		while(jp.nextToken()!= JsonToken.END_ARRAY){
			 		PastInnings inning = jp.readValueAs(PastInnings.class);
			 		pastInnings.add(inning);
			 	}
		 	}else if (jt == JsonToken.START_OBJECT){
		 		PastInnings inning = jp.readValueAs(PastInnings.class);
		 		pastInnings.add(inning);
		 	}
		 	// Any other token, such as a JSON null or a string, leaves the list empty.
		 	return pastInnings;
	 }

	
}
