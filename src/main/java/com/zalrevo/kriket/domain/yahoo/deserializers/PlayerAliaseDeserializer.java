/*
 * Reads a JSON array of alias strings into a list of strings. Any other value is skipped, and the
 * result is then an empty list rather than null.
 */
package com.zalrevo.kriket.domain.yahoo.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerAliaseDeserializer extends JsonDeserializer<List>{

	@Override
	public List<String> deserialize(JsonParser jp, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
		List<String> aliases = new ArrayList<String>();		
		JsonToken jt = jp.getCurrentToken();

		if(jt == JsonToken.START_ARRAY){//Only an array of aliases is read
			while(jp.nextToken()!= JsonToken.END_ARRAY){
				String alias = jp.readValueAs(String.class);
				aliases.add(alias);
			}
		} else {
			// skipChildren moves past a whole object or array so the parser stays in step for the
			// fields that follow; on a scalar token it does nothing.
			jp.skipChildren();
		}
		
	 	
		return aliases;
		
		
	}

}
