/*
 * Converts between the server's fantasy-team data and the pick-your-team screen state, and wraps
 * the service calls that load and save a team. constructPytDo turns a FantasyTeamVO into a PytDO
 * whose players live in a LongSparseArray keyed by player id. It first adds every squad player as
 * unselected in group "none", then marks the user's saved players with their role and group. The
 * grouping helpers read and write the static PlayerSelectionActivity.pytDO and
 * selectedPlayerIDList, so those must be populated first. constructPytSelectedDTO and
 * createPytTeam turn the selection back into a FantasyTeamVO for PytService.
 */
package com.zalrevo.kriket.app.pickyourteam;

import android.support.v4.util.LongSparseArray;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.newdomain.FantasyTeamVO;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.zalrevo.kriket.app.newdomain.PlayerProfileVO;
import com.zalrevo.kriket.app.newdomain.UserFantasyTeamVO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.PytDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.PytPlayerSelectedDetailsDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.pytConstant;
import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytPlayerDTO;
import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytPlayerSelectedDTO;
import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytSelectedDTO;
import com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionActivity;
import com.zalrevo.kriket.app.services.PytService;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mostly static helpers; only filterByRole and getPerformance need an instance.
 */
public class PytController {

    /**
     * Scratch slot that filterByRole overwrites with the current sparse-array key on every loop
     * step, so it holds the last key visited after a call.
     */
    Long key;

    /**
     * Returns null when fantasyTeamVO is null. Otherwise it builds the player array in two passes,
     * adding all squad players and then marking the selected ones. Boost count falls back to 0
     * when the server sends none.
     */
    public static PytDO constructPytDo(FantasyTeamVO fantasyTeamVO, PytTeamDTO team1, PytTeamDTO team2, Long matchId){
        PytDO pdo = null;
        if(fantasyTeamVO != null) {

            UserFantasyTeamVO userTeamVO = fantasyTeamVO.getUserTeam();

            LongSparseArray<PytPlayerSelectedDetailsDO> pytPlayerSelectedDetailsDOSparseArray = new LongSparseArray<>();
            // Null here means the VO had no match squad; the array then stays empty, and
            // updateSelectedPlayersGroup has nothing to mark.
            Map<Long, PytPlayerDTO> playersMap = constructPytPlayerDTO(fantasyTeamVO);

            if (playersMap != null){
                for (Long playerKey: playersMap.keySet()) {

                    // Every player starts unselected, so selectedRole below always resolves to
                    // NONE_ROLE_STR; updateSelectedPlayersGroup sets the real selection, role and
                    // group afterwards.
                    boolean isPlayerSelected = false;

                        PytPlayerDTO player = playersMap.get(playerKey);
                        // Only a profile role equal to WICKETKEEPER_BATSMAN_STR sets this flag;
                        // filterByRole uses it to also list such players under the batsman role.
                        boolean hasDualRole = pytConstant.WICKETKEEPER_BATSMAN_STR.equals(player.getPlayerRole());
                        String selectedRole = isPlayerSelected ? player.getPlayerRoleSelectedAs() : pytConstant.NONE_ROLE_STR;

                        // The group literal "none" marks a player with no group yet;
                        // getPlayerGroupMap looks for exactly this value to decide who still needs
                        // one.
                        pytPlayerSelectedDetailsDOSparseArray.put(player.getPlayerId(),
                                new PytPlayerSelectedDetailsDO(player, isPlayerSelected, hasDualRole, selectedRole, "none"));
                }
            }

            // Must run after the array is filled, because it only updates entries that already
            // exist; saved ids absent from the squad are skipped.
            updateSelectedPlayersGroup(fantasyTeamVO, pytPlayerSelectedDetailsDOSparseArray);
            String boostStatus = getBoostStatus(userTeamVO);


            pdo = new PytDO(matchId,
                    team1,
                    team2,
                    pytPlayerSelectedDetailsDOSparseArray,
                            (fantasyTeamVO.getBoostsRemaining() != null ? fantasyTeamVO.getBoostsRemaining().intValue() : 0),
                    fantasyTeamVO.getClosesInTimerSeconds(),
                    boostStatus);
        }
        return pdo;
    }


