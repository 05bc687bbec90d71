/*
 * Fetches match lists, scorecards, squads, partnerships, player performances, leaderboards, series
 * and commentary from a remote service. Each method builds a URL from PropertiesUtils values plus
 * its arguments, calls KriketServiceClient, and packs the result into a new ResponseMatch with a
 * return code. The code is "00" when data was decoded, "01" when the reply equals the string form
 * of HttpStatus.NO_CONTENT, and "99" when Jackson failed to read the body. All JSON decoding goes
 * through the shared ObjectMapperHelper.objectMapper, and exceptions thrown by the client itself
 * are not caught here, so they reach the caller.
 */
package com.zalrevo.kriket.app.services;

import android.util.Log;

import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.domainobject.CurrentPartnershipDTO;
import com.zalrevo.kriket.app.domainobject.InningScoreDTO;
import com.zalrevo.kriket.app.domainobject.InningsBriefScore;
import com.zalrevo.kriket.app.domainobject.PlayerPerformanceDTO;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.domainobject.ResponseMatchDTO;
import com.zalrevo.kriket.app.domainobject.SquadDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.newdomain.CommentaryVO;
import com.zalrevo.kriket.app.newdomain.FriendsListVO;
import com.zalrevo.kriket.app.newdomain.LeaderBoardPerformanceVO;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.SeriesVO;
import com.zalrevo.kriket.app.restclient.KriketServiceClient;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.PropertiesUtils;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/**
 * The class holds no fields, so each call is independent and builds its own URL and ResponseMatch.
 */
public class MatchServiceImpl implements MatchService {

