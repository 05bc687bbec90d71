/*
 * Part of the stand-in backend (stubs/): the series list and a series' rewards, computed from the
 * series and matches of standin/cricket.json (Cricket) and the prize table
 * standin/series_rewards.json.
 *
 * The list puts each series under LIVE, COMPLETED or UPCOMING by its dates against the time of the
 * call. A series' rewards (SeriesRewardVO) count its matches and give the prizes by rank of its
 * leaderboard (reason 3, series winner 1) and of its matches' leaderboards (reason 2, by the match
 * types its matches are played in); a series with no matches yet, or whose type has no prizes in
 * the table, has none announced (204).
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Series {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** The reward reasons and the series winner, as the app's Constants name them. */
    private static final String REASON_MATCH = "2";
    private static final String REASON_SERIES = "3";
    private static final String SERIES_WINNER = "1";
    private static volatile Series latest;

    private final Cricket cricket;
    private final JsonNode prizes = Json.data("series_rewards.json");
    /** The series called off since the data was loaded: they leave the list. */
    private final Set<Long> calledOff = new HashSet<>();

    Series(StandInBackend backend, Cricket cricket) {
        this.cricket = cricket;
        backend.get(backend.accounts.app("match.serieslist"), this::seriesList);
        backend.get(backend.accounts.app("reward.series") + "/{seriesId}", this::rewards);
        latest = this;
    }

    /** The organisers call the series off: it is no longer listed. */
    public static void callOff(long seriesId) {
        synchronized (latest) {
            latest.calledOff.add(seriesId);
        }
    }

    private synchronized ObjectNode series(long seriesId) {
        for (ObjectNode series : cricket.series()) {
            if (series.path("sid").asLong() == seriesId && !calledOff.contains(seriesId)) {
                return series;
            }
        }
        return null;
    }

    /** Map<MatchCategory, List<SeriesVO>>, bare; an upcoming series tells the days until it starts. */
    private synchronized Reply seriesList(Call call) {
        call.requireAccount();
        long now = System.currentTimeMillis();
        ObjectNode map = Json.MAPPER.createObjectNode();
        map.putArray("LIVE");
        map.putArray("COMPLETED");
        map.putArray("UPCOMING");
        for (ObjectNode series : cricket.series()) {
            if (calledOff.contains(series.path("sid").asLong())) {
                continue;
            }
            ObjectNode view = series.deepCopy();
            long start = series.path("ssdt").asLong();
            String category = now < start ? "UPCOMING" : now > series.path("sedt").asLong() ? "COMPLETED" : "LIVE";
            if (category.equals("UPCOMING")) {
                view.put("dlft", (start - now + DAY - 1) / DAY);
            }
            ((ArrayNode) map.get(category)).add(view);
        }
        return Reply.json(map);
    }

    /** SeriesRewardVO, bare. */
    private Reply rewards(Call call) {
        call.requireAccount();
        ObjectNode series = series(call.pathLong("seriesId"));
        String type = series == null ? null : series.path("sty").path("code").asText();
        if (series == null || !prizes.path("seriesPrizes").has(type)) {
            return Reply.noContent();
        }
        List<ObjectNode> matches = new ArrayList<>();
        for (ObjectNode match : cricket.matches()) {
            if (match.path("sid").asLong() == series.path("sid").asLong()) {
                matches.add(match);
            }
        }
        if (matches.isEmpty()) {
            return Reply.noContent();
        }
        ObjectNode reward = Json.MAPPER.createObjectNode();
        reward.put("sid", series.path("sid").asLong());
        reward.put("nomc", matches.size());
        reward.put("bcnt", prizes.path("boosts").path(type).asInt());
        ObjectNode rewards = reward.putObject("rwd");
        rewards.putObject(REASON_SERIES).set(SERIES_WINNER, prizes.path("seriesPrizes").path(type));
        ObjectNode byMatchType = rewards.putObject(REASON_MATCH);
        ObjectNode matchTypes = reward.putObject("mtstag");
        for (ObjectNode match : matches) {
            String matchType = match.path("mtyp").path("code").asText();
            if (prizes.path("matchPrizes").has(matchType)) {
                byMatchType.set(matchType, prizes.path("matchPrizes").path(matchType));
                matchTypes.put(matchType, match.path("mtyp").path("description").asText());
            }
        }
        return Reply.json(reward);
    }
}