    /**
     * For every id in the user's saved groups that exists in the array, sets selected=true, the
     * role it was picked as, and its group. Example: if player 7 is the saved wicket keeper, it
     * becomes WICKETKEEPER_STR whatever its profile says. A non-keeper WICKETKEEPER_BATSMAN_STR
     * player becomes BATSMAN_STR. Anyone else keeps the profile role.
     */
    private static void updateSelectedPlayersGroup(FantasyTeamVO fantasyTeamVO, LongSparseArray<PytPlayerSelectedDetailsDO> pytPlayerSelectedDetailsDOSparseArray){


        UserFantasyTeamVO userTeamVO = fantasyTeamVO.getUserTeam();

        CommonUtils.logStatus("PYT DETAILS : ", "" + fantasyTeamVO);

        // Without a user team or saved groups nothing is marked, so every player stays unselected
        // with group "none".
        if(userTeamVO != null && null != userTeamVO.getPlayersGroup() && pytPlayerSelectedDetailsDOSparseArray != null) {

            Map<Long, MatchSquadVO> matchSquadVOMap = new HashMap<>();

            Long wicketKeeperId =   userTeamVO.getWicketKeeper();
            // Flattens the per-team squads into one map keyed by player id, so a role can be
            // looked up without knowing the player's team. An id present under two teams keeps the
            // later team's entry.
            for(Long teamKey : fantasyTeamVO.getMatchSquad().keySet()) {
                matchSquadVOMap.putAll(fantasyTeamVO.getMatchSquad().get(teamKey));
            }

            Map<String, List<Long>> playersGroupMap = userTeamVO.getPlayersGroup();

            for (String grpKey : playersGroupMap.keySet()) {
                for (Long playerIDKey : playersGroupMap.get(grpKey)) {
                    if (pytPlayerSelectedDetailsDOSparseArray.get(playerIDKey) != null) {
                        pytPlayerSelectedDetailsDOSparseArray.get(playerIDKey).setPlayerSelected(true);
                        String playerRole = matchSquadVOMap.get(playerIDKey).getPlayerProfile().getRole();
                        PytPlayerSelectedDetailsDO ppsddo = pytPlayerSelectedDetailsDOSparseArray.get(playerIDKey);
                        if(wicketKeeperId.equals(playerIDKey)){

                            playerRole = pytConstant.WICKETKEEPER_STR;

                        }else if (playerRole.equals(pytConstant.WICKETKEEPER_BATSMAN_STR)){

                            playerRole = pytConstant.BATSMAN_STR;
                        }

                        ppsddo.setPlayerRoleSelectedAs(playerRole);
                        // The stored group key is translated through Constants.GRP_KEY_MAP into
                        // the group name kept on the player.
                        pytPlayerSelectedDetailsDOSparseArray.get(playerIDKey).setPlayerGroup(Constants.GRP_KEY_MAP.get(grpKey));
                    }
                }

            }
        }
    }

    /**
     * Returns null when the VO has no match squad. Otherwise it returns a map keyed by player id,
     * skipping squad entries with no profile; a repeated id overwrites the earlier DTO.
     */
    private static Map<Long, PytPlayerDTO> constructPytPlayerDTO(FantasyTeamVO fantasyTeamVO){

        Map<Long, Map<Long, MatchSquadVO>> matchSquadMap = fantasyTeamVO.getMatchSquad();
        Long wicketKeeperId = null;
        if(fantasyTeamVO.getUserTeam() != null) {

            wicketKeeperId = fantasyTeamVO.getUserTeam().getWicketKeeper();
        }

        if(matchSquadMap != null){
            List<MatchSquadVO> matchSquadVOList = new ArrayList<>();
            for (Long teamKey : matchSquadMap.keySet()) {

                matchSquadVOList.addAll(matchSquadMap.get(teamKey).values());
            }

            Map<Long,PytPlayerDTO> map = new HashMap<Long, PytPlayerDTO>();


            PytPlayerDTO pytPlayerDTO ;
            for (MatchSquadVO playerFromMatchSquad : matchSquadVOList) {
                pytPlayerDTO = new PytPlayerDTO();

                if(playerFromMatchSquad != null && playerFromMatchSquad.getPlayerProfile() != null) {
                    PlayerProfileVO playerProfileVO = playerFromMatchSquad.getPlayerProfile();

                    pytPlayerDTO.setPlayerId(playerProfileVO.getPlayerId());

                    pytPlayerDTO.setPlayerName(playerProfileVO.getDisplayName());
                    pytPlayerDTO.setPlayerRole(playerProfileVO.getRole());

                    // Form is not filled from the squad data.
                    pytPlayerDTO.setPlayerForm(null);
                    pytPlayerDTO.setPlayerTeamId(playerFromMatchSquad.getTeamId());
                    // Only the user's saved wicket keeper keeps its profile role here; all others
                    // get NONE_ROLE_STR until updateSelectedPlayersGroup runs.
                    if(wicketKeeperId != null && wicketKeeperId.equals(playerProfileVO.getPlayerId())){
                        pytPlayerDTO.setPlayerRoleSelectedAs(playerProfileVO.getRole());
                    }else{
                        pytPlayerDTO.setPlayerRoleSelectedAs(pytConstant.NONE_ROLE_STR);
                    }
                    pytPlayerDTO.setPlayerUrl(playerProfileVO.getProfilePicUrl());
                    pytPlayerDTO.setIsInPlayingXI(playerFromMatchSquad.isInPlayingEleven());

                    map.put(playerProfileVO.getPlayerId(), pytPlayerDTO);
                }
            }
            return map;
        }
        return null;

    }

