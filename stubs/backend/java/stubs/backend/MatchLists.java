/*
 * Part of the stand-in backend (stubs/): the match lists of the home screen and of the live,
 * upcoming and results screens, computed from the matches of standin/cricket.json (Cricket): the
 * match ids of a category and the scorecards of a category's matches (the home screen asks for
 * PYT_OPEN).
 *
 * A match is LIVE, COMPLETED or UPCOMING by its status, and PYT_OPEN while its slot for picking
 * teams is open before its start. Upcoming and open matches come soonest first, live and completed
 * ones the latest started first. The home screen's message for when no match is open is the static
 * config/match_detail.json.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MatchLists {
    private static final List<String> CATEGORIES = List.of("LIVE", "UPCOMING", "COMPLETED", "PYT_OPEN");
    private static volatile MatchLists latest;

    private final StandInBackend backend;
    private final Cricket cricket;

    MatchLists(StandInBackend backend, Cricket cricket) {
        this.backend = backend;
        this.cricket = cricket;
        backend.get(backend.accounts.app("newmatch.matchlist"), this::matchIds);
        backend.get(backend.accounts.app("newmatch.scorecard"), this::scorecards);
        latest = this;
    }

    /** The organisers close the picking of teams for a match before its start. */
    public static void closePicking(long matchId) {
        synchronized (latest.backend) {
            latest.cricket.match(matchId).put("slotOpen", false);
        }
    }

    /** The organisers list a match's two teams the other way round: its second team is named first. */
    public static void swapTeams(long matchId) {
        synchronized (latest.backend) {
            ObjectNode match = latest.cricket.match(matchId);
            JsonNode team1 = match.get("t1");
            match.set("t1", match.get("t2"));
            match.set("t2", team1);
        }
    }

    /** The matches of the category in the list's order, or null for a category there is not. */
    private List<ObjectNode> matches(String category) {
        if (!CATEGORIES.contains(category)) {
            return null;
        }
        List<ObjectNode> matches = new ArrayList<>();
        for (ObjectNode match : cricket.matches()) {
            if ("PYT_OPEN".equals(category) ? cricket.closesInTimerSeconds(match) != null : category.equals(cricket.category(match))) {
                matches.add(match);
            }
        }
        Comparator<ObjectNode> byStart = Comparator.comparingLong(cricket::startTime);
        matches.sort("LIVE".equals(category) || "COMPLETED".equals(category) ? byStart.reversed() : byStart);
        return matches;
    }

    /** List<Long>, bare. */
    private Reply matchIds(Call call) {
        call.requireAccount();
        List<ObjectNode> matches = matches(call.query("category"));
        if (matches == null) {
            return Reply.status(400, "{\"error\":\"unknown category\"}");
        }
        ArrayNode ids = Json.MAPPER.createArrayNode();
        for (ObjectNode match : matches) {
            ids.add(match.path("mid").asLong());
        }
        return Reply.json(ids);
    }

    /** List<MatchScoreCardVO>, bare, each with the parts the request asks for. */
    private Reply scorecards(Call call) {
        call.requireAccount();
        List<ObjectNode> matches = matches(call.query("category"));
        if (matches == null) {
            return Reply.status(400, "{\"error\":\"unknown category\"}");
        }
        ArrayNode cards = Json.MAPPER.createArrayNode();
        for (ObjectNode match : matches) {
            cards.add(cricket.card(match, call));
        }
        return Reply.json(cards);
    }
}
