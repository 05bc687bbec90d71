/*
 * Turns a match scorecard model into response DTOs and display strings. The model holds innings
 * headers and per-innings scorecards keyed by innings number, squads keyed by team id and then
 * player id, and a match header with static and dynamic info. Most converters find a player's
 * details by looking the id up in team1's squad and falling back to team2's; both team ids come
 * from the static header, or -1 when it is absent. convertInningScoreMap drives the per-innings
 * work by calling the batting, bowling, brief-score, extras, fall-of-wicket and did-not-bat
 * converters, and the did-not-bat step reads back the batting DTOs built just before it. The class
 * has no fields, and every method is static and returns newly built objects.
 */
package com.zalrevo.kriket.app.helpers;

import com.zalrevo.kriket.app.domainobject.BatsManScoreDTO;
import com.zalrevo.kriket.app.domainobject.BowlerScoreDTO;
import com.zalrevo.kriket.app.domainobject.CurrentInnings;
import com.zalrevo.kriket.app.domainobject.CurrentPartnershipDTO;
import com.zalrevo.kriket.app.domainobject.FallOfWicket;
import com.zalrevo.kriket.app.domainobject.InningScoreDTO;
import com.zalrevo.kriket.app.domainobject.InningsBriefScore;
import com.zalrevo.kriket.app.domainobject.InningsExtras;
import com.zalrevo.kriket.app.domainobject.InningsMapDTO;
import com.zalrevo.kriket.app.domainobject.PlayerPerformanceDTO;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.ResponseMatchDTO;
import com.zalrevo.kriket.app.domainobject.TeamDTO;
import com.zalrevo.kriket.app.newdomain.BattingItemVO;
import com.zalrevo.kriket.app.newdomain.BowlingItemVO;
import com.zalrevo.kriket.app.newdomain.InningsExtrasVO;
import com.zalrevo.kriket.app.newdomain.InningsHeaderVO;
import com.zalrevo.kriket.app.newdomain.InningsVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderVO;
import com.zalrevo.kriket.app.newdomain.MatchResultTypeVO;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.zalrevo.kriket.app.newdomain.MatchStatusVO;
import com.zalrevo.kriket.app.newdomain.PartnershipVO;
import com.zalrevo.kriket.app.newdomain.PlayerProfileVO;
import com.zalrevo.kriket.app.newdomain.ScoreVO;
import com.zalrevo.kriket.app.newdomain.SeriesVO;
import com.zalrevo.kriket.app.newdomain.TeamVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.CollectionUtils;

/**
 * Holds no fields, so no call order between methods matters beyond the data one method's result
 * feeds into another.
 */
public class ScoreHelper {
	/**
	 * Groups innings headers into two lists keyed by team1's and team2's id, reading keys 1 to
	 * size so innings numbers must run 1..n without gaps. Any header whose batting team is not
	 * team1 goes to team2's list. The in-progress header becomes the current innings, and if
	 * several are flagged the last one read wins. Example: {1: team A batting, 2: team B batting,
	 * in progress} gives A:[h1], B:[h2] and current innings B, number 2. Returns null for a null
	 * map.
	 */
	public static InningsMapDTO getInningsMap(Map<Integer, InningsHeaderVO> inningsHeader,
			MatchHeaderStaticVO staticInfo) {
		if (inningsHeader == null) {
			return null;
		}
		InningsMapDTO inningsMap = new InningsMapDTO();
		Map<Long, List<InningsHeaderVO>> innings = new HashMap<Long, List<InningsHeaderVO>>();
		List<InningsHeaderVO> team1Innings = new ArrayList<InningsHeaderVO>();
		List<InningsHeaderVO> team2Innings = new ArrayList<InningsHeaderVO>();

		// With no static info both ids are -1, so the second put replaces the first list under
		// that single key and every header lands in the one remaining list.
		Long team1Id = staticInfo != null ? staticInfo.getTeam1().getTeamId() : -1;
		Long team2Id = staticInfo != null ? staticInfo.getTeam2().getTeamId() : -1;
		innings.put(team1Id, team1Innings);
		innings.put(team2Id, team2Innings);

		for (int i = 0; i < (inningsHeader != null ? inningsHeader.size() : 0); i++) {
			InningsHeaderVO inningsHeaderVO = inningsHeader.get(i + 1);
			if (inningsHeaderVO != null) {
				if (inningsHeaderVO.getBattingTeamId().equals(team1Id)) {
					innings.get(team1Id).add(inningsHeaderVO);
				} else {
					innings.get(team2Id).add(inningsHeaderVO);
				}
				// A null in-progress flag counts as false, so only an explicit true marks the
				// current innings.
				if (inningsHeaderVO.getInProgress() != null && inningsHeaderVO.getInProgress()) {
					CurrentInnings currentInnings = new CurrentInnings();
					currentInnings.setTeamId(inningsHeaderVO.getBattingTeamId());
					// The recorded innings number is the loop index plus one, which equals the map
					// key read on the line above.
					currentInnings.setInningsNum(i + 1);
					inningsMap.setCurrentInnings(currentInnings);
				}
			}
		}
		inningsMap.setInnings(innings);
		return inningsMap;
	}

	/**
	 * Scans innings 1 to size and returns the batting team, innings number and Duckworth-Lewis
	 * flag of the last header flagged in progress. Returns null when the map is null or empty or
	 * no header is in progress. getStatus relies on this result to choose between innings status
	 * text and toss detail.
	 */
	public static CurrentInnings getCurrentInnings(Map<Integer, InningsHeaderVO> inningsHeader) {

		CurrentInnings currentInnings = null;
		for (int i = 0; i < (inningsHeader != null ? inningsHeader.size() : 0); i++) {
			InningsHeaderVO inningsHeaderVO = inningsHeader.get(i + 1);
			if (inningsHeaderVO != null && inningsHeaderVO.getInProgress() != null
					&& inningsHeaderVO.getInProgress()) {
				currentInnings = new CurrentInnings();
				currentInnings.setTeamId(inningsHeaderVO.getBattingTeamId());
				currentInnings.setInningsNum(i + 1);
				currentInnings.setDuckWorthLewis(inningsHeaderVO.getDuckworthLewis());

			}
		}
		return currentInnings;
	}