    /**
     * A missing team or missing status both fall back to the localized R.string.boost_no text.
     */
    private static String getBoostStatus(UserFantasyTeamVO fantasyUserTeam){
        return (fantasyUserTeam == null || fantasyUserTeam.getBoostStatus() == null) ? MyApp.getStringValue(R.string.boost_no) : fantasyUserTeam.getBoostStatus();
    }

    /*
    Method to filter the players by player role(batsman, bowler etc)
    @param Player role
    @param Player detail Do
    @return filteredList
     */
    public LongSparseArray<PytPlayerSelectedDetailsDO> filterByRole(String roleType, LongSparseArray<PytPlayerSelectedDetailsDO> pytPlayerSelectedDetailsDOLongSparseArray){
        // A new array is returned on each call, but it holds the same detail objects as the input,
        // so changes made through either are seen in both. A wicket-keeper request collects both
        // pure keepers and WICKETKEEPER_BATSMAN_STR players. Other roles match exactly, and a
        // batsman request also adds dual-role keeper-batsmen, so such a player appears in both
        // lists.
        LongSparseArray<PytPlayerSelectedDetailsDO> pytPlayerSparseArrayByRole = new LongSparseArray<>();
        if(roleType.equals(pytConstant.WICKETKEEPER_STR)){
            for (int index = 0; index < pytPlayerSelectedDetailsDOLongSparseArray.size(); index++) {
                key = pytPlayerSelectedDetailsDOLongSparseArray.keyAt(index);
                PytPlayerDTO pytPlayerDto =  pytPlayerSelectedDetailsDOLongSparseArray.get(key).getPlayer();
                if((pytPlayerDto.getPlayerRole().equals(pytConstant.WICKETKEEPER_STR) || pytPlayerDto.getPlayerRole().equals(pytConstant.WICKETKEEPER_BATSMAN_STR))){
                    pytPlayerSparseArrayByRole.put(pytPlayerDto.getPlayerId(), pytPlayerSelectedDetailsDOLongSparseArray.get(key));
                }
            }
        }else{
            for (int index = 0; index < pytPlayerSelectedDetailsDOLongSparseArray.size(); index++) {
                key = pytPlayerSelectedDetailsDOLongSparseArray.keyAt(index);
                PytPlayerDTO pytPlayerDto =  pytPlayerSelectedDetailsDOLongSparseArray.get(key).getPlayer();
                if(pytPlayerDto.getPlayerRole().equals(roleType)){
                    pytPlayerSparseArrayByRole.put(pytPlayerDto.getPlayerId(), pytPlayerSelectedDetailsDOLongSparseArray.get(key));
                }else if(pytPlayerSelectedDetailsDOLongSparseArray.get(key).hasDualRole() &&
                         pytPlayerDto.getPlayerRole().equals(pytConstant.WICKETKEEPER_BATSMAN_STR) &&
                         roleType.equals(pytConstant.BATSMAN_STR)){
                    pytPlayerSparseArrayByRole.put(pytPlayerDto.getPlayerId(), pytPlayerSelectedDetailsDOLongSparseArray.get(key));
                }
            }
        }
        return pytPlayerSparseArrayByRole;
    }

