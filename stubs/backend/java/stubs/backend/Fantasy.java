/*
 * Part of the stand-in backend (stubs/): the fantasy game's store, kept in memory and seeded from
 * the "fantasy" part of standin/cricket.json: the users' teams of eleven per match
 * (UserFantasyTeamVO) and the clubs (ClubVO, each with its members under "clubmem" as
 * ClubMemberVO, the member's name and team as they joined). Its calls read the store and compute
 * points and ranks from the match data (Cricket): a user's team and a club member's team with the
 * match squad, the user's teams with their clubs, a match's public clubs, the user's rank in a club
 * and a club pool's leaderboard.
 *
 * Picking teams and clubs before the start changes the store: the squad and timer to pick a team
 * from, a new team (it gets the user's next free team id), an edit, a delete, a clone, a new
 * private club with its join code, a club's team changed and joining a club by its reference or
 * join code. A match takes teams and joins while its slot is open
 * (Cricket.closesInTimerSeconds); a refusal is the app's 400 with the code its error handler knows.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Fantasy {
    private final Cricket cricket;
    /** The teams (UserFantasyTeamVO's JSON). */
    public final List<ObjectNode> teams = new ArrayList<>();
    /** The clubs (ClubVO's JSON), with their members under "clubmem". */
    public final List<ObjectNode> clubs = new ArrayList<>();

    Fantasy(StandInBackend backend, Cricket cricket) {
        this.cricket = cricket;
        for (JsonNode team : cricket.data.path("fantasy").path("teams")) {
            teams.add(team.deepCopy());
        }
        for (JsonNode club : cricket.data.path("fantasy").path("clubs")) {
            clubs.add(club.deepCopy());
        }
        String match = backend.accounts.app("match") + "/{matchId}";
        backend.get(match + "/user/{userRefId}/fantasyteam/{teamId}", this::userTeam);
        backend.get(match + "/club/{clubRefId}/pool/{poolRefId}/sequencenumber/{seq}", this::memberTeam);
        backend.get(match + "/teamswithclubs", this::teamsWithClubs);
        backend.get(match + "/club", this::publicClubs);
        backend.get(match + "/club/{clubRefId}/rank", this::rank);
        backend.get(match + "/club/{clubRefId}/pool/{poolRefId}/leaderboard", this::leaderboard);
        String fantasyTeam = match + backend.accounts.base("fantasyTeam");
        backend.get(fantasyTeam + "/{teamId}", this::pickTeam);
        backend.post(fantasyTeam, this::saveTeam);
        backend.put(fantasyTeam + "/{teamId}", this::editTeam);
        backend.delete(fantasyTeam + "/{teamId}", this::deleteTeam);
        backend.post(fantasyTeam + "/{teamId}/{newTeamId}", this::cloneTeam);
        backend.post(match + "/club", this::createClub);
        backend.put(match + "/club/{clubRefId}/team/{fromTeamId}/{toTeamId}", this::changeClubTeam);
        backend.post(backend.accounts.base("app") + "account/transaction", this::joinClub);
    }

    public ObjectNode team(String userRefId, long matchId, int teamId) {
        for (ObjectNode team : teams) {
            if (team.path("userRefId").asText().equals(userRefId) && team.path("matchId").asLong() == matchId
                    && team.path("teamId").asInt() == teamId) {
                return team;
            }
        }
        return null;
    }

    public List<ObjectNode> teams(String userRefId, long matchId) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode team : teams) {
            if (team.path("userRefId").asText().equals(userRefId) && team.path("matchId").asLong() == matchId) {
                found.add(team);
            }
        }
        found.sort(Comparator.comparingInt(team -> team.path("teamId").asInt()));
        return found;
    }

    public ObjectNode club(long matchId, String clubRefId) {
        for (ObjectNode club : clubs) {
            if (club.path("mtId").asLong() == matchId && club.path("clRefId").asText().equals(clubRefId)) {
                return club;
            }
        }
        return null;
    }

    public double points(JsonNode squad, String userRefId, long matchId, int teamId) {
        ObjectNode team = team(userRefId, matchId, teamId);
        return team == null ? 0 : cricket.teamPoints(squad, team);
    }

    // ---- the calls

    /** FantasyTeamVO: the team with its points, the match squad and the points rules. */
    private Reply teamView(long matchId, ObjectNode team) {
        JsonNode match = cricket.match(matchId);
        if (team == null || match == null) {
            return Reply.noContent();
        }
        ObjectNode squad = cricket.squad(match);
        ObjectNode view = Json.MAPPER.createObjectNode();
        view.set("userTeam", team.deepCopy().put("matchPoints", cricket.teamPoints(squad, team)));
        view.set("matchSquad", squad);
        view.set("pointsMultiplier", cricket.pointsMultiplier());
        view.put("matchStartDateTime", cricket.startTime(match));
        return Reply.ok(view);
    }

    private Reply userTeam(Call call) {
        call.requireAccount();
        long matchId = call.pathLong("matchId");
        return teamView(matchId, team(call.path("userRefId"), matchId, Integer.parseInt(call.path("teamId"))));
    }

    private Reply memberTeam(Call call) {
        call.requireAccount();
        long matchId = call.pathLong("matchId");
        ObjectNode club = club(matchId, call.path("clubRefId"));
        if (club != null) {
            for (JsonNode member : club.path("clubmem")) {
                if (member.path("polrfid").asText().equals(call.path("poolRefId"))
                        && member.path("psqno").asText().equals(call.path("seq"))) {
                    return teamView(matchId, team(member.path("memrefid").asText(), matchId, member.path("tId").asInt()));
                }
            }
        }
        return Reply.noContent();
    }

    /** ManageTeamVO: the signed-in user's teams for the match, with points and joined clubs. */
    private Reply teamsWithClubs(Call call) {
        String userRefId = call.requireAccount().path("userRefId").asText();
        long matchId = call.pathLong("matchId");
        JsonNode match = cricket.match(matchId);
        ObjectNode squad = match == null ? Json.MAPPER.createObjectNode() : cricket.squad(match);
        ObjectNode manage = Json.MAPPER.createObjectNode();
        manage.put("mtcid", matchId);
        // a match closed for picking has no time left
        Long left = match == null ? null : cricket.closesInTimerSeconds(match);
        manage.put("clsintimr", left == null ? 0L : left);
        ArrayNode list = manage.putArray("tmlst");
        for (ObjectNode team : teams(userRefId, matchId)) {
            int teamId = team.path("teamId").asInt();
            ObjectNode entry = list.addObject();
            entry.put("tmId", teamId);
            entry.put("mtPnts", cricket.teamPoints(squad, team));
            ArrayNode joined = entry.putArray("jndClbs");
            for (ObjectNode club : clubs) {
                if (club.path("mtId").asLong() == matchId && member(club, userRefId, teamId) != null) {
                    joined.add(clubView(club, userRefId));
                }
            }
        }
        return Reply.ok(manage);
    }

    /** The match's public clubs (and only the free ones when paid=false). */
    private Reply publicClubs(Call call) {
        String userRefId = call.requireAccount().path("userRefId").asText();
        long matchId = call.pathLong("matchId");
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode club : clubs) {
            JsonNode config = club.path("clubconf");
            if (club.path("mtId").asLong() == matchId
                    && (!"true".equals(call.query("publicOnly")) || config.path("cltyp").path("cltypid").asInt() == 1)
                    && (!"false".equals(call.query("paid")) || !config.path("paid").asBoolean())) {
                found.add(clubView(club, userRefId));
            }
        }
        return Reply.ok(found);
    }

    /** The best rank of the signed-in user's teams in the club. */
    private Reply rank(Call call) {
        String userRefId = call.requireAccount().path("userRefId").asText();
        long matchId = call.pathLong("matchId");
        ObjectNode club = club(matchId, call.path("clubRefId"));
        Long best = null;
        if (club != null) {
            for (JsonNode member : ranked(club, club.path("poolid").asText(), matchId)) {
                if (member.path("memrefid").asText().equals(userRefId) && (best == null || member.path("rnk").asLong() < best)) {
                    best = member.path("rnk").asLong();
                }
            }
        }
        return best == null ? Reply.refuse("01") : Reply.ok(best.intValue());
    }

    private Reply leaderboard(Call call) {
        call.requireAccount();
        long matchId = call.pathLong("matchId");
        ObjectNode club = club(matchId, call.path("clubRefId"));
        return club == null ? Reply.noContent() : Reply.ok(ranked(club, call.path("poolRefId"), matchId));
    }

    // ---- picking teams and clubs before the start

    /** The match, open for teams and joins, or a refusal: 108 for no such match, 110 once it has started. */
    private JsonNode openMatch(long matchId) {
        JsonNode match = cricket.match(matchId);
        if (match == null) {
            throw new Reply.Thrown(Reply.refuse("108"));
        }
        if (cricket.closesInTimerSeconds(match) == null) {
            throw new Reply.Thrown(Reply.refuse("110"));
        }
        return match;
    }

    /**
     * FantasyTeamVO to pick a team from: the match squad, the time left to pick and the points
     * rules, with the user's saved team unless the id is "init". The app reads this call's body
     * itself and takes any 400 for a crash, so a missing match or team is success:false.
     */
    private Reply pickTeam(Call call) {
        String userRefId = call.requireAccount().path("userRefId").asText();
        long matchId = call.pathLong("matchId");
        JsonNode match = cricket.match(matchId);
        ObjectNode team = "init".equals(call.path("teamId")) ? null
                : team(userRefId, matchId, Integer.parseInt(call.path("teamId")));
        if (match == null || (team == null && !"init".equals(call.path("teamId")))) {
            return Reply.dto(200, false, match == null ? "108" : "113", null);
        }
        ObjectNode pick = Json.MAPPER.createObjectNode();
        if (team != null) {
            pick.set("userTeam", team.deepCopy());
        }
        pick.set("matchSquad", cricket.squad(match));
        pick.set("pointsMultiplier", cricket.pointsMultiplier());
        pick.put("matchStartDateTime", cricket.startTime(match));
        if (cricket.closesInTimerSeconds(match) != null) {
            pick.put("closesInTimerSeconds", cricket.closesInTimerSeconds(match));
        }
        pick.put("boostsRemaining", 0);
        return Reply.ok(pick);
    }

    /** The userTeam of a FantasyTeamVO that the app sends, checked: 11 of the squad in groups of 2, 5 and 4 with a keeper. */
    private ObjectNode sentTeam(Call call, JsonNode match) throws java.io.IOException {
        JsonNode userTeam = call.body().path("userTeam");
        ObjectNode squad = cricket.squad(match);
        Set<Long> players = new HashSet<>();
        int[] sizes = {2, 5, 4};
        String[] groups = {"e", "p", "s"};
        boolean valid = userTeam.isObject();
        for (int i = 0; i < groups.length && valid; i++) {
            JsonNode group = userTeam.path("playersGroup").path(groups[i]);
            valid = group.size() == sizes[i];
            for (JsonNode id : group) {
                valid &= player(squad, id.asLong()) != null && players.add(id.asLong());
            }
        }
        JsonNode keeper = valid ? player(squad, userTeam.path("wicketKeeper").asLong()) : null;
        if (keeper == null || !players.contains(keeper.path("pid").asLong())
                || !List.of("4", "5").contains(keeper.path("pp").path("rl").asText())) {
            throw new Reply.Thrown(Reply.refuse("108"));
        }
        return (ObjectNode) userTeam.deepCopy();
    }

    private static JsonNode player(JsonNode squad, long playerId) {
        for (JsonNode team : squad) {
            if (team.has(String.valueOf(playerId))) {
                return team.get(String.valueOf(playerId));
            }
        }
        return null;
    }

    /** A new team, stored as sent under the user's next free team id. */
    private Reply saveTeam(Call call) throws Exception {
        ObjectNode account = call.requireAccount();
        long matchId = call.pathLong("matchId");
        ObjectNode team = sentTeam(call, openMatch(matchId));
        withinLimit(account, matchId);
        int teamId = 1;
        while (team(account.path("userRefId").asText(), matchId, teamId) != null) {
            teamId++;
        }
        store(team, account, matchId, teamId);
        teams.add(team);
        return Reply.dto(201, true, "201", teamId);
    }

    /** A further team must stay within the account's maxTeamsLimit (109). */
    private void withinLimit(ObjectNode account, long matchId) {
        if (teams(account.path("userRefId").asText(), matchId).size() >= account.path("appSettings").path("maxTeamsLimit").asInt()) {
            throw new Reply.Thrown(Reply.refuse("109"));
        }
    }

    private static void store(ObjectNode team, ObjectNode account, long matchId, int teamId) {
        team.put("userRefId", account.path("userRefId").asText());
        team.put("matchId", matchId);
        team.put("teamId", teamId);
        team.put("lastModified", System.currentTimeMillis());
    }

    /** An edit replaces the saved team (113 when there is none). */
    private Reply editTeam(Call call) throws Exception {
        ObjectNode account = call.requireAccount();
        long matchId = call.pathLong("matchId");
        int teamId = Integer.parseInt(call.path("teamId"));
        ObjectNode team = sentTeam(call, openMatch(matchId));
        ObjectNode saved = savedTeam(account, matchId, teamId, "113");
        store(team, account, matchId, teamId);
        teams.set(teams.indexOf(saved), team);
        return Reply.ok(teamId);
    }

    private ObjectNode savedTeam(ObjectNode account, long matchId, int teamId, String refusal) {
        ObjectNode team = team(account.path("userRefId").asText(), matchId, teamId);
        if (team == null) {
            throw new Reply.Thrown(Reply.refuse(refusal));
        }
        return team;
    }

    /** A team that joined no club can be deleted (104 when it is in a club). */
    private Reply deleteTeam(Call call) {
        ObjectNode account = call.requireAccount();
        long matchId = call.pathLong("matchId");
        openMatch(matchId);
        int teamId = Integer.parseInt(call.path("teamId"));
        ObjectNode team = savedTeam(account, matchId, teamId, "113");
        for (ObjectNode club : clubs) {
            if (club.path("mtId").asLong() == matchId && member(club, account.path("userRefId").asText(), teamId) != null) {
                return Reply.refuse("104");
            }
        }
        teams.remove(team);
        return Reply.noContent();
    }

    /** A copy of a saved team (112 when there is none) under a free team id (113 when it is taken). */
    private Reply cloneTeam(Call call) {
        ObjectNode account = call.requireAccount();
        long matchId = call.pathLong("matchId");
        openMatch(matchId);
        ObjectNode source = savedTeam(account, matchId, Integer.parseInt(call.path("teamId")), "112");
        int newTeamId = Integer.parseInt(call.path("newTeamId"));
        if (team(account.path("userRefId").asText(), matchId, newTeamId) != null) {
            return Reply.refuse("113");
        }
        withinLimit(account, matchId);
        ObjectNode team = source.deepCopy();
        store(team, account, matchId, newTeamId);
        teams.add(team);
        return Reply.ok(newTeamId);
    }

    /**
     * A private club as the app sends it (ClubVO: name, size and the creator's team as its one
     * member), with the rest filled in here; the answer is its join code. The name must not be
     * blank and the size must be one of allowed_club_sizes.json (108); the team must be the user's
     * (113).
     */
    private Reply createClub(Call call) throws Exception {
        ObjectNode account = call.requireAccount();
        String userRefId = account.path("userRefId").asText();
        long matchId = call.pathLong("matchId");
        openMatch(matchId);
        JsonNode sent = call.body();
        ObjectNode config = sent.path("clubconf").isObject() ? (ObjectNode) sent.path("clubconf").deepCopy()
                : Json.MAPPER.createObjectNode();
        String name = config.path("clnm").asText("").trim();
        boolean sizeAllowed = false;
        for (JsonNode size : Json.data("static/allowed_club_sizes.json")) {
            sizeAllowed |= size.asLong() == config.path("memsz").asLong();
        }
        if (name.isEmpty() || !sizeAllowed) {
            return Reply.refuse("108");
        }
        int teamId = sent.path("clubmem").path(0).path("tId").asInt();
        savedTeam(account, matchId, teamId, "113");
        int number = 1;
        while (club(matchId, "C" + matchId + number) != null) {
            number++;
        }
        String clubRefId = "C" + matchId + number;
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
        String joinCode = (letters + "XXX").substring(0, 3) + clubRefId.substring(1);
        config.put("clconfid", "CF" + clubRefId);
        config.put("clnm", name);
        config.put("przmny", 0);
        config.set("cltyp", Json.MAPPER.createObjectNode().put("cltypid", 2).put("cltypdesc", "Private"));
        config.put("paid", false);
        config.put("clRefId", clubRefId);
        config.put("jncd", joinCode);
        config.put("crtby", userRefId);
        config.put("onfn", account.path("firstName").asText());
        config.put("onln", account.path("lastName").asText());
        config.putArray("przspltup");
        ObjectNode club = Json.MAPPER.createObjectNode();
        club.put("mtId", matchId);
        club.put("clRefId", clubRefId);
        club.put("cc", account.path("countryCode").asText());
        club.put("poolid", "PL1");
        club.set("clubconf", config);
        club.putArray("clubmem").add(newMember(account, teamId, "PL1", 1));
        clubs.add(club);
        return Reply.dto(201, true, "201", joinCode);
    }

    private static ObjectNode newMember(ObjectNode account, int teamId, String poolRefId, long seq) {
        ObjectNode member = Json.MAPPER.createObjectNode();
        member.put("memrefid", account.path("userRefId").asText());
        member.put("memfn", account.path("firstName").asText());
        member.put("memln", account.path("lastName").asText());
        member.put("tId", teamId);
        member.put("polrfid", poolRefId);
        member.put("psqno", seq);
        member.put("jnat", System.currentTimeMillis());
        return member;
    }

    /** Another of the user's teams takes a team's place in a club. */
    private Reply changeClubTeam(Call call) {
        ObjectNode account = call.requireAccount();
        String userRefId = account.path("userRefId").asText();
        long matchId = call.pathLong("matchId");
        openMatch(matchId);
        ObjectNode club = club(matchId, call.path("clubRefId"));
        if (club == null) {
            return Reply.refuse("101");
        }
        int from = Integer.parseInt(call.path("fromTeamId"));
        int to = Integer.parseInt(call.path("toTeamId"));
        ObjectNode member = (ObjectNode) member(club, userRefId, from);
        if (member == null) {
            return Reply.refuse("112");
        }
        savedTeam(account, matchId, to, "113");
        if (member(club, userRefId, to) != null) {
            return Reply.refuse("104");
        }
        member.put("tId", to);
        return Reply.ok(null);
    }

    /**
     * Joins a team to a club: TransactionDetailsVO whose pmntinf carries the user (udf1) and
     * "matchId:club reference or join code:pool reference:team id" (udf2). 118 joined, 104 already
     * joined (with this team, or with any team where a club takes one entry a user); refused with
     * 101 for no such club, 113 for a team not the user's, 115 when the pool is full.
     */
    private Reply joinClub(Call call) throws Exception {
        ObjectNode account = call.requireAccount();
        String userRefId = account.path("userRefId").asText();
        String[] parts = call.body().path("pmntinf").path("udf2").asText().split(":", -1);
        if (parts.length != 4 || !parts[0].matches("\\d+")) {
            return Reply.refuse("108");
        }
        long matchId = Long.parseLong(parts[0]);
        openMatch(matchId);
        ObjectNode club = null;
        for (ObjectNode c : clubs) {
            if (c.path("mtId").asLong() == matchId && (c.path("clRefId").asText().equals(parts[1].trim())
                    || c.path("clubconf").path("jncd").asText().equalsIgnoreCase(parts[1].trim()))) {
                club = c;
            }
        }
        if (club == null) {
            return Reply.refuse("101");
        }
        int teamId = parts[3].matches("\\d+") ? Integer.parseInt(parts[3]) : -1;
        savedTeam(account, matchId, teamId, "113");
        JsonNode joined = member(club, userRefId, club.path("clubconf").path("mea").asBoolean() ? teamId : -1);
        if (joined != null) {
            return Reply.dto(200, true, "104", null);
        }
        String pool = parts[2].isEmpty() || "null".equals(parts[2]) ? club.path("poolid").asText() : parts[2];
        long size = club.path("clubconf").path("memsz").asLong();
        long inPool = 0;
        long seq = 0;
        for (JsonNode member : club.path("clubmem")) {
            if (member.path("polrfid").asText().equals(pool)) {
                inPool++;
                seq = Math.max(seq, member.path("psqno").asLong());
            }
        }
        if (size > 0 && inPool >= size) {
            return Reply.refuse("115");
        }
        ((ArrayNode) club.get("clubmem")).add(newMember(account, teamId, pool, seq + 1));
        return Reply.dto(200, true, "118", null);
    }

    // ---- views

    private static JsonNode member(JsonNode club, String userRefId, int teamId) {
        for (JsonNode member : club.path("clubmem")) {
            if (member.path("memrefid").asText().equals(userRefId) && (teamId < 0 || member.path("tId").asInt() == teamId)) {
                return member;
            }
        }
        return null;
    }

    /** ClubVO as a user sees it: its members counted, and whether and with which teams they joined. */
    public ObjectNode clubView(ObjectNode club, String userRefId) {
        ObjectNode view = club.deepCopy();
        view.remove("clubmem");
        view.put("fillcnt", club.path("clubmem").size());
        JsonNode member = member(club, userRefId, -1);
        view.put("jnd", member != null);
        if (member != null) {
            view.put("jndpoolid", member.path("polrfid").asText());
            ArrayNode teamIds = view.putArray("jndtms");
            for (JsonNode m : club.path("clubmem")) {
                if (m.path("memrefid").asText().equals(userRefId)) {
                    teamIds.add(m.path("tId").asLong());
                }
            }
        }
        return view;
    }

    /** The pool's members (ClubMemberVO) with their team's points, best first, ranked 1, 2, 2, 4. */
    public List<ObjectNode> ranked(JsonNode club, String poolRefId, long matchId) {
        JsonNode match = cricket.match(matchId);
        ObjectNode squad = match == null ? Json.MAPPER.createObjectNode() : cricket.squad(match);
        List<ObjectNode> members = new ArrayList<>();
        for (JsonNode member : club.path("clubmem")) {
            if (member.path("polrfid").asText().equals(poolRefId)) {
                ObjectNode row = member.deepCopy();
                row.put("clrefid", club.path("clRefId").asText());
                row.put("pnts", points(squad, member.path("memrefid").asText(), matchId, member.path("tId").asInt()));
                members.add(row);
            }
        }
        members.sort(Comparator.comparingDouble((ObjectNode m) -> -m.path("pnts").asDouble())
                .thenComparingLong(m -> m.path("psqno").asLong()));
        for (int i = 0; i < members.size(); i++) {
            boolean tie = i > 0 && members.get(i).path("pnts").asDouble() == members.get(i - 1).path("pnts").asDouble();
            members.get(i).put("rnk", tie ? members.get(i - 1).path("rnk").asLong() : i + 1);
        }
        return members;
    }
}
