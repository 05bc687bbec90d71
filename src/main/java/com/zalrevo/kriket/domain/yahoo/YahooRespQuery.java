package com.zalrevo.kriket.domain.yahoo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * The envelope of a YQL response, {"query": {"count": n, ...}}; only the result count is mapped,
 * so the mapper must ignore unknown properties.
 */
public class YahooRespQuery {

    @JsonProperty("query")
    private Query query;

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    /**
     * The "query" object: the number of rows in its results.
     */
    @JsonRootName("query")
    public static class Query {

        @JsonProperty("count")
        private long count;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }
}