    /**
     * With no saved groups, it returns null and sets both first-navigation flags to true.
     * Otherwise it returns all saved ids flattened in the map's iteration order and clears both
     * flags. Callers therefore also change PlayerSelectionActivity navigation state.
     */
    public static List<Long> constructSelectedPlayersList(UserFantasyTeamVO userTeamVO) {
        List<Long> list = null;
        if (userTeamVO == null || userTeamVO.getPlayersGroup() == null) {
            PlayerSelectionActivity.isFirstNavigation_Frag1to2 = true;
            PlayerSelectionActivity.isFirstNavigation_To_Frag3 = true;
            return list;
        }
        list = new ArrayList<Long>();

        for(String groupKey : userTeamVO.getPlayersGroup().keySet()) {
            List<Long> playerIds = userTeamVO.getPlayersGroup().get(groupKey);
            list.addAll(playerIds);
        }
        PlayerSelectionActivity.isFirstNavigation_Frag1to2 = false;
        PlayerSelectionActivity.isFirstNavigation_To_Frag3 = false;
        return list;
    }



    /**
     * Each id must exist in PlayerSelectionActivity.pytDO's players; the group is written onto the
     * existing detail objects in place.
     */
    public static void updatePytDo(String playerGroup, List<Long> groupPlayerIDs){
        for(Long playerID:groupPlayerIDs){
            PlayerSelectionActivity.pytDO.getPlayers().get(playerID).setPlayerGroup(playerGroup);
        }
    }

    /**
     * Copies selectedPlayerIDList entries from start inclusive to end exclusive, so the list must
     * hold at least end ids.
     */
    public static List<Long> constructPlayerIdsGroupList(int start,int end){
        List<Long> groupPlayerIds = new ArrayList<Long>();
        for(int index =start;index<end;index++){
            groupPlayerIds.add(PlayerSelectionActivity.selectedPlayerIDList.get(index));
        }
        return groupPlayerIds;
    }

    /*
    Initial Construction od the player goup map with player ids
     */

    public static Map<String, List<Long>> getDefaultPlayerGroupMap(){
        // Slices selectedPlayerIDList by position: the first ELITE_COUNT ids go to elite, the next
        // PREMIUM_COUNT to premium, and the rest up to TOTAL_TEAM_MAX_COUNT to standard. For
        // instance, with counts 2 and 3 and a total of 11, indices 0–1, 2–4 and 5–10 form the
        // groups. The LinkedHashMap keeps the order elite, premium, standard, and each player's
        // group is written back into pytDO.
        Map<String, List<Long>> playerGroupMap = Collections.synchronizedMap(new LinkedHashMap<>());

        //Construct the elite group
        List<Long> elitePlayerIds = constructPlayerIdsGroupList(0,pytConstant.ELITE_COUNT);
        playerGroupMap.put("elite",elitePlayerIds);
        updatePytDo("elite", elitePlayerIds);



       //Construct the premium group
        List<Long> premiumPlayerIds = constructPlayerIdsGroupList(pytConstant.ELITE_COUNT,pytConstant.ELITE_COUNT + pytConstant.PREMIUM_COUNT);
        playerGroupMap.put("premium",premiumPlayerIds);
        updatePytDo("premium", premiumPlayerIds);


        //Construct the standard group
        List<Long> standardPlayerIds = constructPlayerIdsGroupList(pytConstant.ELITE_COUNT + pytConstant.PREMIUM_COUNT,pytConstant.TOTAL_TEAM_MAX_COUNT);
        playerGroupMap.put("standard",standardPlayerIds);
        updatePytDo("standard", standardPlayerIds);


        return playerGroupMap;

    }

