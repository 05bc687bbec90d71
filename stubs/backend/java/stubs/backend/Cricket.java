/*
 * Part of the stand-in backend (stubs/): the cricket data of standin/cricket.json and the match
 * centre's calls computed from it: the match scorecard with the parts its request asks for
 * and the dynamic match header.
 *
 * The data file, in the app's wire formats:
 *   pointsMultiplier  PointsMultiplierVO: the points per run, four, wicket, catch and so on, and the
 *                     elite/premium/standard multipliers of a fantasy team's groups
 *   series            SeriesVO, with startsInDays/endsInDays (offsets from the moment the data is
 *                     loaded) in place of ssdt/sedt
 *   teams             TeamVO, each with its squad under "players" (PlayerProfileVO; rl is the role:
 *                     2 batsman, 3 bowler, 4 keeper, 5 keeper-batsman, 6 all-rounder)
 *   matches           MatchHeaderStaticVO's fields (t1/t2 as team ids, startsInMinutes in place of
 *                     sdt, slotOpen while teams can be picked), "dinf" with the facts of
 *                     MatchHeaderDynamicVO (status, toss, coverage, the game's score-verified,
 *                     results-announced and rewards-added flags), "captains", "xi" (team id -> the
 *                     playing eleven), "innings" (InningsVO with btid/blid, the batting and bowling
 *                     team) and "comm" (innings number -> CommentaryVO, ball by ball, the latest
 *                     ball first, as the app lists them)
 *   fantasy           the seed of the fantasy store (Fantasy): teams and clubs
 * Everything else is computed here: innings headers (runs, wickets, overs, status), the result, the
 * squads with each player's match figures and fantasy points, performers and brief scorecards.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cricket {
    private static final long MINUTE = 60000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final int LIVE = 4;
    private static final int COMPLETED = 6;

    /** When the data was loaded: the data's time offsets count from here. */
    public final long loadedAt = System.currentTimeMillis();
    public final JsonNode data = Json.data("cricket.json");
    private final Map<Long, ObjectNode> matches = new LinkedHashMap<>();
    private final Map<Long, JsonNode> teams = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> series = new LinkedHashMap<>();

    Cricket(StandInBackend backend) {
        for (JsonNode match : data.path("matches")) {
            matches.put(match.path("mid").asLong(), (ObjectNode) match);
        }
        for (JsonNode team : data.path("teams")) {
            teams.put(team.path("tid").asLong(), team);
        }
        for (JsonNode s : data.path("series")) {
            ObjectNode view = s.deepCopy();
            view.put("ssdt", loadedAt + s.path("startsInDays").asLong() * DAY);
            view.put("sedt", loadedAt + s.path("endsInDays").asLong() * DAY);
            view.remove(List.of("startsInDays", "endsInDays"));
            series.put(s.path("sid").asLong(), view);
        }
        backend.get(backend.accounts.app("newmatch.scorecard") + "/{matchId}", this::scorecard);
        backend.get(backend.accounts.app("match.scorecard") + "/dynamicheader/{matchId}", this::dynamicHeader);
    }

    public ObjectNode match(long matchId) {
        return matches.get(matchId);
    }

    public List<ObjectNode> matches() {
        return new ArrayList<>(matches.values());
    }

    /** SeriesVO with its dates. */
    public List<ObjectNode> series() {
        return new ArrayList<>(series.values());
    }

    public JsonNode pointsMultiplier() {
        return data.path("pointsMultiplier");
    }

    public long startTime(JsonNode match) {
        return loadedAt + match.path("startsInMinutes").asLong() * MINUTE;
    }

    /** LIVE, COMPLETED or UPCOMING, from the match's status. */
    public String category(JsonNode match) {
        int status = match.path("dinf").path("mst").path("code").asInt();
        return status == LIVE ? "LIVE" : status == COMPLETED ? "COMPLETED" : "UPCOMING";
    }

    /**
     * Time left until the slot for picking teams closes (at the start), or null when it is not
     * open. In milliseconds despite the name: every screen of the app counts this value
     * (closesInTimerSeconds, clsintimr) down with a CountDownTimer, which takes milliseconds.
     */
    public Long closesInTimerSeconds(JsonNode match) {
        long left = startTime(match) - System.currentTimeMillis();
        return match.path("slotOpen").asBoolean() && left > 0 ? left : null;
    }

    // ---- the calls

    private Reply scorecard(Call call) {
        call.requireAccount();
        ObjectNode match = match(call.pathLong("matchId"));
        if (match == null) {
            return Reply.noContent();
        }
        return Reply.json(card(match, call));
    }

    /** MatchScoreCardVO of the match, with the parts the call's request asks for. */
    public ObjectNode card(JsonNode match, Call call) {
        ObjectNode card = Json.MAPPER.createObjectNode();
        card.put("matchId", match.path("mid").asLong());
        card.put("sopn", closesInTimerSeconds(match) != null);
        if (closesInTimerSeconds(match) != null) {
            card.put("closesInTimerSeconds", closesInTimerSeconds(match));
        }
        String header = call.query("matchHeaderType");
        if (!"NONE".equals(header)) {
            ObjectNode mhdr = card.putObject("mhdr");
            if (!"DYNAMIC".equals(header)) {
                mhdr.set("sinf", staticInfo(match));
            }
            if (!"STATIC".equals(header)) {
                mhdr.set("dinf", dynamicInfo(match));
            }
        }
        if ("ALL".equals(call.query("inningsHeaderType")) && match.has("innings")) {
            card.set("ihdr", Json.MAPPER.valueToTree(inningsHeaders(match)));
        }
        String type = call.query("scorecardType");
        if (type != null && !"NONE".equals(type) && match.has("innings")) {
            ObjectNode sc = card.putObject("sc");
            int number = 1;
            for (JsonNode innings : match.path("innings")) {
                sc.set(String.valueOf(number++), scorecardOf(innings, type));
            }
        }
        if ("ALL".equals(call.query("squadInfoType"))) {
            card.set("msqd", squad(match));
        }
        String commentary = call.query("commentaryType");
        if (("FULL".equals(commentary) || "RECENT".equals(commentary)) && match.has("comm")) {
            card.set("comm", "FULL".equals(commentary) ? match.path("comm") : recentCommentary(match));
        }
        return card;
    }

    private Reply dynamicHeader(Call call) {
        call.requireAccount();
        ObjectNode match = match(call.pathLong("matchId"));
        return match == null ? Reply.noContent() : Reply.json(dynamicInfo(match));
    }

    // ---- match header

    /** MatchHeaderStaticVO. */
    public ObjectNode staticInfo(JsonNode match) {
        ObjectNode sinf = Json.MAPPER.createObjectNode();
        sinf.put("mid", match.path("mid").asLong());
        sinf.set("sers", series.get(match.path("sid").asLong()));
        sinf.put("mds", match.path("mds").asText());
        sinf.set("mtyp", match.path("mtyp"));
        sinf.set("t1", teamVO(match.path("t1").asLong()));
        sinf.set("t2", teamVO(match.path("t2").asLong()));
        sinf.set("vn", match.path("vn"));
        sinf.put("sdt", startTime(match));
        sinf.put("mgp", match.path("mgp").asText());
        return sinf;
    }

    /** TeamVO: the team without its squad. */
    public ObjectNode teamVO(long teamId) {
        ObjectNode team = teams.get(teamId).deepCopy();
        team.remove("players");
        return team;
    }

    /** MatchHeaderDynamicVO: the data's facts, with the start, end and result worked out. */
    public ObjectNode dynamicInfo(JsonNode match) {
        ObjectNode dinf = match.path("dinf").deepCopy();
        boolean completed = "COMPLETED".equals(category(match));
        dinf.put("mhstd", !"UPCOMING".equals(category(match)));
        dinf.put("mhcltd", completed);
        if (completed) {
            Map<Integer, ObjectNode> headers = inningsHeaders(match);
            dinf.put("mstr", headers.get(headers.size()).path("ist").asText());
            dinf.set("mrs", Json.MAPPER.createObjectNode().put("code", 1).put("description", "Result"));
            dinf.put("edt", startTime(match) + 210 * MINUTE);
            Result result = result(headers);
            if (result.winner != null) {
                dinf.put("wtid", result.winner);
                dinf.put("mg", result.margin);
                dinf.put("hw", result.how);
            }
        }
        return dinf;
    }

    // ---- innings

    private static class Result {
        Long winner;
        int margin;
        String how;
    }

    private static Result result(Map<Integer, ObjectNode> headers) {
        Result result = new Result();
        if (headers.size() == 2) {
            ObjectNode first = headers.get(1);
            ObjectNode second = headers.get(2);
            if (second.path("rns").asInt() > first.path("rns").asInt()) {
                result.winner = second.path("btid").asLong();
                result.margin = second.path("wkih").asInt();
                result.how = "wickets";
            } else if (second.path("rns").asInt() < first.path("rns").asInt()) {
                result.winner = first.path("btid").asLong();
                result.margin = first.path("rns").asInt() - second.path("rns").asInt();
                result.how = "runs";
            }
        }
        return result;
    }

    /**
     * InningsHeaderVO by innings number, from the batting and bowling lines. The latest innings
     * is the one in progress, also once the match is over (its status then tells the result).
     */
    public Map<Integer, ObjectNode> inningsHeaders(JsonNode match) {
        Map<Integer, ObjectNode> headers = new LinkedHashMap<>();
        JsonNode innings = match.path("innings");
        for (int i = 0; i < innings.size(); i++) {
            JsonNode inn = innings.get(i);
            int runs = 0;
            int wickets = 0;
            int balls = 0;
            for (JsonNode batsman : inn.path("bi")) {
                runs += batsman.path("rs").asInt();
                wickets += batsman.path("dt").path("code").asInt() != 0 ? 1 : 0;
            }
            for (JsonNode extra : inn.path("ex")) {
                runs += extra.asInt();
            }
            for (JsonNode bowler : inn.path("bli")) {
                balls += bowler.path("bb").asInt();
            }
            ObjectNode header = Json.MAPPER.createObjectNode();
            header.put("iid", inn.path("iid").asText());
            header.put("mid", match.path("mid").asLong());
            header.put("ino", i + 1);
            header.set("ityp", Json.MAPPER.createObjectNode().put("code", i + 1).put("description", "Innings " + (i + 1)));
            header.put("btid", inn.path("btid").asLong());
            header.put("blid", inn.path("blid").asLong());
            header.put("inpg", i == innings.size() - 1);
            header.put("li", i == innings.size() - 1);
            header.put("mov", 20.0);
            header.put("mxw", 10);
            header.put("wkih", 10 - wickets);
            header.put("rns", runs);
            header.put("ovc", overs(balls));
            header.put("dl", false);
            String team = teams.get(inn.path("btid").asLong()).path("tsn").asText();
            header.put("ist", team + " " + runs + "/" + wickets + " (" + overs(balls) + " ov)");
            if (i == 1) {
                int target = headers.get(1).path("rns").asInt() + 1;
                header.put("rtg", target);
                header.put("ndrn", Math.max(0, target - runs));
                header.put("brmn", 120 - balls);
                if ("LIVE".equals(category(match))) {
                    header.put("ist", team + " need " + (target - runs) + " runs from " + (120 - balls) + " balls");
                }
            }
            headers.put(i + 1, header);
        }
        if ("COMPLETED".equals(category(match)) && !headers.isEmpty()) {
            Result result = result(headers);
            headers.get(headers.size()).put("ist", result.winner == null ? "Match tied"
                    : teams.get(result.winner).path("tsn").asText() + " won by " + result.margin + " " + result.how);
        }
        return headers;
    }

    private static double overs(int balls) {
        return balls / 6 + (balls % 6) / 10.0;
    }

    /**
     * InningsVO for the scorecard type: FULL is every line; BRIEF the batsmen not out, the bowler
     * bowling now and the current partnership; PERFORMERS the two best batsmen and bowlers,
     * numbered by performerOrder.
     */
    private ObjectNode scorecardOf(JsonNode innings, String type) {
        ObjectNode sc = Json.MAPPER.createObjectNode();
        sc.put("iid", innings.path("iid").asText());
        List<ObjectNode> batting = copies(innings.path("bi"));
        List<ObjectNode> bowling = copies(innings.path("bli"));
        List<ObjectNode> partnerships = copies(innings.path("ps"));
        if ("BRIEF".equals(type)) {
            batting.removeIf(b -> b.path("dt").path("code").asInt() != 0);
            bowling.removeIf(b -> b.path("isn").asInt() != 1);
            partnerships = partnerships.isEmpty() ? partnerships : partnerships.subList(partnerships.size() - 1, partnerships.size());
        } else if ("PERFORMERS".equals(type)) {
            batting.sort(Comparator.comparingInt((ObjectNode b) -> -b.path("rs").asInt()).thenComparingInt(b -> b.path("bf").asInt()));
            bowling.sort(Comparator.comparingInt((ObjectNode b) -> -b.path("wt").asInt()).thenComparingInt(b -> b.path("rc").asInt()));
            batting = batting.subList(0, Math.min(2, batting.size()));
            bowling = bowling.subList(0, Math.min(2, bowling.size()));
            for (int i = 0; i < batting.size(); i++) {
                batting.get(i).put("po", i + 1);
            }
            for (int i = 0; i < bowling.size(); i++) {
                bowling.get(i).put("po", i + 1);
            }
            partnerships = new ArrayList<>();
        }
        sc.set("bi", Json.MAPPER.valueToTree(batting));
        sc.set("bli", Json.MAPPER.valueToTree(bowling));
        sc.set("ps", Json.MAPPER.valueToTree(partnerships));
        if ("FULL".equals(type)) {
            sc.set("ex", innings.path("ex"));
        }
        return sc;
    }

    private static List<ObjectNode> copies(JsonNode array) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode item : array) {
            list.add(item.deepCopy());
        }
        return list;
    }

    /** The balls of the over now being bowled (or last bowled) in the latest innings, latest first. */
    private ObjectNode recentCommentary(JsonNode match) {
        ObjectNode recent = Json.MAPPER.createObjectNode();
        String latest = String.valueOf(match.path("innings").size());
        JsonNode balls = match.path("comm").path(latest);
        if (balls.size() > 0) {
            int over = balls.get(0).path("ovn").asInt();
            ArrayNode list = recent.putArray(latest);
            for (JsonNode ball : balls) {
                if (ball.path("ovn").asInt() == over) {
                    list.add(ball);
                }
            }
        }
        return recent;
    }

    // ---- squads and fantasy points

    /**
     * MatchSquadVO by team id and player id: each player's profile, place in the playing eleven,
     * match figures from the innings, and the batting, bowling and fielding points they earn.
     */
    public ObjectNode squad(JsonNode match) {
        ObjectNode squad = Json.MAPPER.createObjectNode();
        for (String side : new String[]{"t1", "t2"}) {
            long teamId = match.path(side).asLong();
            ObjectNode players = squad.putObject(String.valueOf(teamId));
            for (JsonNode profile : teams.get(teamId).path("players")) {
                long playerId = profile.path("pid").asLong();
                ObjectNode player = players.putObject(String.valueOf(playerId));
                player.put("pid", playerId);
                player.put("mid", match.path("mid").asLong());
                player.put("tid", teamId);
                player.put("c", contains(match.path("captains"), playerId));
                player.put("pxi", contains(match.path("xi").path(String.valueOf(teamId)), playerId));
                figures(match, playerId, player);
                player.set("pp", profile);
            }
        }
        return squad;
    }

    private static boolean contains(JsonNode array, long value) {
        for (JsonNode item : array) {
            if (item.asLong() == value) {
                return true;
            }
        }
        return false;
    }

    private void figures(JsonNode match, long playerId, ObjectNode player) {
        int runs = 0, balls = 0, fours = 0, sixes = 0, dots = 0;
        int conceded = 0, bowled = 0, dotsBowled = 0, foursConceded = 0, sixesConceded = 0, maidens = 0, wickets = 0;
        int catches = 0, stumpings = 0, directHits = 0, runOuts = 0;
        for (JsonNode innings : match.path("innings")) {
            for (JsonNode b : innings.path("bi")) {
                if (b.path("pid").asLong() == playerId) {
                    runs += b.path("rs").asInt();
                    balls += b.path("bf").asInt();
                    fours += b.path("n4").asInt();
                    sixes += b.path("n6").asInt();
                    dots += b.path("nd").asInt();
                }
                int how = b.path("dt").path("code").asInt();
                boolean first = b.path("f1").asLong() == playerId;
                boolean second = b.path("f2").asLong() == playerId;
                if (how == 2 && first) {
                    catches++;
                } else if (how == 5 && first) {
                    stumpings++;
                } else if (how == 4 && (first || second)) {
                    if (b.has("f2")) {
                        runOuts++;
                    } else {
                        directHits++;
                    }
                }
            }
            for (JsonNode b : innings.path("bli")) {
                if (b.path("pid").asLong() == playerId) {
                    conceded += b.path("rc").asInt();
                    bowled += b.path("bb").asInt();
                    dotsBowled += b.path("nd").asInt();
                    foursConceded += b.path("n4").asInt();
                    sixesConceded += b.path("n6").asInt();
                    maidens += b.path("nm").asInt();
                    wickets += b.path("wt").asInt();
                }
            }
        }
        player.put("rb", runs).put("bfb", balls).put("nfb", fours).put("nsb", sixes).put("ndb", dots);
        player.put("rbl", conceded).put("bbl", bowled).put("ndbl", dotsBowled).put("nfbl", foursConceded)
                .put("nsbl", sixesConceded).put("nmbl", maidens).put("nwbl", wickets);
        player.put("nfc", catches).put("nfs", stumpings).put("nfdh", directHits).put("nfir", runOuts);
        // The rules the app's breakup screen (BreaksUpAdapter) shows, row by row.
        JsonNode pm = pointsMultiplier();
        double batting = fours * pm.path("fbm").asDouble() + sixes * pm.path("sbm").asDouble()
                - dots * pm.path("dtpm").asDouble() + runs * pm.path("rsm").asDouble() + (runs - balls)
                + (runs / pm.path("mss").asInt()) * pm.path("msbm").asDouble();
        double bowling = -foursConceded * pm.path("fpm").asDouble() - sixesConceded * pm.path("spm").asDouble()
                + dotsBowled * pm.path("dtblm").asDouble() + maidens * pm.path("mnblm").asDouble()
                + pm.path("wktm").asDouble() * (wickets * (wickets + 1) / 2) + (bowled - conceded);
        double fielding = catches * pm.path("ctm").asDouble() + stumpings * pm.path("stpm").asDouble()
                + directHits * pm.path("dhm").asDouble() + runOuts * pm.path("irom").asDouble();
        player.put("btpt", batting).put("bwpt", bowling).put("fdpt", fielding);
    }

    /** A player's points before the group multiplier. */
    public static double points(JsonNode squadPlayer) {
        return squadPlayer.path("btpt").asDouble() + squadPlayer.path("bwpt").asDouble() + squadPlayer.path("fdpt").asDouble();
    }

    /** A fantasy team's points: each group's players' points times the group's multiplier. */
    public double teamPoints(JsonNode squad, JsonNode userTeam) {
        double total = 0;
        JsonNode pm = pointsMultiplier();
        Map<String, String> multipliers = Map.of("e", "elm", "p", "prm", "s", "stm");
        for (Map.Entry<String, String> group : multipliers.entrySet()) {
            for (JsonNode playerId : userTeam.path("playersGroup").path(group.getKey())) {
                for (JsonNode team : squad) {
                    if (team.has(playerId.asText())) {
                        total += points(team.get(playerId.asText())) * pm.path(group.getValue()).asInt();
                    }
                }
            }
        }
        return total;
    }
}
