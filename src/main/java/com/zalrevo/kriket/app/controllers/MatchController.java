/*
 * Wraps each MatchService call so that callers get a ResponseMatch in place of a KriketException,
 * ServerDownException or NetworkDownException from the service. Each public method first creates
 * an empty ResponseMatch. On success it replaces that object with the service result. On failure
 * it keeps the empty object and sets its return code to a fixed string chosen by the exception
 * type. All methods share one service instance, the controller has no other state, and the methods
 * may be called in any order.
 */
package com.zalrevo.kriket.app.controllers;

import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.newdomain.FriendsListVO;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.services.MatchService;
import com.zalrevo.kriket.app.services.MatchServiceImpl;

public class MatchController {

    /**
     * One MatchServiceImpl is created with each controller and read by every method below. The
     * field is package-private, so code in the same package can assign another MatchService before
     * any call is made.
     */
    MatchService service = new MatchServiceImpl();

    /**
     * On success the result comes straight from matchCategoryService. The ResponseMatch built
     * below is returned only when an exception is caught, and then it carries only a return code.
     */
    public ResponseMatch matchCategoryController(MatchCategory matchCategory) {
        // This object is the fallback, so its other fields keep whatever the no-arg ResponseMatch
        // constructor gives them.
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.matchCategoryService(matchCategory);
        } catch (KriketException e) {
            // Only the session branch prints a stack trace. The other two branches set a code and
            // log nothing.
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            // The two network codes reuse the POSIX errno names for a refused connection and an
            // unreachable network, which keeps them apart from the session case.
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        // If the service itself returns null, null is returned, because no check is made here.
        return matches;
    }


    /**
     * Passes the request type string unchanged to getMatches. There is no validation here, so the
     * service must handle an empty or null value.
     */
    public ResponseMatch matchesController(String matchRequestType) {
        ResponseMatch matchesResponse = new ResponseMatch();
        try {
            matchesResponse = service.getMatches(matchRequestType);
        } catch (KriketException e) {
            e.printStackTrace();
            matchesResponse.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matchesResponse.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matchesResponse.setReturnCode("ENETUNREACH");
        }
        return matchesResponse;
    }


    /**
     * Forwards matchId and matchStatus as given to getSummaryDetails. A null Long is passed
     * through and is not unboxed here.
     */
    public ResponseMatch inningsController(Long matchId, String matchStatus) {
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.getSummaryDetails(matchId, matchStatus);
        } catch (KriketException e) {
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        return matches;
    }

    /**
     * Applies the same three-way error mapping around getFullScoreCardService for a single match
     * id.
     */
    public ResponseMatch fullScoreCardController(Long matchId) {
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.getFullScoreCardService(matchId);
        } catch (KriketException e) {
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        return matches;
    }

    /**
     * Works like fullScoreCardController but also forwards the status string to
     * getBaseScoreCardService.
     */
    public ResponseMatch baseScoreCardController(Long matchId, String status) {
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.getBaseScoreCardService(matchId,status);
        } catch (KriketException e) {
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        return matches;
    }

    /**
     * Forwards the match id first and the team id second. Both are Long, so swapping them would
     * still compile.
     */
    public ResponseMatch squadController(Long matchId, Long teamId) {
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.getSquadService(matchId,teamId);
        } catch (KriketException e) {
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        return matches;
    }

    /**
     * Applies the same error mapping around getPartnershipService for one match id.
     */
    public ResponseMatch currentPartnerShipController(Long matchId) {
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.getPartnershipService(matchId);
        } catch (KriketException e) {
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        return matches;
    }


    /**
     * matchId goes first and playerTypeId second. Both are Long, so the compiler would not catch
     * them being swapped.
     */
    public ResponseMatch performerController(Long matchId,Long playerTypeId) {
        ResponseMatch performer = new ResponseMatch();
        try {
            performer = service.performerService(matchId,playerTypeId);
        } catch (KriketException e) {
            e.printStackTrace();
            performer.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            performer.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            performer.setReturnCode("ENETUNREACH");
        }
        return performer;
    }

    /**
     * Passes the friends list, match id and flag to getLeaderBoardService unchanged. The flag is a
     * primitive boolean, so unlike the ids it cannot be null.
     */
    public ResponseMatch leaderBoardController(FriendsListVO vo,Long matchId, boolean showBothLeaderboard) {
        ResponseMatch leaderBoardMatch = new ResponseMatch();
        try {
            leaderBoardMatch = service.getLeaderBoardService(vo,matchId,showBothLeaderboard);
        } catch (KriketException e) {
            e.printStackTrace();
            leaderBoardMatch.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            leaderBoardMatch.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            leaderBoardMatch.setReturnCode("ENETUNREACH");
        }
        return leaderBoardMatch;
    }

    /**
     * The request object is not inspected here. It is forwarded with the id to scorecardService
     * under the same error mapping.
     */
    public ResponseMatch scoreCardController(Long matchId, ScorecardRequest scorecardRequest){
        ResponseMatch match = new ResponseMatch();
        try{
            match=service.scorecardService(matchId,scorecardRequest);
        }catch (KriketException e) {
            e.printStackTrace();
            match.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            match.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            match.setReturnCode("ENETUNREACH");
        }
        return match;
    }

    /**
     * Takes no input and applies the same error mapping around matchListService.
     */
    public ResponseMatch matchListController() {
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.matchListService();
        } catch (KriketException e) {
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        return matches;
    }

    /**
     * Takes no input. On failure, series stays the fresh empty ResponseMatch with only its return
     * code set.
     */
    public ResponseMatch seriesListController() {
        ResponseMatch series = new ResponseMatch();
        try {
            series = service.seriesListService();
        } catch (KriketException e) {
            e.printStackTrace();
            series.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            series.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            series.setReturnCode("ENETUNREACH");
        }
        return series;
    }

    /**
     * Forwards both the category and the request, in that order, to PYTMatchesService.
     */
    public ResponseMatch pytMatchesController(MatchCategory matchCategory, ScorecardRequest request) {
        ResponseMatch matches = new ResponseMatch();
        try {
            matches = service.PYTMatchesService(matchCategory,request);
        } catch (KriketException e) {
            e.printStackTrace();
            matches.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            matches.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            matches.setReturnCode("ENETUNREACH");
        }
        return matches;
    }

    /**
     * Applies the same error mapping around commentaryService for the given match id.
     */
    public ResponseMatch commentaryController(Long matchID) {
        ResponseMatch response = new ResponseMatch();
        try {
            response = service.commentaryService(matchID);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            response.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            response.setReturnCode("ENETUNREACH");
        }
        return response;
    }

    /**
     * Returns the same three return codes as every other method in this class, with matchID passed
     * through unchanged.
     */
    public ResponseMatch clubsController(Long matchID) {
        ResponseMatch response = new ResponseMatch();
        try {
            response = service.commentaryService(matchID);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnCode("SESSION EXPIRED");
        }catch (ServerDownException connection){
            response.setReturnCode("ECONNREFUSED");
        }catch (NetworkDownException e){
            response.setReturnCode("ENETUNREACH");
        }
        return response;
    }

}