    /**
     * Keeps the groups already assigned to selected players and fills the rest. Pass one counts
     * selected players already in elite, premium or standard. Pass two walks selectedPlayerIDList
     * and puts each player still in "none" into the first group below its cap, in the order elite,
     * premium, standard. Example: with 1 elite of 2 and 3 premium of 3 already placed, the next
     * two "none" players go to elite and then standard. Players left when every group is full keep
     * "none" and are absent from the result.
     */
    public static Map<String, List<Long>> getPlayerGroupMap() {

        Map<String, List<Long>> playerGroupMap = Collections.synchronizedMap(new LinkedHashMap<>());
        List<Long> elitePlayerIds = new ArrayList<>();
        List<Long> premiumPlayerIds = new ArrayList<>();
        List<Long> standardPlayerIds = new ArrayList<>();;
        int selectedElite = 0;
        int selectedPremium = 0;
        int selectedStandard = 0;

        for (int index = 0; index < PlayerSelectionActivity.pytDO.getPlayers().size(); index++) {
            Long playerId = PlayerSelectionActivity.pytDO.getPlayers().keyAt(index);
            PytPlayerSelectedDetailsDO pytPlayerSelectedDetailsDO = PlayerSelectionActivity.pytDO.getPlayers().get(playerId);
            if(pytPlayerSelectedDetailsDO != null && pytPlayerSelectedDetailsDO.isPlayerSelected()){

                // Selected players must carry a non-null group; a group name other than the three
                // listed is neither counted nor returned.
                if (pytPlayerSelectedDetailsDO.getPlayerGroup().equals("elite")) {
                    selectedElite += 1;
                    elitePlayerIds.add(playerId);
                } else if (pytPlayerSelectedDetailsDO.getPlayerGroup().equals("premium")) {
                    selectedPremium += 1;
                    premiumPlayerIds.add(playerId);
                } else if (pytPlayerSelectedDetailsDO.getPlayerGroup().equals("standard")) {
                    selectedStandard += 1;
                    standardPlayerIds.add(playerId);
                }
            }
        }


        // Ids no longer present in pytDO are skipped; the counts from pass one carry on here, so
        // existing members use up a group's slots first.
        for (Long playerId : PlayerSelectionActivity.selectedPlayerIDList) {
            if (PlayerSelectionActivity.pytDO.getPlayers().get(playerId) != null) {
                if ((PlayerSelectionActivity.pytDO.getPlayers().get(playerId)).getPlayerGroup().equals("none")) {
                    if (selectedElite < pytConstant.ELITE_COUNT) {
                        elitePlayerIds.add(playerId);
                        selectedElite += 1;
                    }else if (selectedPremium < pytConstant.PREMIUM_COUNT) {
                        premiumPlayerIds.add(playerId);
                        selectedPremium += 1;
                    } else if (selectedStandard < pytConstant.STANDARD_COUNT) {
                        standardPlayerIds.add(playerId);
                        selectedStandard += 1;
                    }

                }
            }
        }
        playerGroupMap.put("elite",elitePlayerIds);
        updatePytDo("elite", elitePlayerIds);

        playerGroupMap.put("premium",premiumPlayerIds);
        updatePytDo("premium", premiumPlayerIds);

        playerGroupMap.put("standard",standardPlayerIds);
        updatePytDo("standard", standardPlayerIds);

        return playerGroupMap;

    }


    /**
     * Returns null only for a null pytDO. Otherwise it lists the selected players in the sparse
     * array's ascending id order, each with the role picked and the group.
     */
    private static List<PytPlayerSelectedDTO> constructPytPlayerSelectedDTO(PytDO pytDO){
        List<PytPlayerSelectedDTO> list = null;
        if(pytDO != null){
            list = new ArrayList<PytPlayerSelectedDTO>();
            for(int index =0;index < pytDO.getPlayers().size();index++){
                Long playerID = pytDO.getPlayers().keyAt(index);
                PytPlayerSelectedDetailsDO  pytPlayerSelectedDetailsDO = pytDO.getPlayers().get(playerID);
                if(pytPlayerSelectedDetailsDO != null && pytPlayerSelectedDetailsDO.isPlayerSelected()){
                    list.add(new PytPlayerSelectedDTO(playerID,pytPlayerSelectedDetailsDO.getPlayerRoleSelectedAs(),pytPlayerSelectedDetailsDO.getPlayerGroup()));
                }
            }
        }

        return list;
    }

    /**
     * pytDO must be non-null here because its match id and boost status are read directly.
     */
    public static PytSelectedDTO constructPytSelectedDTO(PytDO pytDO) {
        List<PytPlayerSelectedDTO> pytPlayerSelectedDTOs = constructPytPlayerSelectedDTO(pytDO);
        return new PytSelectedDTO(pytDO.getMatchId(), pytPlayerSelectedDTOs, pytDO.getBoostStatus());
    }


