/*
 * Calls YahooHelper's static methods and checks the results against the backend's fixed data. Past
 * matches, a match by id, a scorecard with squads and profiles, and player profiles come back
 * typed; upcoming and live matches come back as raw JSON strings. Some tests also compare
 * backend.calls with request lines to count how many YQL queries a call made. The last test points
 * the proxy at a closed port to see how each kind of call fails.
 */
package com.zalrevo.kriket.yahoo.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.domain.yahoo.YahooResponse;
import com.zalrevo.kriket.domain.yahoo.match.Match;
import com.zalrevo.kriket.domain.yahoo.match.scorecard.FinalInningsOfMatch;
import com.zalrevo.kriket.domain.yahoo.match.scorecard.PastInnings;
import com.zalrevo.kriket.domain.yahoo.match.scorecard.ScoreCard;
import com.zalrevo.kriket.domain.yahoo.match.scorecard.TeamsInScoreCard;
import com.zalrevo.kriket.domain.yahoo.match.squad.Squad;
import com.zalrevo.kriket.domain.yahoo.player.profile.PlayerMatchStats;
import com.zalrevo.kriket.domain.yahoo.player.profile.PlayerProfile;
import com.zalrevo.kriket.exceptions.ServiceException;

import java.net.ServerSocket;
import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.StandInBackend;