    /**
     * Lists match ids for one category. The URL is the app URL, then the "newmatch.matchlist"
     * property, then "?category=" and the category's string form, and the body is read as a JSON
     * array of Long.
     */
    @Override
    public ResponseMatch matchCategoryService(MatchCategory matchRequestType) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        // The app URL and the property text are joined with nothing between them, so any separator
        // has to come from one of those two values.
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("newmatch.matchlist"));
        urlAndParams.append("?category=");

        // StringBuilder.append(Object) uses String.valueOf, so a null category is sent as the text
        // "null".
        urlAndParams.append(matchRequestType);
        // The call sits outside the try block, so NetworkDownException, ServerDownException and
        // KriketException from the client propagate to the caller instead of becoming "99".
        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        // A reply equal to the string form of NO_CONTENT is treated as no data: the code is "01"
        // and no result is set.
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                ObjectMapper objectMapper = ObjectMapperHelper.objectMapper;
                // constructCollectionType builds the List<Long> type at run time; it has the same
                // effect as the TypeReference form that the later methods use.
                List<Long> matchIds =  objectMapper.readValue(jsonData, objectMapper.getTypeFactory().constructCollectionType(List.class, Long.class));
                // The code is set only after readValue returns, so a failed parse never leaves
                // "00" behind.
                response.setReturnCode("00");
                response.setListOfObject(matchIds);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }
        }
        // Decoding failures never throw; callers tell the outcomes apart only by the return code.
        return response;

    }

    /**
     * Uses the dedicated matches URL instead of the app URL, with the request type as the
     * match_request_type query value. It expects a JSON object whose values are arrays of
     * ResponseMatchDTO, and the object's field names become the map keys.
     */
    @Override
    public ResponseMatch getMatches(String matchRequestType) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder url = new StringBuilder(PropertiesUtils.getMatchesUrl());
        url.append("?match_request_type=");

        url.append(matchRequestType);
        String jsonData =  KriketServiceClient.getData(url.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                // The anonymous TypeReference subclass keeps the full generic type, so Jackson
                // builds real ResponseMatchDTO elements rather than leaving them as generic maps.
                Map<String, List<ResponseMatchDTO>> matchDTO = ObjectMapperHelper.objectMapper.readValue(jsonData, new TypeReference<Map<String, List<ResponseMatchDTO>>>() {});
                response.setReturnCode("00");
                response.setResult(matchDTO);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }
        }
        return response;

    }

    /**
     * Builds the base scorecard URL + "/" + matchId + "?scorecard_type=" + type. For matchId 42
     * and type "full" this is exactly the URL getFullScoreCardService builds, and both decode into
     * a map of InningScoreDTO keyed by Integer.
     */
    @Override
    public ResponseMatch getSummaryDetails(Long matchId, String type) throws KriketException,
                                            NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getBaseScoreCardUrl());
        urlAndParams.append("/");
        urlAndParams.append(matchId);
        urlAndParams.append("?scorecard_type=");
        urlAndParams.append(type);

        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else {
            try {
                // JSON object keys are text, and Jackson converts each one to an Integer key, so a
                // non-numeric key fails the mapping and the method returns "99".
                Map<Integer, InningScoreDTO> inningsMap = ObjectMapperHelper.objectMapper.readValue(jsonData, new TypeReference<Map<Integer, InningScoreDTO>>() {});
                response.setReturnCode("00");
                response.setInningsMap(inningsMap);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error", "JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error", "JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error", "IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }

    /**
     * A fixed-type variant of getSummaryDetails: scorecard_type is always "full".
     */
    @Override
    public ResponseMatch getFullScoreCardService(Long matchId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getBaseScoreCardUrl());
        urlAndParams.append("/");
        urlAndParams.append(matchId);
        urlAndParams.append("?scorecard_type=full");
        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");

        }else{
            try {
                Map<Integer, InningScoreDTO> inningsMap =  ObjectMapperHelper.objectMapper.readValue(jsonData, new TypeReference<Map<Integer, InningScoreDTO>>() {});
                response.setReturnCode("00");
                response.setInningsMap(inningsMap);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }

        }
        return response;
    }
    /**
     * Uses the same URL shape as getSummaryDetails, but the body is read as a JSON array of
     * InningsBriefScore and returned through listOfObject. The type passed in has to select a
     * reply that has that array form.
     */
    @Override
    public ResponseMatch getBaseScoreCardService(Long matchId, String type) throws KriketException,
            NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getBaseScoreCardUrl());
        // matchId is joined by string concatenation, so a null id produces the segment "/null".
        urlAndParams.append("/"+matchId);
        urlAndParams.append("?scorecard_type=");
        urlAndParams.append(type);

        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else {
            try {
                List<InningsBriefScore> inningsBriefScores = ObjectMapperHelper.objectMapper.readValue(jsonData,
                                                        new TypeReference<List<InningsBriefScore>>() {});
                response.setReturnCode("00");
                response.setListOfObject(inningsBriefScores);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error", "JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error", "JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error", "IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }

    /**
     * Fetches one team's squad for a match from the squad URL + "/" + matchId + "/" + teamId; for
     * example, ids 42 and 3 give ".../42/3". The players come back as a list of SquadDTO in
     * listOfObject.
     */
    @Override
    public ResponseMatch getSquadService(Long matchId, Long teamId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getSquadUrl());
        urlAndParams.append("/"+matchId);
        urlAndParams.append("/"+teamId);
        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else {
            try {
                List<SquadDTO> players =  ObjectMapperHelper.objectMapper.readValue(jsonData, new TypeReference<List<SquadDTO>>() {});
                response.setReturnCode("00");
                response.setListOfObject(players);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error", "JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error", "JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error", "IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }

    /**
     * Builds the app URL + "match/" + matchId + "/partnership", for example
     * "match/42/partnership". No slash is inserted before "match/", so the URL is only well formed
     * if the app URL already ends with one.
     */
    @Override
    public ResponseMatch getPartnershipService(Long matchId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append("match/");
        urlAndParams.append(matchId);
        urlAndParams.append("/partnership");
        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                Map<Integer, List<CurrentPartnershipDTO>> partnerShip = ObjectMapperHelper.objectMapper.readValue(jsonData, new
                                                    TypeReference<Map<Integer, List<CurrentPartnershipDTO>>>() {});
                response.setReturnCode("00");
                // The copy gives the map the static type Map<Integer, List<?>>, because Java
                // generics do not let a Map<Integer, List<CurrentPartnershipDTO>> be assigned to
                // that type directly.
                response.setMapResult(new HashMap<Integer, List<?>>(partnerShip));
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }

    /**
     * Decodes a map of PlayerPerformanceDTO keyed by Integer. For match 42 the path is
     * "performance/match/42/player/7" when the player is 7, and
     * "performance/match/42/manofthematch" when the player is -1.
     */
    @Override
    public ResponseMatch performerService(Long matchId, Long playerId) throws KriketException, NetworkDownException, ServerDownException {

        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append("performance/");
        urlAndParams.append("match/");
        urlAndParams.append(matchId);
        // A player id of -1 requests the man of the match instead of a specific player
        urlAndParams.append(playerId != -1 ? "/player/"+playerId :"/manofthematch");
        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");

        }else{
            try {
                Map<Integer, PlayerPerformanceDTO> performerMap = ObjectMapperHelper.objectMapper.readValue(jsonData,
                        new TypeReference<Map<Integer, PlayerPerformanceDTO>>() {});
                response.setReturnCode("00");
                response.setPlayerPerformanceMap(performerMap);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }

        }
        return response;
    }

    /**
     * Unlike the other methods, this one POSTs friendsList and gets back an already decoded
     * LeaderBoardPerformanceVO from the client. Because no JSON is parsed here there is no "99"
     * path, and a null object gives "01".
     */
    @Override
    public ResponseMatch getLeaderBoardService(FriendsListVO friendsList,  Long matchId, boolean isMatch) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("match.leaderBoard"));
        // isMatch picks the "match" or "series" segment, and the matchId argument is appended
        // after it in both cases.
        urlAndParams.append(isMatch ? "match" : "series");
        urlAndParams.append("/"+matchId);
        LeaderBoardPerformanceVO leaderBoardPerformanceVO = KriketServiceClient.getLeaderBoardData(urlAndParams.toString(),HttpMethod.POST, friendsList);
        if(leaderBoardPerformanceVO == null) {
            response.setReturnCode("01");
        }else {
            response.setReturnCode("00");
            // The single board is wrapped in a one-element list because it is returned through
            // listOfObject.
            List<LeaderBoardPerformanceVO> leaderBoardDTOs = new ArrayList<>();
            leaderBoardDTOs.add(leaderBoardPerformanceVO);
            response.setListOfObject(leaderBoardDTOs);
        }
        return response;
    }

    /**
     * Fetches one match's scorecard. Each part chosen by the ScorecardRequest is sent as a query
     * value in its string form, and the reply is decoded into a single MatchScoreCardVO.
     */
    @Override
    public ResponseMatch scorecardService(Long matchId, ScorecardRequest request) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("newmatch.scorecard"));
        urlAndParams.append("/");
        urlAndParams.append(matchId);
        urlAndParams.append("?");
        urlAndParams.append("scorecardType="+request.getScorecardType());
        urlAndParams.append("&matchHeaderType="+request.getMatchHeaderType());
        urlAndParams.append("&squadInfoType="+request.getSquadInfoType());
        urlAndParams.append("&ballByBallReqd="+request.isBallByBallReqd());
        urlAndParams.append("&inningsHeaderType="+request.getInningsHeaderType());
        urlAndParams.append("&commentaryType="+request.getCommentaryType());
        // specificPlayerId is sent only when it is set and not -1, and equals compares by value.
        // For id 9 the query ends with "&specificPlayerId=9", while null or -1 leaves the
        // parameter out.
        urlAndParams.append((request.getSpecificPlayerId() != null && !request.getSpecificPlayerId().equals(new Long(-1L))) ? "&specificPlayerId="+request.getSpecificPlayerId() : "");
        String jsonData = KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        // The raw reply is logged before the NO_CONTENT check, so the no-data marker is logged as
        // well.
        CommonUtils.logStatus("scoreCard :: "+jsonData);

        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                    MatchScoreCardVO scoreCardVO = ObjectMapperHelper.objectMapper.readValue(jsonData,MatchScoreCardVO.class);
                    response.setReturnCode("00");
                    response.setMatchScoreCardVO(scoreCardVO);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error", "JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error", "JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error", "IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }

    /**
     * Fetches match counts per category from the app URL + "newmatch.matchlist" + "/" + the
     * "newmatch.count" property value. The result is a map from MatchCategory to Integer, stored
     * with setMatchCountList. It shares the match list path with matchCategoryService, which adds
     * a category query instead of the count segment.
     */
    @Override
    public ResponseMatch matchListService() throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("newmatch.matchlist"));
        urlAndParams.append("/");
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("newmatch.count"));

        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(), HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                Map<MatchCategory, Integer> matchCategoryMap = ObjectMapperHelper.objectMapper.
                        readValue(jsonData, new TypeReference<Map<MatchCategory, Integer>>() {});

                response.setReturnCode("00");
                response.setMatchCountList(matchCategoryMap);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }

    /**
     * Lists series grouped by category from the app URL + the "match.serieslist" property,
     * decoding a map from MatchCategory to lists of SeriesVO.
     */
    @Override
    public ResponseMatch seriesListService() throws KriketException, NetworkDownException, ServerDownException {

        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("match.serieslist"));

        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(), HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                Map<MatchCategory, List<SeriesVO>> seriesCategoryMap = ObjectMapperHelper.objectMapper.
                        readValue(jsonData, new TypeReference<Map<MatchCategory, List<SeriesVO>>>() {});

                response.setReturnCode("00");
                response.setSeriesCategoryMap(seriesCategoryMap);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }


    /**
     * Fetches scorecards for every match in a category in one call. It uses the same
     * "newmatch.scorecard" path as scorecardService, but with no match id, "?category=" first, and
     * neither commentaryType nor specificPlayerId. The reply is read as a JSON array of
     * MatchScoreCardVO into listOfObject.
     */
    @Override
    public ResponseMatch PYTMatchesService(MatchCategory matchRequestType,ScorecardRequest request) throws KriketException, NetworkDownException, ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("newmatch.scorecard"));
        urlAndParams.append("?category=");
        urlAndParams.append(matchRequestType);
        urlAndParams.append("&scorecardType="+request.getScorecardType());
        urlAndParams.append("&matchHeaderType="+request.getMatchHeaderType());
        urlAndParams.append("&squadInfoType="+request.getSquadInfoType());
        urlAndParams.append("&ballByBallReqd="+request.isBallByBallReqd());
        urlAndParams.append("&inningsHeaderType="+request.getInningsHeaderType());
        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        // Concatenating with "" turns a null reply into the text "null" for this log line.
        CommonUtils.logStatus("json ", ""+jsonData);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                ObjectMapper objectMapper = ObjectMapperHelper.objectMapper;
                List<MatchScoreCardVO> matchScoreCardVOList =  objectMapper.readValue(jsonData, objectMapper.getTypeFactory().constructCollectionType(List.class, MatchScoreCardVO.class));
                response.setReturnCode("00");
                response.setListOfObject(matchScoreCardVOList);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }
        }
        return response;

    }

    /**
     * Fetches commentary from the app URL + the "match.commentary" property + "/" + matchId, for
     * example ".../42". The reply is decoded into lists of CommentaryVO keyed by Integer and
     * stored with setCommentaryMap.
     */
    @Override
    public ResponseMatch commentaryService(Long matchId) throws KriketException, NetworkDownException,
                                                                                ServerDownException {
        ResponseMatch response = new ResponseMatch();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("match.commentary"));
        urlAndParams.append("/"+matchId);
        String jsonData =  KriketServiceClient.getData(urlAndParams.toString(),HttpMethod.GET);
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                Map<Integer, List<CommentaryVO>> commentaryMap = ObjectMapperHelper.objectMapper.readValue(jsonData,
                        new TypeReference<Map<Integer, List<CommentaryVO>>>() {});
                response.setReturnCode("00");
                response.setCommentaryMap(commentaryMap);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error","JsonMappingException");
                response.setReturnCode("99");

            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error","JsonParseException");
                response.setReturnCode("99");

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error","IOException");
                response.setReturnCode("99");

            }
        }
        return response;
    }

}