	/**
	 * Lists the playing-eleven members of the batting side who have no entry in the given batting
	 * DTOs, that is, players who did not bat. The side is chosen from the first batsman only: if
	 * that id is in team1's squad, team1's squad is scanned, otherwise team2's. Example: an eleven
	 * of 11 with 7 batting entries yields 4 new DTOs, each holding only id, full name and display
	 * name, in the squad map's key-set order. Returns null when the batting list is empty or null.
	 */
	public static List<BatsManScoreDTO> getDidNotBatPlayers(Map<Long, Map<Long, MatchSquadVO>> squadVOMap,
			List<BatsManScoreDTO> listOfBattingItemVO, MatchHeaderStaticVO staticInfo) {
		if (CollectionUtils.isEmpty(listOfBattingItemVO)) {
			return null;
		}
		// Indexing the batting entries by batsman id turns the per-player check in the loop below
		// into a map lookup.
		Map<Long, BatsManScoreDTO> battingItemVOMap = new HashMap<Long, BatsManScoreDTO>();
		List<BatsManScoreDTO> batsmanDidNotBatMap = new ArrayList<BatsManScoreDTO>();
		Long team1Id = staticInfo != null ? staticInfo.getTeam1().getTeamId() : -1;
		Long team2Id = staticInfo != null ? staticInfo.getTeam2().getTeamId() : -1;

		Map<Long, MatchSquadVO> team1Squad = squadVOMap.get(team1Id);
		Map<Long, MatchSquadVO> team2Squad = squadVOMap.get(team2Id);

		for (int i = 0; i < (!CollectionUtils.isEmpty(listOfBattingItemVO) ? listOfBattingItemVO.size()
				: 0); i++) {
			battingItemVOMap.put(listOfBattingItemVO.get(i).getBatsmanId(), listOfBattingItemVO.get(i));
		}
		// Only the first batting entry decides the side, so the list must belong to one innings of
		// one team.
		boolean isTeam1Players = team1Squad.get(listOfBattingItemVO.get(0).getBatsmanId()) != null ? true : false;
		Set<Long> playerIds = isTeam1Players ? team1Squad.keySet() : team2Squad.keySet();
		
		for (Long playerId : playerIds) {
			// Squad members outside the playing eleven are left out even when they did not bat.
			if (!battingItemVOMap.containsKey(playerId)
					&& (isTeam1Players ? team1Squad.get(playerId).isInPlayingEleven()
							: team2Squad.get(playerId).isInPlayingEleven())) {
				BatsManScoreDTO battingItemVO = new BatsManScoreDTO();
				battingItemVO.setBatsmanId(playerId);
				battingItemVO.setBatsmanFullName(isTeam1Players ? team1Squad.get(playerId).getPlayerProfile()
						.getFullName() : team2Squad.get(playerId).getPlayerProfile().getFullName());
				battingItemVO.setBatsmanDisplayName(isTeam1Players ? team1Squad.get(playerId).getPlayerProfile()
						.getDisplayName() : team2Squad.get(playerId).getPlayerProfile().getDisplayName());
				batsmanDidNotBatMap.add(battingItemVO);
			}
		}
		return batsmanDidNotBatMap;
	}

	/**
	 * Builds one DTO per batting entry in list order, copying run and ball counts and resolving
	 * names, picture, style and flags from the squad. Every player, bowler and fielder id used
	 * must be in one of the two squads, since a miss in both gives null and the profile reads
	 * fail. A null or empty input list gives an empty list, not null. Both the dismissal
	 * description and the short form are filled from the dismissal type's short description.
	 */
	public static List<BatsManScoreDTO> convertBatsManScoreDTO(Map<Long, Map<Long, MatchSquadVO>> squadVOMap,
			List<BattingItemVO> listOfBattingItemVO, MatchHeaderStaticVO staticInfo) {

		Long team1Id = staticInfo != null ? staticInfo.getTeam1().getTeamId() : -1;
		Long team2Id = staticInfo != null ? staticInfo.getTeam2().getTeamId() : -1;

		Map<Long, MatchSquadVO> team1Squad = squadVOMap.get(team1Id);
		Map<Long, MatchSquadVO> team2Squad = squadVOMap.get(team2Id);

		List<BatsManScoreDTO> batsMen = new ArrayList<BatsManScoreDTO>();

		for (int i = 0; i < (!CollectionUtils.isEmpty(listOfBattingItemVO) ? listOfBattingItemVO.size()
				: 0); i++) {
			BatsManScoreDTO batsManScoreDTO = new BatsManScoreDTO();
			BattingItemVO battingItemVO = listOfBattingItemVO.get(i);
			// Looks the player up in team1's squad first and falls back to team2's, the same
			// two-step lookup used for bowlers and fielders below.
			MatchSquadVO batsmanDetails = team1Squad.get(battingItemVO.getPlayerId()) != null
					? team1Squad.get(battingItemVO.getPlayerId()) : team2Squad.get(battingItemVO.getPlayerId());
			batsManScoreDTO.setActualPosition(battingItemVO.getPosition());
			batsManScoreDTO.setBallsFaced(battingItemVO.getBallsFaced());
			batsManScoreDTO.setDismissalDesc(battingItemVO.getDismissalType() != null
					? battingItemVO.getDismissalType().getShortDescription() : null);
			batsManScoreDTO.setDismissalShortForm(battingItemVO.getDismissalType() != null
					? battingItemVO.getDismissalType().getShortDescription() : null);
			batsManScoreDTO.setBatsmanDisplayName(batsmanDetails.getPlayerProfile().getDisplayName());
			batsManScoreDTO.setBatsmanImageUrl(batsmanDetails.getPlayerProfile().getProfilePicUrl());
			batsManScoreDTO.setBatsmanId(battingItemVO.getPlayerId());
			batsManScoreDTO.setPerformerOrder(battingItemVO.getPerformerOrder());
			batsManScoreDTO.setBattingStyle(batsmanDetails.getPlayerProfile().getBattingStyleDescription());
			// A null or zero dismissed-by id means no bowler name is set, so the DTO's bowler name
			// stays unset for not-out batsmen.
			if (battingItemVO.getDismissedByPlayerId() != null
					&& battingItemVO.getDismissedByPlayerId().longValue() != 0) {
				MatchSquadVO bowler = team1Squad.get(battingItemVO.getDismissedByPlayerId()) != null
						? team1Squad.get(battingItemVO.getDismissedByPlayerId())
						: team2Squad.get(battingItemVO.getDismissedByPlayerId());
				batsManScoreDTO.setBowlerDisplayName(bowler.getPlayerProfile().getDisplayName());
			}
			// The empty branch skips all fielder lookups when the dismissal type is missing or its
			// code is 0. Otherwise fielder 1 is filled when its id is non-null and non-zero, and
			// fielder 2 is checked only inside that branch, so a second fielder is never shown
			// without a first.
			if (battingItemVO.getDismissalType() == null
					|| battingItemVO.getDismissalType().getCode().equals(new Long(0)))
				;
			else {
				if (battingItemVO.getFielder1Id() != null && battingItemVO.getFielder1Id().longValue() != 0) {

					MatchSquadVO fielder1 = team1Squad.get(battingItemVO.getFielder1Id()) != null
							? team1Squad.get(battingItemVO.getFielder1Id())
							: team2Squad.get(battingItemVO.getFielder1Id());
					batsManScoreDTO.setFielder1DisplayName(fielder1.getPlayerProfile().getDisplayName());
					batsManScoreDTO.setFielder1IsInPlayingXI(fielder1.isInPlayingEleven() ? "Y" : "N");
					if (battingItemVO.getFielder2Id() != null && battingItemVO.getFielder2Id().longValue() != 0) {
						MatchSquadVO fielder2 = team1Squad.get(battingItemVO.getFielder2Id()) != null
								? team1Squad.get(battingItemVO.getFielder2Id())
								: team2Squad.get(battingItemVO.getFielder2Id());
						batsManScoreDTO.setFielder2DisplayName(fielder2.getPlayerProfile().getDisplayName());
						batsManScoreDTO.setFielder2IsInPlayingXI(fielder2.isInPlayingEleven() ? "Y" : "N");
					}

				}
			}
			batsManScoreDTO.setRunsScored(battingItemVO.getRunsScored());
			batsManScoreDTO.setNoOfTwos(battingItemVO.getNoOfTwos());
			batsManScoreDTO.setNoOfThrees(battingItemVO.getNoOfThrees());
			batsManScoreDTO.setNoOfSixes(battingItemVO.getNoOfSixes());
			batsManScoreDTO.setNoOfOnes(battingItemVO.getNoOfOnes());
			batsManScoreDTO.setNoOfFours(battingItemVO.getNoOfFours());
			batsManScoreDTO.setNoOfDots(battingItemVO.getNoOfDots());
			// The role is compared as a string. Codes "4" or "5" give "Y", any other non-null role
			// gives "N", and a null role gives an empty string rather than "N".
			batsManScoreDTO.setIsWicketKeeper(batsmanDetails.getPlayerProfile().getRole() != null
					? (!"4".equals(batsmanDetails.getPlayerProfile().getRole())
							&& !"5".equals(batsmanDetails.getPlayerProfile().getRole()) ? "N" : "Y")
					: "");
			batsManScoreDTO.setIsInPlayingXI(batsmanDetails.isInPlayingEleven() ? "Y" : "N");
			batsManScoreDTO.setIsCaptain(batsmanDetails.isCaptain() ? "Y" : "N");
			// The ball-by-ball list is converted to strings only when non-empty, so an empty
			// source leaves the field null rather than an empty list.
			batsManScoreDTO.setBallByBallScore(
					!CollectionUtils.isEmpty(battingItemVO.getBallByBallScore())
							? convertListString(battingItemVO.getBallByBallScore()) : null);
			batsMen.add(batsManScoreDTO);
		}
		return batsMen;

	}

