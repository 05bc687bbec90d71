/*
 * Part of the stand-in backend (stubs/): the fantasy game's store, kept in memory and seeded from
 * the "fantasy" part of standin/cricket.json: the users' teams of eleven per match
 * (UserFantasyTeamVO) and the clubs (ClubVO, each with its members under "clubmem" as
 * ClubMemberVO, the member's name and team as they joined). Its calls read the store and compute
 * points and ranks from the match data (Cricket): a user's team and a club member's team with the
 * match squad (endpoints.md rows 37, 38), the user's teams with their clubs (40), a match's public
 * clubs (42), the user's rank in a club (44) and a club pool's leaderboard (45).
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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
        if (match != null && cricket.closesInTimerSeconds(match) != null) {
            manage.put("clsintimr", cricket.closesInTimerSeconds(match));
        }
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
