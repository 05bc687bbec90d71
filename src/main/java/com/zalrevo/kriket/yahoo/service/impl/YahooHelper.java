/*
 * Runs cricket YQL queries through YahooClient and maps the JSON replies onto domain objects with
 * one shared ObjectMapper. Most lookups fetch, read the query envelope for the result count, cut
 * the results out with YahooResponse.extractResults, then read one object when the count is 1 or,
 * where supported, a list when it is larger. Score cards are then filled in with player profiles
 * fetched in one batched query. IOExceptions become ServiceException, except in the upcoming and
 * live lookups, which print the stack trace and return null.
 */
package com.zalrevo.kriket.yahoo.service.impl;

import com.zalrevo.kriket.domain.yahoo.YahooRespQuery;
import com.zalrevo.kriket.domain.yahoo.YahooResponse;
import com.zalrevo.kriket.domain.yahoo.match.Match;
import com.zalrevo.kriket.domain.yahoo.match.scorecard.ScoreCard;
import com.zalrevo.kriket.domain.yahoo.match.scorecard.TeamsInScoreCard;
import com.zalrevo.kriket.domain.yahoo.match.squad.Squad;
import com.zalrevo.kriket.domain.yahoo.player.profile.PlayerProfile;
import com.zalrevo.kriket.exceptions.ServiceException;
import com.zalrevo.kriket.yahoo.client.YahooClient;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YahooHelper
{

    /**
     * Shared by every method here; being public, a configure call made elsewhere changes parsing
     * for all of them.
     */
    public static ObjectMapper objectMapper = new ObjectMapper();

    static {
        // With this off, keys a target class doesn't map are skipped instead of failing the read,
        // which lets the envelope class read a full reply.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * The record count is concatenated into the YQL text. Returns an empty list when the envelope
     * is null or the count is 0, and otherwise one or more Match objects read from the results.
     */
    public static List<Match> getPastMatches(int numberOfRecords) throws ServiceException {
        List<Match> matchList = new ArrayList<>();
        try {
            String json = YahooClient.getResponse("select * from cricket.past_matches(" + numberOfRecords + ")");
            YahooRespQuery yahooRespQuery = objectMapper.readValue(json, YahooRespQuery.class);
            if (yahooRespQuery != null) {
                // The count is read from the raw reply before json is overwritten with just the
                // results, so these two steps must keep this order.
                long returnCount = yahooRespQuery.getQuery().getCount();
                json = YahooResponse.extractResults(json);
                if (returnCount > 0) {
                    if (returnCount == 1) {
                        Match obj = objectMapper.readValue(json, Match.class);
                        matchList.add(obj);
                    } else {
                        // Replaces the empty list; the type factory makes Jackson build Match
                        // elements, where a bare List.class would yield maps.
                        matchList = objectMapper.readValue(json,
                                objectMapper.getTypeFactory()
                                        .constructCollectionType(List.class, Match.class));
                    }
                }
            }
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
        return matchList;
    }

    /**
     * Same flow as getPastMatches, filtered by an in clause; the id's string form is concatenated,
     * so a null id is sent as the word null.
     */
    public static List<Match> getPastMatcheById(Long matchId) throws ServiceException {
        List<Match> matchList = new ArrayList<>();
        try {
            String json = YahooClient.getResponse("select * from cricket.past_matches where match_id in(" + matchId + ")");
            YahooRespQuery yahooRespQuery = objectMapper.readValue(json, YahooRespQuery.class);
            if (yahooRespQuery != null) {
                long returnCount = yahooRespQuery.getQuery().getCount();
                json = YahooResponse.extractResults(json);
                if (returnCount > 0) {
                    if (returnCount == 1) {
                        Match obj = objectMapper.readValue(json, Match.class);
                        matchList.add(obj);
                    } else {
                        matchList = objectMapper.readValue(json,
                                objectMapper.getTypeFactory()
                                        .constructCollectionType(List.class, Match.class));
                    }
                }
            }
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
        return matchList;
    }

    /**
     * Returns the raw reply unparsed; on an IOException the stack trace is printed and callers get
     * null instead of an exception.
     */
    public static  String getUpcomingMatches() throws ServiceException
    {
        String json = null;
        try {
            json = YahooClient.getResponse("select * from cricket.upcoming_matches");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same as getUpcomingMatches for the live scorecard table: raw JSON, or null after a printed
     * stack trace.
     */
    public static String getLiveMatches() throws ServiceException{
        String json = null;
        try {
            json = YahooClient.getResponse("select * from cricket.scorecard.live");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A card is read only when the count is exactly 1; with 0 or several records it stays null.
     * The card is then enriched with profiles and printed as JSON before being returned.
     */
    public static ScoreCard getScoreCardByMatchId(long matchId) throws ServiceException {
        try {
            ScoreCard scoreCard = null;
            String json = YahooClient.getResponse("select * from cricket.scorecard where match_id = "+matchId);
            YahooRespQuery yahooRespQuery = objectMapper.readValue(json, YahooRespQuery.class);

            if (yahooRespQuery != null) {
                long returnCount = yahooRespQuery.getQuery().getCount();
                json = YahooResponse.extractResults(json);
                if (returnCount > 0) {
                    if (returnCount == 1) {
                        scoreCard = objectMapper.readValue(json, ScoreCard.class);
                    }
                }
                // Runs even when no card was read; the helper hands back null unchanged in that
                // case.
                scoreCard = updateScoreCardWithPlayerProfile(scoreCard);
            }
            System.out.println(objectMapper.writeValueAsString(scoreCard));


            return scoreCard;
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * Two passes over the same teams and squads: the first collects every player id so
     * getPlayerProfiles can fetch all profiles in one query, the second sets each squad's profile
     * by id, null where none came back.
     */
    private static ScoreCard updateScoreCardWithPlayerProfile(ScoreCard scoreCard){
        // Extract the data for each profile from yahoo
        if(scoreCard != null){
            List<TeamsInScoreCard> listTeamsInScoreCard = scoreCard.getTeamByScoreCard();
            if(listTeamsInScoreCard != null && listTeamsInScoreCard.size() > 0){
                List<Long> playerIdList = new ArrayList<>();
                for(TeamsInScoreCard team : listTeamsInScoreCard){
                    List<Squad> squadList = team.getSquad();
                    if(squadList != null && squadList.size() > 0){
                        for(Squad squad : squadList){
                            // Ids are not deduplicated, so a player listed twice appears twice in
                            // the in clause.
                            playerIdList.add(new Long(squad.getPlayerId()));
                        }
                    }
                }


                // The map is null when no profiles came back, leaving squads untouched.
                Map<Long, PlayerProfile> playerProfileMap = getPlayerProfiles(playerIdList);
                if(playerProfileMap != null){
                    for(TeamsInScoreCard team : listTeamsInScoreCard){
                        List<Squad> squadList = team.getSquad();
                        if(squadList != null && squadList.size() > 0){
                            for(Squad squad : squadList){
                                squad.setPlayerProfile(playerProfileMap.get(squad.getPlayerId()));
                            }
                        }
                    }
                }
            }
        }

        return scoreCard;
    }

    /**
     * Single-player lookup; returns null when the envelope is null or the count isn't exactly 1.
     */
    public static PlayerProfile getPlayerProfile(long playerId) throws ServiceException {
        try {
            PlayerProfile playerProfile = null;
            String json = YahooClient.getResponse("select * from cricket.player.profile where player_id = "+playerId);
            YahooRespQuery yahooRespQuery = objectMapper.readValue(json, YahooRespQuery.class);

            if (yahooRespQuery != null) {
                long returnCount = yahooRespQuery.getQuery().getCount();
                json = YahooResponse.extractResults(json);
                if (returnCount > 0) {
                    if (returnCount == 1) {
                        playerProfile = objectMapper.readValue(json, PlayerProfile.class);
                    }
                }
            }
            return playerProfile;
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * Fetches all profiles in one in-clause query and indexes them by player id. Returns null, not
     * an empty map, for a null or empty id list or when nothing comes back; a repeated id keeps
     * the later profile.
     */
    public static Map<Long, PlayerProfile> getPlayerProfiles(List<Long> playerIdList){
        List<PlayerProfile> playerProfileList = new ArrayList<>();
        Map<Long, PlayerProfile> playerProfileMap = null;

        if(playerIdList != null && playerIdList.size() > 0){
            try {
                // Strips List.toString's brackets, e.g. [12, 34] becomes 12, 34, the
                // comma-separated form the in clause needs.
                String playerIdListAsString = playerIdList.toString().substring(1, playerIdList.toString().length() - 1);
                String json = YahooClient.getResponse("select * from cricket.player.profile where player_id in ("+playerIdListAsString+")");
                YahooRespQuery yahooRespQuery = objectMapper.readValue(json, YahooRespQuery.class);

                if (yahooRespQuery != null) {
                    long returnCount = yahooRespQuery.getQuery().getCount();
                    json = YahooResponse.extractResults(json);
                    if (returnCount > 0) {
                        if (returnCount == 1) {
                            PlayerProfile playerProfile = objectMapper.readValue(json, PlayerProfile.class);
                            playerProfileList.add(playerProfile);
                        } else {
                            System.out.println(json);
                            playerProfileList = objectMapper.readValue(json,objectMapper.getTypeFactory().constructCollectionType(List.class, PlayerProfile.class));
                        }
                    }
                }

                if(playerProfileList.size() > 0){
                    playerProfileMap = new HashMap<>();
                    for(PlayerProfile playerProfile : playerProfileList){
                        playerProfileMap.put(new Long(playerProfile.getPlayerId()), playerProfile);
                    }
                }

            } catch (IOException e) {
                throw new ServiceException(e.getMessage());
            }
        }
        return playerProfileMap;
    }
}