	/**
	 * Builds one bowler DTO per bowling entry in list order, copying counts, overs and balls
	 * bowled, and resolving display name, full name, picture and bowling style from the squad. It
	 * uses the same team1-then-team2 squad lookup as the batting converter, so each bowler id must
	 * exist in one of the squads. A null or empty input gives an empty list.
	 */
	public static List<BowlerScoreDTO> convertBowlerScoreDTO(Map<Long, Map<Long, MatchSquadVO>> squadVOMap,
			List<BowlingItemVO> bowlingInnings, MatchHeaderStaticVO staticInfo) {
		Long team1Id = staticInfo != null ? staticInfo.getTeam1().getTeamId() : -1;
		Long team2Id = staticInfo != null ? staticInfo.getTeam2().getTeamId() : -1;

		Map<Long, MatchSquadVO> team1Squad = squadVOMap.get(team1Id);
		Map<Long, MatchSquadVO> team2Squad = squadVOMap.get(team2Id);
		List<BowlerScoreDTO> bowlerScoreDTOs = new ArrayList<BowlerScoreDTO>();

		for (int i = 0; i < (!CollectionUtils.isEmpty(bowlingInnings) ? bowlingInnings.size() : 0);
				i++) {
			BowlerScoreDTO bowlerScoreDTO = new BowlerScoreDTO();
			BowlingItemVO bowlingItemVO = bowlingInnings.get(i);
			MatchSquadVO bowlerDetail = team1Squad.get(bowlingItemVO.getPlayerId()) != null
					? team1Squad.get(bowlingItemVO.getPlayerId()) : team2Squad.get(bowlingItemVO.getPlayerId());
			bowlerScoreDTO.setNoOfDots(bowlingItemVO.getNoOfDots());
			bowlerScoreDTO.setWicketsTaken(bowlingItemVO.getWicketsTaken());
			bowlerScoreDTO.setRunsConceded(bowlingItemVO.getRunsConceded());
			bowlerScoreDTO.setPosition(bowlingItemVO.getPosition());
			bowlerScoreDTO.setOvers(bowlingItemVO.getOvers());
			bowlerScoreDTO.setNoOfWides(bowlingItemVO.getNoOfWides());
			bowlerScoreDTO.setNoOfTwos(bowlingItemVO.getNoOfTwos());
			bowlerScoreDTO.setNoOfSixes(bowlingItemVO.getNoOfSixes());
			bowlerScoreDTO.setNoOfOnes(bowlingItemVO.getNoOfOnes());
			bowlerScoreDTO.setNoOfNoBalls(bowlingItemVO.getNoOfNoBalls());
			bowlerScoreDTO.setBallsBowled(bowlingItemVO.getBallsBowled());
			bowlerScoreDTO.setBowlerDisplayName(bowlerDetail.getPlayerProfile().getDisplayName());
			bowlerScoreDTO.setBowlerFullName(bowlerDetail.getPlayerProfile().getFullName());
			bowlerScoreDTO.setBowlerImageUrl(bowlerDetail.getPlayerProfile().getProfilePicUrl());
			bowlerScoreDTO.setBowlerId(bowlingItemVO.getPlayerId());
			bowlerScoreDTO.setBowlingStyle(bowlerDetail.getPlayerProfile().getBowlingStyleDescription());
			bowlerScoreDTO.setNoOfFours(bowlingItemVO.getNoOfFours());
			bowlerScoreDTO.setNoOfMaidens(bowlingItemVO.getNoOfMaidens());
			bowlerScoreDTO.setPerformerOrder(bowlingItemVO.getPerformerOrder());
			bowlerScoreDTO
					.setBallByBall(!CollectionUtils.isEmpty(bowlingItemVO.getBallByBall())
							? convertListString(bowlingItemVO.getBallByBall()) : null);
			bowlerScoreDTOs.add(bowlerScoreDTO);
		}
		return bowlerScoreDTOs;

	}

	/**
	 * Turns partnerships into fall-of-wicket rows carrying overs, runs, wicket number, batsman
	 * names and two flags. Returns null for a null or empty list. A row is added only when neither
	 * batsman id equals 1, the dismissed player id is non-null and non-zero, and the end ball id
	 * is not 0. Partnerships that fail these checks produce nothing, so the result can have fewer
	 * rows than partnerships.
	 */
	public static List<FallOfWicket> convertFallOfWickets(Map<Long, Map<Long, MatchSquadVO>> squadVOMap,
			List<PartnershipVO> partnerShips, MatchHeaderStaticVO staticInfo) {
		List<FallOfWicket> fallOfWickets = new ArrayList<FallOfWicket>();
		if (CollectionUtils.isEmpty(partnerShips)) {
			return null;
		}
		Long team1Id = staticInfo != null ? staticInfo.getTeam1().getTeamId() : -1;
		Long team2Id = staticInfo != null ? staticInfo.getTeam2().getTeamId() : -1;

		Map<Long, MatchSquadVO> team1Squad = squadVOMap.get(team1Id);
		Map<Long, MatchSquadVO> team2Squad = squadVOMap.get(team2Id);

		for (int i = 0; i < (partnerShips != null ? partnerShips.size() : 0); i++) {
			FallOfWicket fallOfWicket = new FallOfWicket();
			fallOfWicket.setAtOvers(partnerShips.get(i).getAtOvers());
			fallOfWicket.setAtRuns(partnerShips.get(i).getAtRuns());
			// The empty branch is how the method skips a partnership; the nested condition below
			// applies the dismissed-player and end-ball checks in the same way.
			if (new Long(1).equals(partnerShips.get(i).getBatsman1Id())
					|| new Long(1).equals(partnerShips.get(i).getBatsman2Id()))
				;
			else {
				if (partnerShips.get(i).getDimissedPlayerId() == null
						|| new Long(0).equals(partnerShips.get(i).getDimissedPlayerId())
						|| new Long(0).equals(partnerShips.get(i).getEndBallId()))
					;
				else {
					MatchSquadVO playerDetail = team1Squad.get(partnerShips.get(i).getDimissedPlayerId()) != null
							? team1Squad.get(partnerShips.get(i).getDimissedPlayerId())
							: team2Squad.get(partnerShips.get(i).getDimissedPlayerId());
					fallOfWicket.setBatsmandisplayName(playerDetail.getPlayerProfile().getDisplayName());
					fallOfWicket.setBatsmanFullName(playerDetail.getPlayerProfile().getFullName());
					// Both the retired-hurt and retired-not-out flags are taken from the same
					// retired-not-out value, as "Y" or "N".
					fallOfWicket.setIsRetiredHurt(partnerShips.get(i).getRetiredNotOut() ? "Y" : "N");
					fallOfWicket.setRetiredNotOut(partnerShips.get(i).getRetiredNotOut() ? "Y" : "N");
					fallOfWicket.setWicketNum(partnerShips.get(i).getWicketNum());
					fallOfWickets.add(fallOfWicket);
				}
			}
		}

		return fallOfWickets;

	}

