/*
 * Part of the stand-in backend (stubs/): JSON helpers and the data files under standin/.
 */
package stubs.backend;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class Json {
    public static final ObjectMapper MAPPER = new ObjectMapper();

    public static String write(Object value) {
        try {
            return value instanceof String ? (String) value : MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A data file of the stand-in, read anew on each call. */
    public static JsonNode data(String name) {
        try (InputStream in = Json.class.getResourceAsStream("/standin/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("no data file standin/" + name);
            }
            return MAPPER.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