/**
 * The Yahoo data library against the stand-in YQL service: YahooClient's URL is fixed, so the
 * JVM's HTTP proxy is pointed at the stand-in backend for each test and cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public class YahooHelperTest extends KriketTestBase {
    /**
     * The request line recorded for every YQL query, whatever it asks. Repeating it in a list
     * states how many queries were sent.
     */
    private static final String YQL = "GET /v1/public/yql";

    @Before
    public void yqlThroughTheStandIn() throws Exception {
        // The port comes from baseUrl in the app properties, where the backend listens.
        proxy(URI.create(StandInBackend.appProperties().getProperty("baseUrl")).getPort());
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Java's URL connections read these JVM-wide system properties, so they would outlive a test
     * unless noProxy cleared them.
     */
    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Test
    public void pastMatchesGivesTheMostRecentOnes() {
        // Asking for 2 gives the two most recent matches, newest first: 189309, a 3rd ODI, then
        // 189305.
        List<Match> matches = YahooHelper.getPastMatches(2);

        assertEquals(2, matches.size());
        assertEquals(189309L, matches.get(0).getMatchId());
        assertEquals(189305L, matches.get(1).getMatchId());
        Match last = matches.get(0);
        assertEquals("3rd ODI", last.getMatchNo());
        assertEquals("Palace Park", last.getVenue().getStadium());
        assertEquals("yes", last.getTeams().get(0).getMatchwon());
        assertTrue(last.getEndDate().before(new Date()));
        // All of this came from a single query.
        assertEquals(Arrays.asList(YQL), backend.calls);
    }

    @Test
    public void pastMatchByIdGivesThatMatchAndNoneForOneNotYetPlayed() {
        List<Match> matches = YahooHelper.getPastMatcheById(189305L);

        assertEquals(1, matches.size());
        assertEquals(189305L, matches.get(0).getMatchId());
        assertEquals("Australia tour of India", matches.get(0).getSeriesName());
        assertEquals(6, matches.get(0).getTeams().get(0).getId());
        // 189315 is listed among the upcoming matches below, so asking for it as a past match
        // gives an empty list, not null.
        assertTrue(YahooHelper.getPastMatcheById(189315L).isEmpty());
    }

    @Test
    public void scoreCardGivesItsTeamsWithSquadsAndTheirProfiles() {
        ScoreCard card = YahooHelper.getScoreCardByMatchId(189309L);

        assertEquals(Long.valueOf(189309L), card.getMatchId());
        List<TeamsInScoreCard> teams = card.getTeamByScoreCard();
        assertEquals("India", teams.get(0).getTeamFullName());
        assertEquals("Australia", teams.get(1).getTeamFullName());
        for (TeamsInScoreCard team : teams) {
            assertEquals(3, team.getSquad().size());
            for (Squad squad : team.getSquad()) {
                // Each squad member carries the profile fetched for the same player id.
                assertEquals(squad.getPlayerId(), squad.getPlayerProfile().getPlayerId());
            }
        }
        Squad keeper = teams.get(1).getSquad().get(1);
        assertEquals("yes", keeper.isKeeper());
        assertEquals("Fisher", keeper.getPlayerProfile().getPersonalDetails().getLastName());
        assertEquals(2, card.getPastInnings().size());
        assertEquals(112, card.getPastInnings().get(0).getScoreBoardDetails().getBattingDetailOfMatch()
                .getBatsmanInningsDetails().get(0).getRunScored());
        // A finished innings carries no result of its own; the match result is read from the card
        // itself.
        assertNull(card.getPastInnings().get(0).getSeriesPastInnings().getResult());
        assertEquals("India won by 42 runs", card.getResultByScoreCard().getDesc());
        // the card, then the profiles of both squads in one query
        assertEquals(Arrays.asList(YQL, YQL), backend.calls);
    }

    @Test
    public void playerProfileGivesThatPlayer() {
        PlayerProfile profile = YahooHelper.getPlayerProfile(203L);

        assertEquals(203, profile.getPlayerId());
        assertEquals("Dawson", profile.getPersonalDetails().getLastName());
        assertEquals(Arrays.asList("JD"), profile.getPersonalDetails().getPlayerAliases().getAliases());
        assertEquals("Right-arm fast", profile.getCareerDetails().getPlayerStyle().getPlayerbowlingStyle());
        PlayerMatchStats odi = profile.getCareerDetails().getPlayerMatchStats().get(0);
        assertEquals(31, odi.getPlayerBowlingProfile().get(0).getWickets());
        assertEquals("Australia", odi.getPlayerDebut().getDebutTeam().getPlayedFor());
    }

    @Test
    public void playerProfilesGivesThePlayersAskedForAndNullWhenNoneIsHeld() {
        Map<Long, PlayerProfile> profiles = YahooHelper.getPlayerProfiles(Arrays.asList(101L, 202L, 999L));

        assertEquals(new HashSet<>(Arrays.asList(101L, 202L)), profiles.keySet());
        assertEquals("Mehra", profiles.get(101L).getPersonalDetails().getLastName());
        assertEquals("Fisher", profiles.get(202L).getPersonalDetails().getLastName());
        // No held player, or no ids at all, gives null rather than an empty map.
        assertNull(YahooHelper.getPlayerProfiles(Arrays.asList(999L)));
        assertNull(YahooHelper.getPlayerProfiles(new ArrayList<Long>()));
        // an empty list sends no query
        assertEquals(Arrays.asList(YQL, YQL), backend.calls);
    }

    @Test
    public void upcomingMatchesGivesTheRawAnswerOfMatchesStillToStart() throws Exception {
        // The raw answer is a JSON string. path never returns null, so a missing field reads as 0
        // and fails the asserts instead of throwing.
        JsonNode query = YahooHelper.objectMapper.readTree(YahooHelper.getUpcomingMatches()).path("query");

        assertEquals(2, query.path("count").asInt());
        JsonNode matches = query.path("results").path("Match");
        assertEquals(189315L, matches.get(0).path("matchid").asLong());
        assertEquals(189318L, matches.get(1).path("matchid").asLong());
        // StartDate is an ISO instant, so the first upcoming match is checked to lie after now.
        assertTrue(Instant.parse(matches.get(0).path("StartDate").asText()).isAfter(Instant.now()));
    }

    @Test
    public void liveMatchesGivesTheRawAnswerOfTheMatchInPlay() throws Exception {
        String json = YahooHelper.getLiveMatches();

        assertEquals(1, YahooHelper.objectMapper.readTree(json).path("query").path("count").asInt());
        // extractResults gives the results part of the raw answer, which maps straight to a
        // ScoreCard.
        ScoreCard live = YahooHelper.objectMapper.readValue(YahooResponse.extractResults(json), ScoreCard.class);
        assertEquals(Long.valueOf(189312L), live.getMatchId());
        assertNull(live.getResultByScoreCard());
        // a lone innings object still reads as a list of one
        PastInnings innings = live.getPastInnings().get(0);
        // The live innings reports stayLive, and its final score of 60 equals the current
        // partnership.
        assertTrue(innings.getSeriesPastInnings().isStayLive());
        FinalInningsOfMatch batting = innings.getSeriesPastInnings().getFinalInnings();
        assertEquals(60, batting.getFinalScore());
        assertEquals(60, batting.getCurrentPartnership().getRunsByCurrentPartnership());
    }

    @Test
    public void anUnreachableServiceFailsTheTypedCallsAndNullsTheRawOnes() throws Exception {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so every proxied request is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        proxy(closed);

        try {
            // A typed call turns the failed connection into a ServiceException that carries a
            // message.
            YahooHelper.getPastMatches(2);
            fail("no ServiceException");
        } catch (ServiceException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
        // A raw call gives null instead of throwing, and no request reaches the backend.
        assertNull(YahooHelper.getUpcomingMatches());
        assertTrue(backend.calls.isEmpty());
    }
}