	/**
	 * Always returns an extras object; a null source gives one with no counts set, so callers need
	 * no null check on the result.
	 */
	public static InningsExtras convertInningsExtras(InningsExtrasVO extras) {
		InningsExtras inningsExtras = new InningsExtras();
		if (extras != null) {
			inningsExtras.setNoOfByes(extras.getNoOfByes());
			inningsExtras.setNoOfLegByes(extras.getNoOfLegByes());
			inningsExtras.setNoOfNoBalls(extras.getNoOfNoBalls());
			inningsExtras.setNoOfPenaltyRuns(extras.getNoOfPenaltyRuns());
			inningsExtras.setNoOfWides(extras.getNoOfWides());
		}
		return inningsExtras;
	}

	/**
	 * Fills team names from whether the innings' batting team id equals team1's: on a match team1
	 * bats and team2 bowls, otherwise the roles are swapped. The static info must be non-null,
	 * because the name reads below use it directly. Wickets fallen is the per-innings maximum
	 * minus wickets in hand, each defaulting to 10 when null. Example: max 10 and 7 in hand give
	 * 3, and both missing give 0.
	 */
	public static InningsBriefScore getBriefScore(InningsHeaderVO inningsHeaderVO, MatchHeaderStaticVO staticVO) {
		Long team1Id = staticVO != null ? staticVO.getTeam1().getTeamId() : -1;
		Long team2Id = staticVO != null ? staticVO.getTeam2().getTeamId() : -1;
		// With a null static info the id is -1, which matches no real team and would select the
		// team2 branch.
		boolean isTeam1Innings = team1Id.equals(inningsHeaderVO.getBattingTeamId()) ? true : false;
		InningsBriefScore briefScore = new InningsBriefScore();
		briefScore.setBatTeamName(isTeam1Innings ? staticVO.getTeam1().getTeamName() : staticVO.getTeam2().getTeamName());
		briefScore.setBatTeamShortName(isTeam1Innings ? staticVO.getTeam1().getTeamShortName() : staticVO.getTeam2().getTeamShortName());
		briefScore.setBowlTeamName(isTeam1Innings ? staticVO.getTeam2().getTeamName() : staticVO.getTeam1().getTeamName());
		briefScore.setBowlTeamShortName(isTeam1Innings ? staticVO.getTeam2().getTeamShortName() : staticVO.getTeam1().getTeamShortName());
		briefScore.setOvers(inningsHeaderVO.getOversCompleted());
		briefScore.setWktsFallen(
				(inningsHeaderVO.getMaxWicketsPerInnings() != null ? inningsHeaderVO.getMaxWicketsPerInnings() : 10)
						- (inningsHeaderVO.getWicketsInHand() != null ? inningsHeaderVO.getWicketsInHand() : 10));
		briefScore.setTotalRuns(inningsHeaderVO.getRunsAsOfNow());
		return briefScore;

	}

	/**
	 * Builds one innings DTO per innings-header key, pairing each header with the scorecard entry
	 * under the same key, so every header key needs a matching scorecard entry. Batting, bowling
	 * and brief score are always filled. Extras, fall of wickets and did-not-bat players are added
	 * only for a full scorecard. Returns null when the header map is empty, and the match header
	 * must be non-null.
	 */
	public static Map<Integer, InningScoreDTO> convertInningScoreMap(MatchScoreCardVO scoreCardVO,
			Map<Long, Map<Long, MatchSquadVO>> squadVOMap, boolean isFullScorecard) {
		Map<Integer, InningScoreDTO> inningsMap = new HashMap<Integer, InningScoreDTO>();
		if (CollectionUtils.isEmpty(scoreCardVO.getInningsHeader())) {
			return null;
		}
		MatchHeaderStaticVO staticVO = scoreCardVO.getMatchHeader().getStaticInfo();
		for (Integer inningNum : scoreCardVO.getInningsHeader().keySet()) {
			InningsHeaderVO inningsHeaderVO = scoreCardVO.getInningsHeader().get(inningNum);
			InningsVO inningsVO = scoreCardVO.getScorecard().get(inningNum);
			InningScoreDTO inningScoreDTO = new InningScoreDTO();
			inningScoreDTO.setListOfBowlerScore(
					convertBowlerScoreDTO(squadVOMap, inningsVO.getBowlingInnings(), staticVO));
			inningScoreDTO.setListOfBatsmanScore(
					convertBatsManScoreDTO(squadVOMap, inningsVO.getBattingInnings(), staticVO));
			inningScoreDTO.setBriefScore(
					getBriefScore(inningsHeaderVO, staticVO));
			if (isFullScorecard) {
				inningScoreDTO.setExtras(
						convertInningsExtras(inningsVO.getExtras()));
				inningScoreDTO.setFallOfWickets(
						convertFallOfWickets(squadVOMap, inningsVO.getPartnerShips(), staticVO));
				// This must run after the batsman list is set, because the did-not-bat list is
				// computed from the DTOs stored just above.
				inningScoreDTO.setBatsmanDidNotBat(getDidNotBatPlayers(squadVOMap,
						inningScoreDTO.getListOfBatsmanScore(), staticVO));
			}
			inningsMap.put(inningNum, inningScoreDTO);
		}

		return inningsMap;
	}

