/*
 * Jackson deserializer for Date fields that writes the current token's text to standard output and
 * returns null, so any field using it ends up null.
 */
package com.zalrevo.kriket.jsonutils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

public class JsonDateDeserializer extends JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        System.out.println(jp.getText());
        return null;
    }
}
