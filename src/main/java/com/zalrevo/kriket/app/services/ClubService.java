/*
 * Builds club, team and leaderboard URLs from base addresses in PropertiesUtils and passes them to
 * KriketServiceClientNew, which adds the android flag and bearer token and maps failures to
 * exceptions. Most methods make a body-less call through getData, with the HTTP verb (GET, PUT,
 * DELETE or POST) choosing the server action. createClub and joinClub send a request body instead.
 * getStaticInfo and getMatchDynamicHeader use KriketServiceClient.getData, which returns a string,
 * and wrap that string in a DTO themselves. The class has no fields, so no state is shared between
 * calls.
 */
package com.zalrevo.kriket.app.services;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.TransactionDetailsVO;
import com.zalrevo.kriket.app.restclient.KriketServiceClient;
import com.zalrevo.kriket.app.restclient.KriketServiceClientNew;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.PropertiesUtils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

public class ClubService {

    /**
     * Requests GET {matchUrl}/{matchId}/teamswithclubs; for matchId 42 the path ends in
     * /42/teamswithclubs.
     */
    public ResponseDTO getTeamsByMatchId(Long matchId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeamsByClubs = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        sb.append("/teamswithclubs");
        responseTeamsByClubs = KriketServiceClientNew.getData(sb.toString(), HttpMethod.GET);
        return responseTeamsByClubs;
    }