	/**
	 * Converts partnerships into DTOs with balls, runs, both batsmen's ids, names, runs and balls
	 * faced. Partnerships where either batsman id equals 1 are skipped, so the output can be
	 * shorter than the input. An end ball id of 0 sets the DTO's end-ball flag to true. Returns
	 * null for a null or empty list, and both batsman ids must be in one of the two squads.
	 */
	public static List<CurrentPartnershipDTO> convertCurrentPartnershipDTO(List<PartnershipVO> partnerShips,
			MatchHeaderStaticVO staticInfo, Map<Long, Map<Long, MatchSquadVO>> squadVOMap) {

		List<CurrentPartnershipDTO> currentPartnershipDTOs = new ArrayList<CurrentPartnershipDTO>();
		if (CollectionUtils.isEmpty(partnerShips)) {
			return null;
		}
		Long team1Id = staticInfo != null ? staticInfo.getTeam1().getTeamId() : -1;
		Long team2Id = staticInfo != null ? staticInfo.getTeam2().getTeamId() : -1;

		Map<Long, MatchSquadVO> team1Squad = squadVOMap.get(team1Id);
		Map<Long, MatchSquadVO> team2Squad = squadVOMap.get(team2Id);

		for (int i = 0; i < (partnerShips != null ? partnerShips.size() : 0); i++) {
			CurrentPartnershipDTO partnershipDTO = new CurrentPartnershipDTO();
			PartnershipVO partnershipVO = partnerShips.get(i);
			if (new Long(1).equals(partnershipVO.getBatsman1Id())
					|| new Long(1).equals(partnershipVO.getBatsman2Id()))
				;
			else {
				if (new Long(0).equals(partnershipVO.getEndBallId())) {
					partnershipDTO.setEndBallId(true);
				}
				partnershipDTO.setBallsConsumed(partnershipVO.getPartnershipBalls());
				partnershipDTO.setRunsScored(partnershipVO.getPartnershipRuns());
				partnershipDTO.setBatsman1BallsFaced(partnershipVO.getBatsman1Balls());
				MatchSquadVO playerDetail = team1Squad.get(partnershipVO.getBatsman1Id()) != null
						? team1Squad.get(partnershipVO.getBatsman1Id())
						: team2Squad.get(partnershipVO.getBatsman1Id());
				partnershipDTO.setBatsman1DisplayName(playerDetail.getPlayerProfile().getDisplayName());
				partnershipDTO.setBatsman1Id(partnershipVO.getBatsman1Id());
				partnershipDTO.setBatsman1RunsScored(partnershipVO.getBatsman1Score());
				partnershipDTO.setBatsman2BallsFaced(partnershipVO.getBatsman2Balls());
				MatchSquadVO playerDetail2 = team1Squad.get(partnershipVO.getBatsman2Id()) != null
						? team1Squad.get(partnershipVO.getBatsman2Id())
						: team2Squad.get(partnershipVO.getBatsman2Id());
				partnershipDTO.setBatsman2DisplayName(playerDetail2.getPlayerProfile().getDisplayName());
				partnershipDTO.setBatsman2Id(partnershipVO.getBatsman2Id());
				partnershipDTO.setBatsman2RunsScored(partnershipVO.getBatsman2Score());
				currentPartnershipDTOs.add(partnershipDTO);

			}
		}

		return currentPartnershipDTOs;

	}

	/**
	 * Maps each scorecard key to its converted partnership list using the match header's static
	 * info. An innings with no partnerships maps to null rather than being left out. Returns null
	 * when the scorecard map is empty.
	 */
	public static Map<Integer, List<CurrentPartnershipDTO>> convertCurrentPartnershipMap(MatchScoreCardVO scoreCardVO,
			Map<Long, Map<Long, MatchSquadVO>> squadVOMap) {
		Map<Integer, List<CurrentPartnershipDTO>> partnerShipMap = new HashMap<Integer, List<CurrentPartnershipDTO>>();
		if (CollectionUtils.isEmpty(scoreCardVO.getScorecard())) {
			return null;
		}
		Set<Integer> scorecardKeys = scoreCardVO.getScorecard().keySet();
		for (Integer inningNum : scorecardKeys) {
			InningsVO inningsVO = scoreCardVO.getScorecard().get(inningNum);
			partnerShipMap.put(inningNum,
					convertCurrentPartnershipDTO(inningsVO.getPartnerShips(), scoreCardVO.getMatchHeader().getStaticInfo(), squadVOMap));

		}
		return partnerShipMap;
	}

	/**
	 * Builds the match summary. The series name is the series name followed directly by the match
	 * group with no separator, for example "Cup" and "Group A" give "CupGroup A". The venue is
	 * "description, city": the comma is added only when a description was written, so a missing
	 * description gives just the city, and a missing city leaves a trailing ", ". Both teams are
	 * converted with convertPytTeamDTO, so both must be non-null.
	 */
	public static ResponseMatchDTO convertResponseMatchDTO(MatchHeaderStaticVO staticInfo) {
		ResponseMatchDTO matchDTO = new ResponseMatchDTO();
		matchDTO.setMatchId(staticInfo.getMatchId());
		StringBuilder seriesName = new StringBuilder("");
		seriesName.append(staticInfo.getSeries() != null ? staticInfo.getSeries().getSeriesName() : "");
		seriesName.append(staticInfo.getMatchGroup() != null ? (staticInfo.getMatchGroup()) : "");
		matchDTO.setSeriesName(seriesName.toString());
		StringBuilder venue = new StringBuilder("");
		venue.append((staticInfo.getVenue() != null && staticInfo.getVenue().getDescription() != null)
				? staticInfo.getVenue().getDescription() : "");
		venue.append(venue.length() != 0 ? ", " : "");
		// The city code is read only when a venue is set.
		venue.append((staticInfo.getVenue() != null && staticInfo.getVenue().getCityCode() != null
				&& staticInfo.getVenue().getCityCode().getDescription() != null) ? (staticInfo.getVenue().getCityCode()
						.getDescription()) : "");
		matchDTO.setMatchDescription(staticInfo.getMatchDescription());
		matchDTO.setVenue(venue.toString());
		matchDTO.setTeam1(convertPytTeamDTO(staticInfo.getTeam1()));
		matchDTO.setTeam2(convertPytTeamDTO(staticInfo.getTeam2()));
		matchDTO.setStartDateTime(staticInfo.getStartDateTime());
		return matchDTO;
	}

	/**
	 * Copies team name into the full-name field and logo into the image field, plus id and short
	 * name; the team must be non-null.
	 */
	public static PytTeamDTO convertPytTeamDTO(TeamVO teamVO) {
		PytTeamDTO pytTeamDTO = new PytTeamDTO();
		pytTeamDTO.setTeamFullName(teamVO.getTeamName());
		pytTeamDTO.setTeamId(teamVO.getTeamId());
		pytTeamDTO.setTeamImgUrl(teamVO.getLogoUrl());
		pytTeamDTO.setTeamShortName(teamVO.getTeamShortName());
		return pytTeamDTO;
	}

	/**
	 * Copies name, id, logo and short name one-to-one into a TeamDTO; the team must be non-null.
	 */
	public static TeamDTO convertTeamDTO(TeamVO teamVO) {
		TeamDTO teamDTO = new TeamDTO();
		teamDTO.setTeamName(teamVO.getTeamName());
		teamDTO.setTeamId(teamVO.getTeamId());
		teamDTO.setLogoUrl(teamVO.getLogoUrl());
		teamDTO.setTeamShortName(teamVO.getTeamShortName());
		return teamDTO;
	}

