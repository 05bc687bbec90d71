/*
 * Declares the match data the app loads: series and match lists, category-filtered and PYT match
 * lists, scorecards in base, full and request-driven forms, summaries, leaderboards, performers,
 * commentary, squads and partnerships. Every method returns a ResponseMatch and declares
 * KriketException, NetworkDownException and ServerDownException, so callers handle the same three
 * failures for each. Most lookups take a Long match id. Scorecard and PYT queries also take a
 * ScorecardRequest, and the leaderboard takes a FriendsListVO.
 */
package com.zalrevo.kriket.app.services;

import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.newdomain.FriendsListVO;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;

public interface MatchService {

	ResponseMatch matchCategoryService(MatchCategory matchCategory) throws KriketException, NetworkDownException, ServerDownException;

	ResponseMatch seriesListService() throws KriketException, NetworkDownException, ServerDownException;
	ResponseMatch matchListService() throws KriketException, NetworkDownException, ServerDownException;

	/**
	 * Takes both a category and a ScorecardRequest, whereas matchCategoryService takes the
	 * category alone.
	 */
	ResponseMatch PYTMatchesService(MatchCategory matchCategory,ScorecardRequest scorecardRequest) throws KriketException, NetworkDownException, ServerDownException;

	ResponseMatch getMatches(String type) throws NetworkDownException, ServerDownException, KriketException;

	ResponseMatch getBaseScoreCardService(Long matchId, String scorecardType) throws KriketException, NetworkDownException, ServerDownException;

	ResponseMatch getSummaryDetails(Long matchId, String scorecardType) throws KriketException, NetworkDownException, ServerDownException;

	/**
	 * The isMatch flag chooses between the match leaderboard (true) and the series leaderboard
	 * (false) for currentMatchId.
	 */
	ResponseMatch getLeaderBoardService(FriendsListVO friendsList, Long currentMatchId, boolean isMatch) throws KriketException, NetworkDownException, ServerDownException;

	ResponseMatch performerService(Long currentMatchId, Long currentPlayerId) throws KriketException, NetworkDownException, ServerDownException;

	ResponseMatch scorecardService(Long currentMatchId, ScorecardRequest scorecardRequest) throws KriketException, NetworkDownException, ServerDownException;

	ResponseMatch commentaryService(Long matchId) throws KriketException, NetworkDownException, ServerDownException;

	/**
	 * Needs a team id as well as the match id, so a squad is requested one team at a time.
	 */
	ResponseMatch getSquadService(Long matchId, Long teamId) throws KriketException, NetworkDownException, ServerDownException;

	ResponseMatch getFullScoreCardService(Long matchId) throws KriketException,
			NetworkDownException, ServerDownException;

	ResponseMatch getPartnershipService(Long matchId) throws ServerDownException,
			NetworkDownException, KriketException;
}
