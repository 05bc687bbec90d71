package com.zalrevo.kriket.yahoo.parsers;

import com.zalrevo.kriket.domain.yahoo.match.scorecard.Series;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the JSON response from the Yahoo API for a list of series.
 */
public class SeriesParser
{
    /**
     * Provides a list of {@link Series} from the given JSON provided by
     * the Yahoo API.
     *
     * @param json Contents of the JSON response.
     * @return The list of series from the JSON.
     * @throws JsonParseException JSON could not be parsed.
     */
    public static List<Series> getSeriesList(final String json) throws JsonParseException {
        JsonToken jsonToken;

        final List<Series> seriesList = new ArrayList<>();
        final JsonFactory jsonFactory = new JsonFactory();

        try (JsonParser jp = jsonFactory.createJsonParser(json)) {
            while ((jsonToken = jp.nextToken()) != null) {
                switch (jsonToken) {
                    case FIELD_NAME: {
                        // at this point you'd expect to reach the first
                        // record and any intrinsic fields.

                        switch (jp.getCurrentName()) {
                            case "query": {
                                // Steps through tokens until the current name is count. The token
                                // after it holds the value. If count never appears, the loop ends
                                // in an exception that is rewrapped below.
                                do {
                                    jp.nextToken();
                                } while (!jp.getCurrentName().equals("count"));
                                jp.nextToken();
                                // The count value must be numeric; getIntValue fails on any other
                                // token.
                                final int count = jp.getIntValue();
                                System.out.println("Number of records: " + count);
                                break;
                            }
                        }
                        break;
                    }
                    default:
                        System.out.println(jsonToken);
                        break;
                }
            }
        } catch (final Exception ex) {
            // Every failure, runtime ones included, becomes a JsonParseException with no location.
            // The original exception is kept as its cause.
            throw new JsonParseException("Unable to parse Series JSON.", null, ex);
        }

        return seriesList;
    }
}