	/**
	 * For each scorecard innings, converts the batting and bowling lists and keeps only the first
	 * entry of each along with its ball-by-ball pattern. Returns null when the scorecard map is
	 * empty. The team is decided from that player's id: the batting entry's id if present, else
	 * the bowling entry's, else -1. It is team1 when the id is in team1's squad, otherwise team2,
	 * including the -1 case.
	 */
	public static Map<Integer, PlayerPerformanceDTO> convertPlayerPerformanceDTOMap(MatchScoreCardVO scoreCardVO,
			Map<Long, Map<Long, MatchSquadVO>> squadVOMap) {
		Map<Integer, PlayerPerformanceDTO> playerPerformanceDTOMap = new HashMap<Integer, PlayerPerformanceDTO>();
		if (CollectionUtils.isEmpty(scoreCardVO.getScorecard())) {
			return null;
		}
				Set<Integer> scorecardKeys = scoreCardVO.getScorecard().keySet();
				for (Integer inningNum : scorecardKeys) {
					PlayerPerformanceDTO performanceDTO = new PlayerPerformanceDTO();
					List<BattingItemVO> battingItemVOs = scoreCardVO.getScorecard().get(inningNum).getBattingInnings();
					List<BatsManScoreDTO> battingPerformance = convertBatsManScoreDTO(squadVOMap,
							battingItemVOs, scoreCardVO.getMatchHeader().getStaticInfo());
					performanceDTO.setBattingPerformance(!CollectionUtils.isEmpty(battingPerformance)
							? battingPerformance.get(0) : null);
					performanceDTO
					.setRunsScoringPattern(performanceDTO.getBattingPerformance() != null
					? performanceDTO.getBattingPerformance().getBallByBallScore() : null);
					List<BowlingItemVO> bowlingItemVOs = scoreCardVO.getScorecard().get(inningNum)
							.getBowlingInnings();
					List<BowlerScoreDTO> bowlerPerformance = convertBowlerScoreDTO(squadVOMap, bowlingItemVOs,
							scoreCardVO.getMatchHeader().getStaticInfo());

							performanceDTO.setBowlingPerformance(
									!CollectionUtils.isEmpty(bowlerPerformance) ? bowlerPerformance.get(0) : null);
							performanceDTO
							.setRunsConcedingPattern(performanceDTO.getBowlingPerformance() != null
							? performanceDTO.getBowlingPerformance().getBallByBall() : null);
							Long playerId = (performanceDTO.getBattingPerformance() != null
									? performanceDTO.getBattingPerformance().getBatsmanId()
											: (performanceDTO.getBowlingPerformance() != null
									? performanceDTO.getBowlingPerformance().getBowlerId() : -1));

									Long team1Id = scoreCardVO.getMatchHeader().getStaticInfo() != null
									? scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getTeamId() : -1;
											Long team2Id = scoreCardVO.getMatchHeader().getStaticInfo() != null
											? scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getTeamId() : -1;

											Map<Long, MatchSquadVO> team1Squad = squadVOMap.get(team1Id);
											// The -1 check runs first, so with no entries the
											// squad lookup is skipped and team2 is chosen.
											boolean isTeam1Player = !playerId.equals(new Long(-1))
											&& team1Squad.get(playerId) != null;
											performanceDTO.setTeam(convertTeamDTO(isTeam1Player
											? scoreCardVO.getMatchHeader().getStaticInfo().getTeam1()
													: scoreCardVO.getMatchHeader().getStaticInfo().getTeam2()));
											playerPerformanceDTOMap.put(inningNum, performanceDTO);
				}

		return playerPerformanceDTOMap;
	}

	/**
	 * Turns each integer into its decimal string in order, so [0, 4, 1] gives ["0", "4", "1"]. A
	 * null element becomes the text "null", and a null or empty list gives an empty list.
	 */
	public static List<String> convertListString(List<Integer> ballByBallScore) {
		List<String> runs = new ArrayList<String>();
		for (int i = 0; i < (!CollectionUtils.isEmpty(ballByBallScore) ? ballByBallScore.size() : 0); i++) {
			runs.add(String.valueOf(ballByBallScore.get(i)));
		}
		return runs;
	}

