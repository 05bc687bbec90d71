package com.zalrevo.kriket.domain.yahoo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.Date;

/**
 * The envelope of a YQL response, {"query": {"count": n, "created": ..., "lang": ..., "results":
 * ...}}; the results are not mapped (YahooResponse.extractResults cuts them out of the text), so
 * the mapper must ignore unknown properties.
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
     * The "query" object: the number of rows in its results, when the answer was made, and its
     * language.
     */
    @JsonRootName("query")
    public static class Query {

        @JsonProperty("count")
        private long count;

        @JsonProperty("created")
        private Date created;

        @JsonProperty("lang")
        private String lang;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public Date getCreated() {
            return created;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