    /**
     * Posts to {matchUrl}/{matchId}/club. A reply other than 201 surfaces as a KriketException
     * from the client.
     */
    public ResponseDTO createClub(Long matchId, ClubVO selectedPublicClub) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeam = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        sb.append("/club");
        responseTeam = KriketServiceClientNew.createClub(selectedPublicClub, sb.toString(), HttpMethod.POST);
        CommonUtils.logStatus("Ser  :: " + responseTeam);
        return responseTeam;

    }

    /**
     * Sends its values in a payment-details body rather than in the URL. udf1 carries memberId,
     * and udf2 joins four values with colons. For matchId 7, clubId "c9", poolCode "p1" and
     * currentTeamId 3, udf2 is "7:c9:p1:3". A null currentTeamId is written as "null" by string
     * concatenation.
     */
    public ResponseDTO joinClub(Long matchId, String clubId, String poolCode, String memberId, Integer currentTeamId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeam = new ResponseDTO();

        // The join URL comes from its own property and gets no match or club path segments.
        StringBuilder sb = new StringBuilder("" + PropertiesUtils.getJoinClubUrl());
        TransactionDetailsVO joinClubVO = new TransactionDetailsVO();
        Map<String, String> transMap = new HashMap<>();
        transMap.put("udf1", memberId);
        transMap.put("udf2", (matchId + ":" + clubId + ":" + poolCode + ":" + currentTeamId));
        joinClubVO.setPaymentInfoMap(transMap);
        responseTeam = KriketServiceClientNew.joinClub(joinClubVO, sb.toString(), HttpMethod.POST);
        CommonUtils.logStatus("Ser  :: " + responseTeam);
        return responseTeam;

    }

    /**
     * Sends a PUT with no body, so both team ids travel only in the path. Moving club c9 from team
     * 2 to team 5 ends the URL with /club/c9/team/2/5.
     */
    public ResponseDTO changeClubTeam(Long matchId, Integer fromTeamId, Integer toTeamId, String clubId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeam = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        sb.append("/club/" + clubId);
        sb.append("/team/" + fromTeamId);

        sb.append("/" + toTeamId);
        responseTeam = KriketServiceClientNew.getData(sb.toString(), HttpMethod.PUT);
        CommonUtils.logStatus("Ser  :: " + responseTeam);
        return responseTeam;

    }

    public ResponseDTO getClubTeamRank(Long matchId, Integer teamId, String clubId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeam = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        sb.append("/club/" + clubId);
        sb.append("/rank");
        responseTeam = KriketServiceClientNew.getData(sb.toString(), HttpMethod.GET);
        CommonUtils.logStatus("Ser  :: " + responseTeam);
        return responseTeam;

    }

    public ResponseDTO getPublicClubs(Long matchId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeamsByClubs = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        // The query already holds '?', so the client appends "&android=true", giving
        // .../club?publicOnly=true&paid=false&android=true.
        sb.append("/club?publicOnly=true&paid=false");
        responseTeamsByClubs = KriketServiceClientNew.getData(sb.toString(), HttpMethod.GET);
        return responseTeamsByClubs;
    }

    public ResponseDTO deleteTeamById(Long matchId, Integer playTeamId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseDTO = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        sb.append("/fantasyteam/" + playTeamId);

        // A DELETE reply of 204 yields a successful DTO with null data, set by getData.
        responseDTO = KriketServiceClientNew.getData(sb.toString(), HttpMethod.DELETE);
        CommonUtils.logStatus("Ser  :: " + responseDTO);
        return responseDTO;


    }

    public ResponseDTO getClubMembers(Long matchId, String clubId, String poolId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeamsByClubs = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        sb.append("/club/" + clubId);
        sb.append("/pool/" + poolId);
        sb.append("/leaderboard");
        // Path is {matchUrl}/{matchId}/club/{clubId}/pool/{poolId}/leaderboard.
        responseTeamsByClubs = KriketServiceClientNew.getData(sb.toString(), HttpMethod.GET);
        return responseTeamsByClubs;
    }

    public ResponseDTO getPytTeam(Long pytMatchid, String pytManagerNo, Integer managerTeamId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseTeam = new ResponseDTO();
        StringBuilder sb = new StringBuilder("");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + pytMatchid);
        sb.append("/user" + "/" + pytManagerNo + "/fantasyteam");
        sb.append("/" + managerTeamId);
        // Path is {matchUrl}/{pytMatchid}/user/{pytManagerNo}/fantasyteam/{managerTeamId}.
        responseTeam = KriketServiceClientNew.getData(sb.toString(), HttpMethod.GET);
        CommonUtils.logStatus("Ser  :: " + responseTeam);
        return responseTeam;
    }

    // compMatchId holds "clubRefId:poolRefId:sequenceNumber"
    public ResponseDTO getMemberTeam(Long matchId, String compMatchId) throws KriketException, NetworkDownException, ServerDownException {
        StringBuilder sb = new StringBuilder("");
        ResponseDTO responseTeam = new ResponseDTO();
        CommonUtils.logStatus("clubDetail  :: " + compMatchId);

        // compMatchId needs at least two colons. Because split drops trailing empty strings,
        // "a:b:" gives only two parts, and reading index 2 then throws
        // ArrayIndexOutOfBoundsException before any request is sent.
        String clubDetails[] = compMatchId.split(":");
        sb.append(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        sb.append("/club/");
        sb.append(clubDetails[0]);
        sb.append("/pool/");
        sb.append(clubDetails[1]);
        sb.append("/sequencenumber/");
        sb.append(clubDetails[2] == null ? -1 : clubDetails[2]);
        responseTeam = KriketServiceClientNew.getData(sb.toString(), HttpMethod.GET);
        CommonUtils.logStatus("Ser  :: " + responseTeam);
        return responseTeam;
    }

    public ResponseDTO cloneTeam(Long matchId, Integer playTeamId, Integer managerTeamId) throws KriketException, NetworkDownException, ServerDownException {
        PropertiesUtils.propertyReader.getProperties("application.properties");
        StringBuilder sb = new StringBuilder("");
        ResponseDTO responseTeam = new ResponseDTO();
        sb = new StringBuilder(PropertiesUtils.getMatchUrl());
        sb.append("/" + matchId);
        // The fantasy-team segment comes from a property and is joined with '/' on both sides. The
        // POST sends no body, only the two ids in the path.
        sb.append("/" + PropertiesUtils.getFantasyTeamUrl());
        sb.append("/" + playTeamId);
        sb.append("/" + managerTeamId);
        responseTeam = KriketServiceClientNew.getData(sb.toString(), HttpMethod.POST);
        return responseTeam;
    }

    /**
     * Fetches filename under the json_url resource as raw text. If the client returns the string
     * form of HttpStatus.NO_CONTENT, success is left unset and the code reads "No Data in Web
     * server". Any other result, even null, is stored as successful data.
     */
    public ResponseDTO getStaticInfo(String filename) throws KriketException, ServerDownException, NetworkDownException {
        String JSONURL = MyApp.getStringValue(R.string.json_url);
        ResponseDTO responseDTO = new ResponseDTO();
        String data = KriketServiceClient.getData(JSONURL + filename, HttpMethod.GET);
        if (data != null && data.equals(HttpStatus.NO_CONTENT.toString())) {
            responseDTO.setResponseCode("No Data in Web server");
        } else {
            responseDTO.setSuccess(true);
            responseDTO.setData(data);
        }
        return responseDTO;
    }


    public ResponseDTO getMatchDynamicHeader(Long matchId) throws KriketException, ServerDownException, NetworkDownException {
        String URL = PropertiesUtils.getBaseScoreCardUrl();
        ResponseDTO responseDTO = new ResponseDTO();
        // Same pattern as getStaticInfo, with the text fetched from
        // {baseScoreCardUrl}/dynamicheader/{matchId}.
        String data = KriketServiceClient.getData(URL + "/dynamicheader/" + matchId, HttpMethod.GET);
        if (data != null && data.equals(HttpStatus.NO_CONTENT.toString())) {
            responseDTO.setResponseCode("No Data for this match");
        } else {
            responseDTO.setSuccess(true);
            responseDTO.setData(data);
        }
        return responseDTO;
    }

}
