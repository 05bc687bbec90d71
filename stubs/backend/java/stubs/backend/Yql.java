/*
 * Stand-in for the Yahoo YQL service (stubs/), which is gone: the public endpoint
 * http://query.yahooapis.com/v1/public/yql that com.zalrevo.kriket.yahoo calls. Its URL is fixed
 * in YahooClient, so a JVM whose http.proxyHost/http.proxyPort name this backend sends the
 * request here, with the absolute URL as its target. It reads the YQL statement in q, in the
 * forms YahooHelper builds (select * from <table>[(<limit>)] [where <key> = <value> | where <key>
 * in (<values>)]), selects the rows of standin/yql.json and answers in the YQL JSON envelope
 * {"query": {"count", "created", "lang", "results": {<element>: row | [rows]}}}, counting the rows
 * it returns. Match times in the data file are offsets from the moment the backend loads it, so
 * which matches are past, live or upcoming is computed from the clock.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Yql {
    private static final Pattern STATEMENT = Pattern.compile(
            "select \\* from ([\\w.]+)(?:\\((\\d+)\\))?(?: where (\\w+) ?(?:= ?([^\\s()]+)|in ?\\(([^)]*)\\)))?",
            Pattern.CASE_INSENSITIVE);
    private static final long HOUR = 3600_000L;

    private static class Row {
        final ObjectNode json;
        final long start;
        final long end;

        Row(ObjectNode json, long start, long end) {
            this.json = json;
            this.start = start;
            this.end = end;
        }
    }

    private final List<Row> matches = new ArrayList<>();
    private final JsonNode scorecards;
    private final JsonNode players;

    Yql(StandInBackend backend) {
        JsonNode data = Json.data("yql.json");
        long loaded = System.currentTimeMillis();
        for (JsonNode match : data.path("matches")) {
            ObjectNode row = match.deepCopy();
            long start = loaded + row.remove("startsInHours").asLong() * HOUR;
            long end = start + row.remove("lastsHours").asLong() * HOUR;
            row.put("StartDate", iso(start));
            row.put("EndDate", iso(end));
            matches.add(new Row(row, start, end));
        }
        scorecards = data.path("scorecards");
        players = data.path("players");
        backend.get("/v1/public/yql", this::query);
    }

    private Reply query(Call call) {
        String q = call.query("q");
        if (q == null || q.trim().isEmpty()) {
            return error("Missing required query parameter q");
        }
        // q is form-encoded: a space arrives as '+', which the backend leaves as it is.
        Matcher statement = STATEMENT.matcher(q.replace('+', ' ').trim());
        if (!statement.matches()) {
            return error("Query syntax error(s) in: " + q);
        }
        String table = statement.group(1).toLowerCase();
        long now = System.currentTimeMillis();
        List<JsonNode> rows;
        String element;
        String key;
        String field;
        switch (table) {
            case "cricket.past_matches":
                rows = matches.stream().filter(m -> m.end <= now)
                        .sorted(Comparator.comparingLong((Row m) -> m.start).reversed())
                        .map(m -> (JsonNode) m.json).collect(Collectors.toList());
                element = "Match";
                key = "match_id";
                field = "matchid";
                break;
            case "cricket.upcoming_matches":
                rows = matches.stream().filter(m -> m.start > now).sorted(Comparator.comparingLong(m -> m.start))
                        .map(m -> (JsonNode) m.json).collect(Collectors.toList());
                element = "Match";
                key = "match_id";
                field = "matchid";
                break;
            case "cricket.scorecard.live":
                List<String> live = matches.stream().filter(m -> m.start <= now && now < m.end)
                        .map(m -> m.json.path("matchid").asText()).collect(Collectors.toList());
                rows = list(scorecards);
                rows.removeIf(card -> !live.contains(card.path("mid").asText()));
                element = "Scorecard";
                key = "match_id";
                field = "mid";
                break;
            case "cricket.scorecard":
                rows = list(scorecards);
                element = "Scorecard";
                key = "match_id";
                field = "mid";
                if (statement.group(3) == null) {
                    return error("Missing required key match_id for table " + table);
                }
                break;
            case "cricket.player.profile":
                rows = list(players);
                element = "PlayerProfile";
                key = "player_id";
                field = "personid";
                if (statement.group(3) == null) {
                    return error("Missing required key player_id for table " + table);
                }
                break;
            default:
                return error("No definition found for Table " + table);
        }
        if (statement.group(3) != null) {
            if (!statement.group(3).equalsIgnoreCase(key)) {
                return error("Invalid key " + statement.group(3) + " for table " + table);
            }
            List<String> values = statement.group(4) != null ? Arrays.asList(statement.group(4))
                    : Arrays.asList(statement.group(5).split(","));
            List<String> wanted = values.stream().map(v -> v.trim().replaceAll("^['\"]|['\"]$", ""))
                    .collect(Collectors.toList());
            rows.removeIf(row -> !wanted.contains(row.path(field).asText()));
        }
        if (statement.group(2) != null && rows.size() > Integer.parseInt(statement.group(2))) {
            rows = rows.subList(0, Integer.parseInt(statement.group(2)));
        }

        ObjectNode envelope = Json.MAPPER.createObjectNode();
        ObjectNode query = envelope.putObject("query");
        query.put("count", rows.size());
        query.put("created", iso(now));
        query.put("lang", "en-US");
        if (rows.isEmpty()) {
            query.putNull("results");
        } else if (rows.size() == 1) {
            // As YQL does, one row is the element itself and several rows are an array.
            query.putObject("results").set(element, rows.get(0));
        } else {
            query.putObject("results").putArray(element).addAll(rows);
        }
        return Reply.json(envelope);
    }

    private static List<JsonNode> list(JsonNode array) {
        List<JsonNode> rows = new ArrayList<>();
        array.forEach(rows::add);
        return rows;
    }

    private static String iso(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static Reply error(String description) {
        ObjectNode envelope = Json.MAPPER.createObjectNode();
        envelope.putObject("error").put("lang", "en-US").put("description", description);
        return Reply.json(400, envelope);
    }
}