    //Call webservice to get the fantasy team details
    public static ResponseApp getFantasyTeam(Long matchId, Integer pytUserTeamId, int pytType){
        // The service result replaces this object on success. On failure this default carries a
        // code telling the cause: "SESSION EXPIRED" for KriketException, "ENETUNREACH" for network
        // down and "ECONNREFUSED" for server down, each with the exception message.
        ResponseApp response = new ResponseApp();
        PytService pytService = new PytService();
        try {
            response = pytService.getFantasyTeam(matchId, pytUserTeamId,  pytType);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    //Call webservice to create a fantasy team
    public static ResponseDTO createPytTeam(PytSelectedDTO pytSelectedDTO, Integer pytTeamId, int pytType, Boolean isCloneTeam) {
        PytService pytService = new PytService();
        // Unlike getFantasyTeam, each failure puts the exception message into the response code
        // and prints no stack trace. Example: a null pytSelectedDTO makes constructFantasyTeamVO
        // throw before getMatchId runs, giving the response code "pytSelectedDTO is null".
        ResponseDTO response =new ResponseDTO();
        try {
            FantasyTeamVO fantasyTeamVO = constructFantasyTeamVO(pytSelectedDTO);
            response = pytService.createPytTeam(fantasyTeamVO, pytSelectedDTO.getMatchId(), pytTeamId, pytType, isCloneTeam);
        } catch (KriketException e) {
            response.setResponseCode(e.getMessage());
        } catch (ServerDownException e) {
            response.setResponseCode(e.getMessage());
        } catch (NetworkDownException e) {
            response.setResponseCode(e.getMessage());
        }
        return response;
    }

    /**
     * Rebuilds the saved-team shape from the selection. Ids are split by group name into lists
     * stored under the keys "e", "p" and "s", and players with any other group are dropped. The
     * wicket keeper is the last selected player whose role is WICKETKEEPER_STR, or null if there
     * is none.
     */
    private static FantasyTeamVO constructFantasyTeamVO(PytSelectedDTO pytSelectedDTO) throws KriketException {

        if(pytSelectedDTO == null)
        {
            throw new KriketException("pytSelectedDTO is null");
        }

        Long wicketKeeperId =  null;
        Long matchId = pytSelectedDTO.getMatchId();
        String boostSelectedStatus = pytSelectedDTO.getBoostStatus();
        // All three keys are always present, even when a group's list is empty.
        Map<String, List<Long>> players = new HashMap<>();
        List<Long> elitePlayers = new ArrayList<>();
        List<Long> premiumPlayers = new ArrayList<>();
        List<Long> standardPlayers = new ArrayList<>();
        for( PytPlayerSelectedDTO pytPlayerDTO :  pytSelectedDTO.getSelectedPlayers()) {
            if(pytPlayerDTO.getPlayerRole().equals(pytConstant.WICKETKEEPER_STR)) {
                wicketKeeperId = pytPlayerDTO.getPlayerId();
            }
            if(pytPlayerDTO.getPlayerGroup().equals("elite"))  {
                elitePlayers.add(pytPlayerDTO.getPlayerId());
            }else if(pytPlayerDTO.getPlayerGroup().equals("premium")) {
                premiumPlayers.add(pytPlayerDTO.getPlayerId());
            }else if(pytPlayerDTO.getPlayerGroup().equals("standard"))  {
                standardPlayers.add(pytPlayerDTO.getPlayerId());
            }
        }

        players.put("e", elitePlayers);
        players.put("p", premiumPlayers);
        players.put("s", standardPlayers);

        FantasyTeamVO fantasyTeamVO = new FantasyTeamVO();
        UserFantasyTeamVO userTeam = new UserFantasyTeamVO();
        userTeam.setMatchId(matchId);
        userTeam.setWicketKeeper(wicketKeeperId);
        userTeam.setPlayersGroup(players);
        userTeam.setBoostStatus(boostSelectedStatus);

        fantasyTeamVO.setUserTeam(userTeam);
        return fantasyTeamVO;
    }

    //Call webservice to get the player performance
    public ResponseApp getPerformance(Long matchId) {
        // Same fallback pattern as getFantasyTeam, except a session failure sets the message "99",
        // and network or server failures set only the code, leaving the message unset.
        ResponseApp response = new ResponseApp();
        PytService pytService = new PytService();
        try {
            response = pytService.getPerformanceService(matchId);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg("99");
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
        }
        return response;
    }


}
