/*
 * Loads, saves and reports fantasy teams for a match over REST, with each team call carrying the
 * stored access token as a bearer header. getFantasyTeam builds a team URL and hands it to
 * getPytFantasyTeam, which adds login, app version and android parameters, fetches the body as
 * text and unwraps it into a one-element list inside a ResponseApp. createPytTeam posts or puts a
 * team and returns the server's ResponseDTO, and getPerformanceService leaves the fetch to
 * KriketServiceClient. When the token is rejected, both team calls refresh it and repeat
 * themselves once, and they share one static thread-local flag to mark the repeat. Most failures
 * become KriketException, ServerDownException or NetworkDownException, while some client errors
 * come back as failure objects instead.
 */
package com.zalrevo.kriket.app.services;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.AccessTokenException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpClientException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpServerException;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.FantasyTeamPerformance;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.FantasyTeamVO;
import com.zalrevo.kriket.app.restclient.KriketServiceClient;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.CustomResponseErrorHandler;
import com.zalrevo.kriket.app.utils.PropertiesUtils;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class PytService {

    /**
     * Set while a call is being repeated after a token refresh, so a second 401 is not retried.
     */
    private static final ThreadLocal<Boolean> retryingAfterRefresh = new ThreadLocal<Boolean>();

    /**
     * The last path segment is "init" when pytType is 1 (new team) or no team id is known, and the
     * team id otherwise. For example, matchId 42 with team id 7 and pytType 2 gives
     * <matchUrl>/42/<fantasyTeamUrl>/7, while pytType 1 gives <matchUrl>/42/<fantasyTeamUrl>/init.
     */
    public ResponseApp getFantasyTeam(Long matchId,Integer matchPytTeamId,int pytType) throws KriketException, NetworkDownException, ServerDownException {
        // Loads application.properties before the match and fantasy-team URL getters below are
        // read.
        PropertiesUtils.propertyReader.getProperties("application.properties");
       String urlAndParams = PropertiesUtils.getMatchUrl() + "/" + matchId.toString() + "/" + PropertiesUtils.getFantasyTeamUrl();
        urlAndParams+="/"+(pytType==Constants.PYT_NEW_TEAM?"init":matchPytTeamId==null?"init":matchPytTeamId);

        return getPytFantasyTeam(urlAndParams, HttpMethod.GET);
    }

    /**
     * Sends the request with a null body and turns a good reply into a ResponseApp whose result
     * holds one FantasyTeamVO and whose return code is "00". It returns early with only a return
     * message when CustomHttpClientException is raised, and it repeats itself once after a token
     * refresh. Every other outcome ends in an exception.
     */
    private ResponseApp getPytFantasyTeam(String urlAndParams,HttpMethod method) throws KriketException, ServerDownException, NetworkDownException {
        PackageInfo pInfo = null;
        UserDTO myAccount= PreferenceServiceUtils.getAccount();
        try {
            // A failed version lookup is only logged, so pInfo stays null and the v parameter
            // below is sent empty.
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(
                    MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        StringBuilder url = new StringBuilder("");
        url.append(urlAndParams);
        // Uses "&" when the caller's URL already has a query. For example, <base>/42/<ft>/7
        // becomes <base>/42/<ft>/7?login=<login>&v=<version>&android=true, and with no stored
        // account the login value is empty.
        url.append(urlAndParams.contains("?") ? "&" : "?");
        url.append("login=");
        url.append((myAccount!=null ? myAccount.getLogin() : ""));
        url.append("&v=");
        url.append(pInfo != null ? pInfo.versionName : "");
        url.append("&android=true");
        CommonUtils.logStatus("Myapp",url.toString());
        ResponseApp responseApp = new ResponseApp();
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // The custom error handler replaces RestTemplate's default handling of error statuses.
        restTemplate.setErrorHandler(new CustomResponseErrorHandler());
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());//accessToken
        CommonUtils.logStatus("Myapp", "" + urlAndParams);
        HttpEntity<String> requestEntity = new HttpEntity<String>(null, requestHeaders);
        ResponseEntity<String> result = null;
        try {
            // The body is fetched as raw text and parsed below with the shared ObjectMapper.
            result = restTemplate.exchange(url.toString(), method, requestEntity, String.class);
        } catch (CustomHttpClientException e) {
            // Client errors reported this way are not thrown: the caller gets a ResponseApp with
            // only the message set, and with no return code or result.
            responseApp.setReturnMsg(e.getMessage());
            return responseApp;
        }  catch (AccessTokenException e) {
            // A second token failure during the repeat is thrown instead of retried, so refresh
            // and repeat happen at most once per call.
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(e.getMessage());
            }
            KriketServiceClient.refreshToken();
            // The flag is set before the recursive call so that call sees it, and the finally
            // clears it even if the repeat throws, so later calls on this thread can retry again.
            // The repeat reads the access token again when it builds its headers.
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                responseApp = getPytFantasyTeam(urlAndParams, method);
            } finally {
                retryingAfterRefresh.remove();
            }
            return responseApp;
        }
        catch (HttpClientErrorException e) {
            e.printStackTrace();
            // A 401 takes the same refresh-and-repeat path as AccessTokenException, but only
            // outside a repeat. A 401 during the repeat falls to the else branch and throws with
            // the response body.
            if (e.getStatusCode()==HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null)  {
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    responseApp = getPytFantasyTeam(urlAndParams, method);
                } finally {
                    retryingAfterRefresh.remove();
                }
                return responseApp;
            }  else if (e.getStatusCode()==HttpStatus.NOT_FOUND)  {
                // no team found: handled below as a missing response
            } else {
                    e.printStackTrace();
                    throw new KriketException(e.getResponseBodyAsString());
            }
        } catch (ResourceAccessException e){
            e.printStackTrace();
            // If throwNetworkDownOrServerDown returns instead of throwing, result is still null
            // and the check below throws "Server problem".
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }
        // Only 200 counts as success here. A 404 from above arrives with result null and ends in
        // this exception.
        if (result==null || result.getStatusCode() == null || result.getStatusCode() != HttpStatus.OK) {
            throw new KriketException("Server problem");
        } else {
            try {
                List<FantasyTeamVO> fantasyTeams = new ArrayList<FantasyTeamVO>();
                // The reply is an envelope: its success flag decides the outcome, and its data
                // field is turned into a FantasyTeamVO with convertValue, with no second text
                // parse.
                ResponseDTO responseDTO = ObjectMapperHelper.objectMapper.readValue(result.getBody().toString(), ResponseDTO.class);
                CommonUtils.logStatus("PytResult", result.getBody());
                if(responseDTO!=null && responseDTO.isSuccess()) {
                    FantasyTeamVO fantasyTeamVO = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(), FantasyTeamVO.class);
                    fantasyTeams.add(fantasyTeamVO);
                    responseApp.setResult(fantasyTeams);
                    responseApp.setReturnCode("00");
                    return responseApp;
                } else {
                   // A reply with success false, or one that parses to null, is reported as the
                   // team details being unavailable.
                   throw new KriketException(MyApp.getStringValue(R.string.player_detail_not_available));
                }

            } catch (JsonMappingException e) {
                // Both Jackson exceptions extend IOException, so their catches must stay above the
                // IOException catch. All three end in the same unavailable-details exception.
                e.printStackTrace();
                responseApp.setReturnCode("99");
                throw new KriketException(MyApp.getStringValue(R.string.player_detail_not_available));
            } catch (JsonParseException e) {
                e.printStackTrace();
                responseApp.setReturnCode("99");
                throw new KriketException(MyApp.getStringValue(R.string.player_detail_not_available));
            } catch (IOException e) {
                e.printStackTrace();
                responseApp.setReturnCode("99");
                throw new KriketException(MyApp.getStringValue(R.string.player_detail_not_available));
            }
        }
    }


    /**
     * Sends the team as a JSON body and returns the server's ResponseDTO with its responseCode
     * replaced by the success message. A custom client error or a custom server error comes back
     * as a ResponseDTO with success false instead of being thrown. A rejected token leads to one
     * refresh and a repeat of the whole call, using the flag shared with getPytFantasyTeam.
     */
    public ResponseDTO createPytTeam(FantasyTeamVO fantasyTeamVO, Long matchId, Integer matchPytTeamId,int pytType, Boolean isCloneTeam) throws KriketException, ServerDownException, NetworkDownException {
        ResponseDTO responseDTO = new ResponseDTO();
        StringBuilder urlBuilder = new StringBuilder();
        PropertiesUtils.propertyReader.getProperties("application.properties");
        urlBuilder.append(PropertiesUtils.getMatchUrl() + "/" + matchId.toString() + "/" + PropertiesUtils.getFantasyTeamUrl());
        // A new or cloned team is posted to the collection URL. An edit goes to the team's own id,
        // for example <matchUrl>/42/<fantasyTeamUrl>/7 when pytType 2, clone false and team id 7.
        urlBuilder.append((pytType==Constants.PYT_NEW_TEAM || isCloneTeam) ?"":("/"+matchPytTeamId));
        urlBuilder.append("?android=true");
        CommonUtils.logStatus("url :: " + urlBuilder.toString());
        // The verb follows the same test as the URL: POST when the team is new or cloned, and PUT
        // when an existing team is edited.
        HttpMethod method =  (pytType==Constants.PYT_NEW_TEAM || isCloneTeam) ?HttpMethod.POST:HttpMethod.PUT;
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.setErrorHandler(new CustomResponseErrorHandler());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // The Jackson converter writes fantasyTeamVO into the request body and reads the reply
        // into a ResponseDTO.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());//accessToken
        HttpEntity<FantasyTeamVO> requestEntity = new HttpEntity<FantasyTeamVO>(fantasyTeamVO, requestHeaders);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        ResponseEntity<ResponseDTO> result = null;
        try {
           result = restTemplate.exchange(urlBuilder.toString(), method, requestEntity, ResponseDTO.class);
        }  catch (CustomHttpClientException e) {
            // The exception's own ResponseDTO is passed on when present; otherwise a failure DTO
            // carries the exception message in responseCode.
            if (e.getResponseDTO() != null) {
                responseDTO = e.getResponseDTO();
            } else {
                responseDTO.setSuccess(false);
                responseDTO.setResponseCode(e.getMessage());
            }
            return responseDTO;
        }   catch (AccessTokenException e) {
            // This is the same once-only refresh and repeat as in getPytFantasyTeam, and the
            // repeat rebuilds the URL and reads the token again.
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(e.getMessage());
            }
            KriketServiceClient.refreshToken();
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                responseDTO = createPytTeam(fantasyTeamVO, matchId,matchPytTeamId,pytType, isCloneTeam);
            } finally {
                retryingAfterRefresh.remove();
            }
            return responseDTO;
        }  catch (CustomHttpServerException e) {
            // A custom server error is returned as a failed submission instead of being thrown.
            responseDTO.setSuccess(false);
            responseDTO.setResponseCode(MyApp.getStringValue(R.string.PROCESS_FAILED_TEAM_SUBMISSION));
            return responseDTO;
        }
        catch (HttpClientErrorException e) {
            e.printStackTrace();
            if (e.getStatusCode()==HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null)  {
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    responseDTO = createPytTeam(fantasyTeamVO, matchId,matchPytTeamId,pytType, isCloneTeam);
                } finally {
                    retryingAfterRefresh.remove();
                }
                return responseDTO;
            } else if (e.getStatusCode()==HttpStatus.BAD_REQUEST)  {
                throw new KriketException(MyApp.getStringValue(R.string.match_already_started));
            } else {
                e.printStackTrace();
                throw new KriketException(e.getResponseBodyAsString());
            }
        } catch (ResourceAccessException e){
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e) {
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }
        // Both 201 and 200 count as success. A 400 that reaches this point gets the match-started
        // message, and any other status gets the generic failure message.
        if (result==null || result.getStatusCode() == null || (result.getStatusCode() != HttpStatus.CREATED && result.getStatusCode() != HttpStatus.OK)) {
            if(result!=null && result.getStatusCode() != null && result.getStatusCode() == HttpStatus.BAD_REQUEST) {
                throw new KriketException(MyApp.getStringValue(R.string.team_submission_match_started));
            } else {
                throw new KriketException(MyApp.getStringValue(R.string.team_submission_failure));
            }
        } else {
            responseDTO = result.getBody();
            // The server's responseCode is overwritten with the local success text.
            responseDTO.setResponseCode(MyApp.getStringValue(R.string.team_submission_success));
            return responseDTO;
        }

    }

    /**
     * Fetches the user's performance for a match through KriketServiceClient.getData; for example,
     * matchId 42 gives <appUrl>match/42/myPerformance. Unlike getPytFantasyTeam, it never throws
     * on bad JSON. It sets return code "00" with a one-element list on success, "01" with no
     * result when the body equals the text of HttpStatus.NO_CONTENT, and "99" when parsing fails.
     */
    public ResponseApp getPerformanceService(Long matchId) throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        FantasyTeamPerformance performance = new FantasyTeamPerformance();

        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl() + "match");
        urlAndParams.append("/"+matchId);
        urlAndParams.append("/myPerformance");
        String data = KriketServiceClient.getData(urlAndParams.toString(), HttpMethod.GET);
        if(data.equals(HttpStatus.NO_CONTENT.toString())) {
            responseApp.setReturnCode("01");
        } else {
            try {
                performance = ObjectMapperHelper.objectMapper.readValue(data, FantasyTeamPerformance.class);
                List<FantasyTeamPerformance> perferenceList = new ArrayList<FantasyTeamPerformance>();
                perferenceList.add(performance);
                responseApp.setReturnCode("00");
                responseApp.setResult(perferenceList);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error", "JsonMappingException");
                responseApp.setReturnCode("99");
            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error", "JsonParseException");
                responseApp.setReturnCode("99");
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error", "IOException");
                responseApp.setReturnCode("99");
            }
        }
        return responseApp;
    }

}
