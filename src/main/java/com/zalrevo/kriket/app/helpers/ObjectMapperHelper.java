package com.zalrevo.kriket.app.helpers;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ObjectMapperHelper {
    /**
     * A single mapper shared app-wide. A configuration change here also affects how the stored
     * account JSON is read.
     */
    public static ObjectMapper objectMapper = new ObjectMapper();
    static {
        //does not throw errors when additional params from backend used in mobile object.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