	/**
	 * Builds a new scorecard that holds a header with only static info, a copy of the squads and a
	 * copy of the innings headers. The per-innings scorecards and the header's dynamic info are
	 * not carried over. The match id, description, group, start time, series id and name, and five
	 * fields of each team are copied into new objects. The scorecard and its header, static info
	 * and both teams must be non-null.
	 */
	public static MatchScoreCardVO shadowCopy(MatchScoreCardVO scoreCardVO) {

		MatchScoreCardVO copyScoreCardVO = new MatchScoreCardVO();

		MatchHeaderStaticVO staticVO = new MatchHeaderStaticVO();
		staticVO.setStartDateTime(scoreCardVO.getMatchHeader().getStaticInfo().getStartDateTime());
		staticVO.setMatchDescription(scoreCardVO.getMatchHeader().getStaticInfo().getMatchDescription());
		staticVO.setMatchGroup(scoreCardVO.getMatchHeader().getStaticInfo().getMatchGroup());
		staticVO.setMatchId(scoreCardVO.getMatchHeader().getStaticInfo().getMatchId());

		if (scoreCardVO.getMatchHeader().getStaticInfo().getSeries() != null) {
			SeriesVO seriesVO = new SeriesVO();
			seriesVO.setSeriesId(scoreCardVO.getMatchHeader().getStaticInfo().getSeries().getSeriesId());
			seriesVO.setSeriesName(scoreCardVO.getMatchHeader().getStaticInfo().getSeries().getSeriesName());
			staticVO.setSeries(seriesVO);
		}

		TeamVO team1 = new TeamVO();
		team1.setFlagUrl(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getFlagUrl());
		team1.setLogoUrl(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getLogoUrl());
		team1.setTeamId(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getTeamId());
		team1.setTeamName(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getTeamName());
		team1.setTeamShortName(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getTeamShortName());
		staticVO.setTeam1(team1);

		TeamVO team2 = new TeamVO();
		team2.setFlagUrl(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getFlagUrl());
		team2.setLogoUrl(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getLogoUrl());
		team2.setTeamId(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getTeamId());
		team2.setTeamName(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getTeamName());
		team2.setTeamShortName(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getTeamShortName());
		staticVO.setTeam2(team2);

		// The venue object itself is set on the copy, so changes made through either scorecard's
		// venue are seen by both.
		staticVO.setVenue(scoreCardVO.getMatchHeader().getStaticInfo().getVenue());

		MatchHeaderVO header = new MatchHeaderVO();
		header.setStaticInfo(staticVO);

		copyScoreCardVO.setMatchHeader(header);

		Map<Long, Map<Long, MatchSquadVO>> squadMap = new HashMap<Long, Map<Long, MatchSquadVO>>();

		// Squads are rebuilt player by player with selected squad fields and a new profile holding
		// the listed profile fields. Any field not set here stays at the new object's default.
		if (scoreCardVO.getMatchSquad() != null && scoreCardVO.getMatchSquad().size() != 0) {

			for (Long teamId : scoreCardVO.getMatchSquad().keySet()) {

				Map<Long, MatchSquadVO> squadVOMap = new HashMap<Long, MatchSquadVO>();

				for (Long playerId : scoreCardVO.getMatchSquad().get(teamId).keySet()) {

					MatchSquadVO squadVO = new MatchSquadVO();

					squadVO.setTeamId(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getTeamId());
					squadVO.setInPlayingEleven(scoreCardVO.getMatchSquad().get(teamId).get(playerId).isInPlayingEleven());
					squadVO.setCaptain(scoreCardVO.getMatchSquad().get(teamId).get(playerId).isCaptain());
					squadVO.setViceCaptain(scoreCardVO.getMatchSquad().get(teamId).get(playerId).isViceCaptain());
					squadVO.setBattingPoints(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getBattingPoints());
					squadVO.setBowlingPoints(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getBowlingPoints());
					squadVO.setDebut(scoreCardVO.getMatchSquad().get(teamId).get(playerId).isDebut());
					squadVO.setFieldingPoints(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getFieldingPoints());
					
					
					PlayerProfileVO profile = new PlayerProfileVO();
					
					
					profile.setBattingStyleCode(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getBattingStyleCode());
					profile.setBattingStyleDescription(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getBattingStyleDescription());
					profile.setBowlingStyleCode(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getBowlingStyleCode());
					profile.setBowlingStyleDescription(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getBowlingStyleDescription());
					profile.setPlayerId(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getPlayerId());
					profile.setProfilePicUrl(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getProfilePicUrl());
					profile.setDisplayName(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getDisplayName());
					profile.setFirstName(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getFirstName());
					profile.setRole(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getRole());
					profile.setLastName(scoreCardVO.getMatchSquad().get(teamId).get(playerId).getPlayerProfile().getLastName());
					squadVO.setPlayerProfile(profile);
					squadVOMap.put(playerId, squadVO);
				}
				squadMap.put(teamId, squadVOMap);
			}
			copyScoreCardVO.setMatchSquad(squadMap);

			// Innings headers are copied only inside the non-empty-squad branch, so a scorecard
			// without squads yields a copy without innings headers. Null header entries are
			// dropped.
			if (scoreCardVO.getInningsHeader() != null) {
				Map<Integer, InningsHeaderVO> inningsHeaderVOMap = new HashMap<Integer, InningsHeaderVO>();
				for (Integer key : scoreCardVO.getInningsHeader().keySet()) {
					InningsHeaderVO inningsHeader = scoreCardVO.getInningsHeader().get(key);
					if (inningsHeader != null) {
						InningsHeaderVO tempInningsHeaderVO = new InningsHeaderVO();
						tempInningsHeaderVO.setInningsId(inningsHeader.getInningsId());
						tempInningsHeaderVO.setMatchId(inningsHeader.getMatchId());
						tempInningsHeaderVO.setInningsNo(inningsHeader.getInningsNo());
						tempInningsHeaderVO.setInningsType(inningsHeader.getInningsType());
						tempInningsHeaderVO.setBowlingTeamId(inningsHeader.getBowlingTeamId());
						tempInningsHeaderVO.setBattingTeamId(inningsHeader.getBattingTeamId());
						tempInningsHeaderVO.setLastBallId(inningsHeader.getLastBallId());
						tempInningsHeaderVO.setDeclared(inningsHeader.getDeclared());
						tempInningsHeaderVO.setLastInnings(inningsHeader.getLastInnings());
						tempInningsHeaderVO.setForfeited(inningsHeader.getForfeited());
						tempInningsHeaderVO.setFollowingOn(inningsHeader.getFollowingOn());
						tempInningsHeaderVO.setInProgress(inningsHeader.getInProgress());
						tempInningsHeaderVO.setMinOvers(inningsHeader.getMinOvers());
						tempInningsHeaderVO.setMaxWicketsPerInnings(inningsHeader.getMaxWicketsPerInnings());
						tempInningsHeaderVO.setNeededRuns(inningsHeader.getNeededRuns());
						tempInningsHeaderVO.setWicketsInHand(inningsHeader.getWicketsInHand());
						tempInningsHeaderVO.setBallsRemaining(inningsHeader.getBallsRemaining());
						tempInningsHeaderVO.setLeadByRuns(inningsHeader.getLeadByRuns());
						tempInningsHeaderVO.setRunsAsOfNow(inningsHeader.getRunsAsOfNow());
						tempInningsHeaderVO.setInningsStatus(inningsHeader.getInningsStatus());
						tempInningsHeaderVO.setRevisedOvers(inningsHeader.getRevisedOvers());
						tempInningsHeaderVO.setOversCompleted(inningsHeader.getOversCompleted());
						tempInningsHeaderVO.setDuckworthLewis(inningsHeader.getDuckworthLewis());
						tempInningsHeaderVO.setRevisedTarget(inningsHeader.getRevisedTarget());
						inningsHeaderVOMap.put(key, tempInningsHeaderVO);
					}
				}
				copyScoreCardVO.setInningsHeader(inningsHeaderVOMap);
			}

		}

		return copyScoreCardVO;
	}

	/**
	 * Builds a status line; returns null for a null scorecard. When the status code is 4, the text
	 * is the current innings' status plus " (D/L) " for Duckworth-Lewis, or the toss detail when
	 * no innings is in progress. For any other code, the text starts with the status reason, or
	 * the status description when the reason is blank. When the match result code is 1, a newline
	 * and the current innings status follow, or a newline and the toss detail if no innings is in
	 * progress.
	 */
	public static String getStatus(MatchScoreCardVO scoreCardVO) {
		String status = null;

		if (scoreCardVO != null) {
			StringBuilder builder = new StringBuilder("");

			MatchStatusVO statusVO = scoreCardVO.getMatchHeader() != null
					&& scoreCardVO.getMatchHeader().getDynamicInfo() != null
					? scoreCardVO.getMatchHeader().getDynamicInfo().getStatus() : null;

			CurrentInnings currentInnings = getCurrentInnings(scoreCardVO.getInningsHeader());
			if (statusVO != null && new Long(4).equals(statusVO.getCode())) {
				if (currentInnings != null) {
					// The current innings number came from a key of this same map, so the lookup
					// finds the header that was flagged in progress.
					builder.append(scoreCardVO.getInningsHeader().get(currentInnings.getInningsNum()).getInningsStatus());
					builder.append(currentInnings.isDuckWorthLewis() ? " (D/L) " : "");
				} else {

					builder.append(getTossDetail(scoreCardVO.getMatchHeader()));
				}
			} else {

				String matchReason = scoreCardVO.getMatchHeader() != null
						&& scoreCardVO.getMatchHeader().getDynamicInfo() != null
						? scoreCardVO.getMatchHeader().getDynamicInfo().getStatusReason() : null;

				builder.append(!StringUtils.isNullOrWhitespace(matchReason) ? matchReason
						: (statusVO != null ? statusVO.getDescription() : ""));

				MatchResultTypeVO matchResult = scoreCardVO.getMatchHeader() != null
						&& scoreCardVO.getMatchHeader().getDynamicInfo() != null
						? scoreCardVO.getMatchHeader().getDynamicInfo().getMatchResult() : null;

				// The empty branch means that any result other than code 1, or a missing result,
				// leaves only the reason or description text.
				if (!(matchResult != null && matchResult.getCode() != null && new Long(1).equals(matchResult.getCode()))) {

				} else {
					if (currentInnings != null) {
						// The case-insensitive comparison stops the innings status from being
						// shown twice when the reason text is the same status. Example: reason
						// "Innings break" and innings status "innings break" give just "Innings
						// break".
						if (!(builder.toString())
								.equalsIgnoreCase(scoreCardVO.getInningsHeader().get(currentInnings.getInningsNum())
										.getInningsStatus())) {
							builder.append("\n");
							builder.append(scoreCardVO.getInningsHeader().get(currentInnings.getInningsNum())
									.getInningsStatus());
							builder.append(currentInnings.isDuckWorthLewis() ? " (D/L) " : "");
						}
					} else {
						builder.append("\n");
						builder.append(getTossDetail(scoreCardVO.getMatchHeader()));
					}
				}
			}
			status = builder.toString();
		}
		return status;
	}

	/**
	 * Returns "Toss : <short name>, decided to bat|bowl", or an empty string when the toss winner
	 * id is null or equals 1. The winner's name is team1's short name when the id equals team1's,
	 * and team2's for any other id. The decision "2" reads as bat and anything else, null
	 * included, as bowl. Example: winner equal to team1's id, team1 short name "ABC" and decision
	 * "2" give "Toss : ABC, decided to bat".
	 */
	public static String getTossDetail(MatchHeaderVO headerVO) {
		Long tossWonTeamId = headerVO != null && headerVO.getDynamicInfo() != null
				&& headerVO.getDynamicInfo().getTossWonByTeamId() != null
						? headerVO.getDynamicInfo().getTossWonByTeamId() : null;

				Long team1Id = (headerVO != null && headerVO.getStaticInfo() != null && headerVO.getStaticInfo() != null
						&& headerVO.getStaticInfo().getTeam1() != null
						? headerVO.getStaticInfo().getTeam1().getTeamId() : -1);

				Long team2Id = (headerVO != null && headerVO.getStaticInfo() != null && headerVO.getStaticInfo() != null
						&& headerVO.getStaticInfo().getTeam2() != null
						? headerVO.getStaticInfo().getTeam2().getTeamId() : -1);

				String tossDecision = headerVO != null && headerVO.getDynamicInfo() != null
						&& headerVO.getDynamicInfo().getTossDecision() != null
								? headerVO.getDynamicInfo().getTossDecision() : null;
						String tossWonTeamDetails = (tossWonTeamId == null || new Long(1).equals(tossWonTeamId))
								? ""
										: ("Toss : "
												+ (tossWonTeamId.equals(team1Id)
												? ((headerVO != null && headerVO.getStaticInfo() != null
												&& headerVO.getStaticInfo() != null
												&& headerVO.getStaticInfo().getTeam1() != null)
												? headerVO.getStaticInfo().getTeam1().getTeamShortName() : "")
												: ((headerVO != null && headerVO.getStaticInfo() != null
												&& headerVO.getStaticInfo() != null
												&& headerVO.getStaticInfo().getTeam2() != null)
												? headerVO.getStaticInfo().getTeam2().getTeamShortName() : "")) + ", "
														+ "decided to " + ((tossDecision != null && "2".equals(tossDecision)) ? "bat"
														: "bowl") + "");

						return tossWonTeamDetails;
	}

	/**
	 * Returns the team batting in the given innings, or null when the scorecard is null, its
	 * header map is empty or that innings is missing. Team1 is returned when its id equals the
	 * batting team id. In every other case team2 is returned, which can be null when the static
	 * info is absent. Logs the innings number and both teams through CommonUtils.
	 */
	public static TeamVO getTeamVOByInningsNum(Integer inningsNum, MatchScoreCardVO scoreCardVO) {
		TeamVO vo = null;
		CommonUtils.logStatus("scoreCardVO", "getTeamVOByInningsNum : inningsNum" + inningsNum);
		if (scoreCardVO != null && (scoreCardVO != null && !CollectionUtils.isEmpty(scoreCardVO.getInningsHeader()))) {
			Long battingTeamId = scoreCardVO.getInningsHeader().get(inningsNum) != null
					? scoreCardVO.getInningsHeader().get(inningsNum).getBattingTeamId() : null;
					if (battingTeamId != null) {
						TeamVO team1 = scoreCardVO.getMatchHeader() != null
								&& scoreCardVO.getMatchHeader().getStaticInfo() != null
								? scoreCardVO.getMatchHeader().getStaticInfo().getTeam1() : null;
								TeamVO team2 = scoreCardVO.getMatchHeader() != null
										&& scoreCardVO.getMatchHeader().getStaticInfo() != null
										? scoreCardVO.getMatchHeader().getStaticInfo().getTeam2() : null;
										CommonUtils.logStatus("scoreCardVO",
												"battingTeamId : " + team1 + "\n" + team2);
										vo = (team1 != null && battingTeamId.equals(team1.getTeamId())) ? team1 : team2;
					}
		}
		return vo;
	}

	/**
	 * Returns false for status codes 14, 15 and 20 and true for any other code, including null;
	 * the status object itself must be non-null.
	 */
	public static boolean isLeaderBoardDataShow(MatchStatusVO matchStatus) {
		return !((new Long(14).equals(matchStatus.getCode())) || (new Long(15).equals(matchStatus.getCode()))
				|| (new Long(20).equals(matchStatus.getCode())));
	}

	/**
	 * Builds one score string per batting team, reading innings keys 1 to size. Wickets are the
	 * maximum minus wickets in hand, each defaulting to 0. The overs label uses the revised overs
	 * when the Duckworth-Lewis flag is true, otherwise the minimum overs. Example: 250 runs, max
	 * 10, 3 in hand, 50.0 overs completed and a 50-over minimum give "250/7\n(50.0 / 50) ov". A
	 * null or empty map gives an empty score map.
	 */
	public static ScoreVO getScore(Map<Integer, InningsHeaderVO> inningsBriefScores) {

		ScoreVO scores = new ScoreVO();
		Map<Long, String> inningScoreMap = new HashMap<Long, String>();
		for (int i = 0; i < (!CollectionUtils.isEmpty(inningsBriefScores) ? inningsBriefScores.size() : 0);
				i++) {
			InningsHeaderVO inningsHeaderVO = inningsBriefScores.get(i + 1);
			// Each header is checked for null here, but the batting team id lookups below read it
			// directly, so every key from 1 to size must hold a header.
			int teamWicketsInHand = inningsHeaderVO != null && inningsHeaderVO.getWicketsInHand() != null
					? inningsHeaderVO.getWicketsInHand() : 0;
					int teamWicketsPerInnings = inningsHeaderVO != null && inningsHeaderVO.getMaxWicketsPerInnings() != null
							? inningsHeaderVO.getMaxWicketsPerInnings() : 0;
							int teamWickets = (inningsHeaderVO != null
							? (teamWicketsPerInnings - teamWicketsInHand) : 0);
							String revisedOvers = inningsHeaderVO != null
							? (inningsHeaderVO.getDuckworthLewis() ? (inningsHeaderVO.getRevisedOvers() + "")
									: (inningsHeaderVO.getMinOvers() + "")) : "";
									StringBuilder teamScore = new StringBuilder("");
									// a team's earlier innings score comes first, joined by " & "
									if (inningScoreMap.get(inningsHeaderVO.getBattingTeamId()) != null) {
										teamScore.append(inningScoreMap.get(inningsHeaderVO.getBattingTeamId()));
										teamScore.append("\n & \n");
									}
									teamScore.append(inningsHeaderVO != null
											? (inningsHeaderVO.getRunsAsOfNow() + "/" + teamWickets + "\n" + "(" + inningsHeaderVO.getOversCompleted()
											+ " / " + revisedOvers + ") ov") : "-/-" + "\n");
									// Storing the combined string under the batting team id lets a
									// later innings of the same team find and prepend it.
									inningScoreMap.put(inningsHeaderVO.getBattingTeamId(), teamScore.toString());
		}
		scores.setInningScoreMap(inningScoreMap);
		return scores;
	}

}
