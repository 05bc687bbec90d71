/*
 * Sends the app's requests to its backend server with Spring RestTemplate and turns HTTP statuses
 * and Spring exceptions into the app's own exceptions or result objects. Most public methods build
 * a URL with extra query parameters (login, app version name, android=true), attach headers, make
 * one exchange and check the status code. Access and refresh tokens are kept in
 * PreferenceServiceUtils: getAuthenticateData and refreshToken store them, while getResponseData
 * and getLeaderBoardData read the access token into a Bearer header. On a 401, those two readers
 * call refreshToken and repeat the request once, guarded by a boolean argument or by the
 * thread-local field. Connection failures go to throwNetworkDownOrServerDown, which always throws.
 */
package com.zalrevo.kriket.app.restclient;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.AuthenticationException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpClientException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpServerException;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.FriendsListVO;
import com.zalrevo.kriket.app.newdomain.LeaderBoardPerformanceVO;
import com.zalrevo.kriket.app.utils.AuthenticationResponseErrorHandler;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.CustomResponseErrorHandler;
import com.zalrevo.kriket.app.utils.PropertiesUtils;
import com.zalrevo.kriket.domain.Response;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.support.Base64;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class KriketServiceClient {

    /**
     * Set while getLeaderBoardData is repeated after a token refresh, so a second 401 is not retried.
     */
    private static final ThreadLocal<Boolean> retryingAfterRefresh = new ThreadLocal<Boolean>();

    /**
     * Returns the raw body of a 200 response; for 201 or 204 it returns the status's string form
     * instead, so callers can tell that the request succeeded without a body. Any other outcome,
     * including a null entity from getResponseData after a 404, ends in KriketException.
     */
    public static String getData(String url, HttpMethod method) throws KriketException,
            NetworkDownException, ServerDownException {
        ResponseEntity<String> responseEntity = null;
        // The stored account may be null, for example before login; the login parameter is then
        // sent empty.
        UserDTO userdto = PreferenceServiceUtils.getAccount();
        PackageInfo pInfo = null;
		// Version lookup failures are only printed; pInfo stays null and the v parameter is sent
		// empty.
		try {
			pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        StringBuilder urlBuilder = new StringBuilder("");
        // The separator depends on whether the caller's URL already has a query: "/matches"
        // becomes "/matches?login=...&v=...&android=true", while "/matches?id=5" gets "&login=..."
        // appended instead.
        urlBuilder.append(url).append(url.contains("?")?"&":"?")
				.append("login").append("=").append(userdto!=null?userdto.getLogin():"")
				.append("&").append("v").append("=").append(pInfo!=null?pInfo.versionName:"")
				.append("&").append("android=true");
        CommonUtils.logStatus("Myapp", urlBuilder.toString());

        // sticky=false allows getResponseData one token refresh and retry on a 401.
        responseEntity = getResponseData(urlBuilder.toString(),method,false);
        String body = null;
        if (responseEntity != null && responseEntity.getStatusCode() != null
                && responseEntity.getStatusCode() == HttpStatus.OK) {
            body = responseEntity.getBody();
        } else {
            if (responseEntity != null && responseEntity.getStatusCode() != null
                    && (responseEntity.getStatusCode() == HttpStatus.NO_CONTENT
                    || responseEntity.getStatusCode() == HttpStatus.CREATED)) {
                body = responseEntity.getStatusCode().toString();

            } else {
                // Reached for a null entity, which getResponseData returns after a 404, and for
                // any status other than 200, 201 or 204.
                throw new KriketException("server problem");
            }
        }
        return body;
    }

    /**
     * Signs in with Basic credentials supplied by the caller (already encoded), stores the
     * returned token pair and reports the outcome as a Response code: "00" success, "01" or a
     * server-given code for rejected credentials, "99" for 400. Network and server failures are
     * thrown instead.
     */
    public static Response getAuthenticateData(String url, HttpMethod method,String authorization) throws KriketException, NetworkDownException, ServerDownException {
        RestTemplate restTemplate = new RestTemplate();
        // This error handler decides which error statuses surface as AuthenticationException,
        // which is caught below.
        restTemplate.setErrorHandler(new AuthenticationResponseErrorHandler());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        PackageInfo pInfo = null;
		try {
			pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        StringBuilder urlBuilder = new StringBuilder("");
        // No login parameter here, since the user is not signed in yet; only the version and
        // android flag are appended.
        urlBuilder.append(url).append(url.contains("?")?"&":"?").append("v").append("=").append(pInfo!=null?pInfo.versionName:"")
				.append("&").append("android=true");


        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Accept", "application/json");
        requestHeaders.add("Authorization", "Basic " + authorization);
        CommonUtils.logStatus("url :: ", urlBuilder.toString());
        // The request has no body; only the headers matter.
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);

        ResponseEntity<String> responseEntity = null;
        Response resp=new Response();

        try {
            responseEntity = restTemplate.exchange(urlBuilder.toString(), method, requestEntity, String.class);
        }
        catch(AuthenticationException e){
            CommonUtils.logStatus("AuthenticationException :: ","AuthenticationException");
            // When the exception carries a server error code and message, they are passed to the
            // caller unchanged; otherwise a generic invalid-credential reply is built.
            if(e!=null&&e.getErrorCode()!=null){
                resp.setReturnCode(e.getErrorCode());
                resp.setReturnMsg(e.getErrorMessage());
                CommonUtils.logStatus("AuthenticationException if :: ", ""+" "+e.getErrorCode()+" :: "+e.getErrorMessage());
                return resp;
            }
            else{
                resp.setReturnCode("01");
                resp.setReturnMsg(MyApp.getStringValue(R.string.invalid_credential_msg));
                CommonUtils.logStatus("AuthenticationException else :: ", ""+" AuthenticationException else");
                return resp;
            }
        }catch (HttpClientErrorException e) {
            CommonUtils.logStatus("HttpClientErrorException :: ","HttpClientErrorException :: "+e.getMessage());
            e.printStackTrace();
            resp.setReturnCode("01");
            resp.setReturnMsg(MyApp.getStringValue(R.string.invalid_credential_msg));
            return resp;
        } catch (ResourceAccessException e) {
            e.printStackTrace();
            // throwNetworkDownOrServerDown always throws, so execution never reaches the status
            // checks below with a null responseEntity from this branch.
            throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch (HttpServerErrorException e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }
        if (responseEntity.getStatusCode() != null
                && responseEntity.getStatusCode() == HttpStatus.OK) {
            try {
                JSONObject jsonObject=null;
                if( responseEntity.getBody()!=null ){
                    jsonObject=new JSONObject(responseEntity.getBody());

                }
                // Both tokens are stored together so that later Bearer requests and refreshToken
                // use the pair from the same sign-in.
                PreferenceServiceUtils.saveAccessAndRefreshToken(jsonObject.getString("access_token"),jsonObject.getString("refresh_token"));
                // The version code is stored next to the tokens, 0 when package info could not be
                // read.
                PreferenceServiceUtils.saveVersionCode(pInfo!=null?pInfo.versionCode:0);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            resp.setReturnCode("00");
            resp.setReturnMsg("Success");
            CommonUtils.logStatus("Authenticate Sucess", "" + responseEntity.getStatusCode());
        } else if (responseEntity.getStatusCode() != null
                && responseEntity.getStatusCode() == HttpStatus.BAD_REQUEST) {
            // A 400 gets code "99" with no message set.
            resp.setReturnCode("99");
        } else {

            throw new KriketException("Server problem");
        }

        return resp;
    }

    /**
     * Registers a user by POSTing the DTO as JSON and returns the server's ResponseDTO on 201.
     * Client and server errors raised by CustomResponseErrorHandler are turned into a ResponseDTO
     * with success=false instead of being thrown.
     */
    public static ResponseDTO getSignUpData(String url,UserDTO userDto) throws KriketException, NetworkDownException, ServerDownException {
        CommonUtils.logStatus("Myapp", url);
        StringBuilder urlBuilder = new StringBuilder("");
        urlBuilder.append(url).append(url.contains("?")?"&":"?")
                .append("android=true");
        ResponseDTO responseDto = new ResponseDTO();
        // The language key is always overwritten with "en" before sending, so the caller's value
        // is mutated.
        userDto.setLangKey("en");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(new MediaType("application", "json"));
        HttpEntity<UserDTO> requestEntity = new HttpEntity<UserDTO>(userDto, requestHeaders);

        RestTemplate restTemplate = new RestTemplate();
        restTemplate.setErrorHandler(new CustomResponseErrorHandler());
        // Jackson serializes the UserDTO body and deserializes the ResponseDTO reply; the string
        // converter is added after it.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        ResponseEntity<ResponseDTO> responseEntity = null;

        try {
            responseEntity = restTemplate.exchange(urlBuilder.toString(), HttpMethod.POST, requestEntity, ResponseDTO.class);
        } catch (CustomHttpClientException e) {
            // A server reply already parsed into the exception is returned as is; otherwise the
            // exception message becomes the response code.
            if(e.getResponseDTO() != null) {
                responseDto = e.getResponseDTO();
            } else {
                responseDto.setSuccess(false);
                responseDto.setResponseCode(e.getMessage());
            }
            return responseDto;
        } catch (CustomHttpServerException e) {
            responseDto.setSuccess(false);
            switch (e.getErrorCode()){
                // PROCESS_FAILED is replaced by a localized account-creation message; any other
                // code is passed through unchanged.
                case Constants.PROCESS_FAILED:
                    responseDto.setResponseCode(MyApp.getStringValue(R.string.PROCESS_FAILED_ACCOUNT_CREATION));
                    break;
                default:
                    responseDto.setResponseCode(e.getErrorCode());
                    break;
            }
            return responseDto;
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            responseDto.setSuccess(false);
            responseDto.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
        } catch (ResourceAccessException e) {
            CommonUtils.logStatus("ResourceAccessException", e.getMessage());
            throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch (HttpServerErrorException e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }
        if (responseEntity.getStatusCode() != null
                && responseEntity.getStatusCode() == HttpStatus.CREATED) {
            responseDto = responseEntity.getBody();

        } else {
            throw new KriketException(MyApp.getContext().getString(R.string.server_problem));
        }
        return responseDto;
    }

    /**
     * Sends the logout request and returns true only when the server answers 200.
     */
    public static boolean getLogoutData(String url, HttpMethod method,String accessToken,String authorization) throws KriketException, NetworkDownException, ServerDownException {
        StringBuilder urlBuilder = new StringBuilder("");
        urlBuilder.append(url).append(url.contains("?")?"&":"?")
                .append("android=true");
        CommonUtils.logStatus("MyApp", urlBuilder.toString());
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        ResponseEntity<String> responseEntity = null;
        HttpHeaders requestHeaders=new HttpHeaders();
        HttpEntity<?> requestEntity ;
        // Without an access token the request goes out with no headers at all, not even Accept.
        if(accessToken!=null){
            requestHeaders.add("Accept", "application/json");
            requestHeaders.add("Authorization", "Bearer " + accessToken);
        }
        requestEntity = new HttpEntity<Object>(null, requestHeaders);

        try {
            responseEntity = restTemplate.exchange(urlBuilder.toString(), method, requestEntity, String.class);
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
        } catch (ResourceAccessException e) {
            throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch (HttpServerErrorException e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        boolean isLogout=false;
        // A client error leaves no response; logout then counts as failed
        if (responseEntity != null && responseEntity.getStatusCode() != null
                && responseEntity.getStatusCode() == HttpStatus.OK) {
            CommonUtils.logStatus("Myapp", "Logout successfully");
            isLogout=true;
        }
        return isLogout;
    }

    /**
     * Trades the stored refresh token for a new token pair, authenticating the app itself with
     * Basic client id:secret from PropertiesUtils. Callers retry their request afterwards, so this
     * must finish storing the new access token before they rebuild their headers.
     */
    public static void refreshToken() throws KriketException,
            NetworkDownException, ServerDownException {

        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        HttpHeaders requestHeaders = getHeadersWithContent();

        // Basic scheme: "id:secret" is Base64-encoded and prefixed with "Basic ".
        String authorization = Base64.encodeBytes((PropertiesUtils.getClientId() + ":" + PropertiesUtils.getClientSecret()).getBytes());
        requestHeaders.add("Authorization", "Basic " + authorization);
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);

        ResponseEntity<String> respEntity = null;
        try {
            respEntity = restTemplate.exchange(getRefreshUrl(), HttpMethod.POST, requestEntity, String.class);
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            // A 4xx from the token endpoint, for example an expired refresh token, ends in
            // KriketException carrying the server's body.
            throw new KriketException(e.getResponseBodyAsString());
        } catch (ResourceAccessException e) {
            throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch (HttpServerErrorException e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        // 200 and 302 are both taken as success; any other status returns without storing tokens.
        if (respEntity.getStatusCode() != null && (respEntity.getStatusCode() == HttpStatus.OK || respEntity.getStatusCode() == HttpStatus.FOUND)) {
            try {
                JSONObject jsonObject=null;
                if( respEntity.getBody()!=null ){
                    jsonObject=new JSONObject(respEntity.getBody());
                }
                PackageInfo pInfo = null;
				try {
					pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
                // The new pair replaces the old one, so the next getAccessToken call used by the
                // retry sees the fresh access token.
                PreferenceServiceUtils.saveAccessAndRefreshToken(jsonObject.getString("access_token"),jsonObject.getString("refresh_token"));
                PreferenceServiceUtils.saveVersionCode(pInfo!=null?pInfo.versionCode:0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Starts headers with the configured Accept value; callers add their own headers to the
     * returned object.
     */
    public static HttpHeaders getHeadersWithContent(){
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Accept", PropertiesUtils.getAccept());
        return requestHeaders;
    }

    /**
     * Builds the refresh-token URL: base URL plus the sign_in path, then grant_type=refresh_token,
     * the stored refresh token, scope and client credentials from the properties, and finally
     * login and app version.
     */
    public static String getRefreshUrl(){
        Properties properties = PropertiesUtils.getProperties();
        StringBuilder url=new StringBuilder(PropertiesUtils.getBaseUrl());
        // Values are appended without URL encoding, so they are sent exactly as stored.
        url.append(properties.getProperty("sign_in")).append("?").append("grant_type").append("=").append("refresh_token")
                .append("&").append("refresh_token").append("=").append(PreferenceServiceUtils.getRefreshToken())
                .append("&").append("scope").append("=").append(properties.getProperty("scope"))
                .append("&").append("client_secret").append("=").append(properties.getProperty("client_secret"))
                .append("&").append("client_id").append("=").append(properties.getProperty("client_id"));

        PackageInfo pInfo = null;
        UserDTO userdto = PreferenceServiceUtils.getAccount();
		try {
			pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        url.append("&").append("login").append("=").append(userdto!=null?userdto.getLogin():"")
                .append("&").append("v").append("=").append(pInfo!=null?pInfo.versionName:"");
        return url.toString();
    }

    /**
     * Makes a bodiless request with the stored access token and returns the response entity.
     * sticky marks a request already repeated after a token refresh: when false, a 401 triggers
     * refreshToken and a single recursive call with sticky=true; a second 401 then throws
     * KriketException with the body. A 404 is swallowed and null is returned.
     */
    public static ResponseEntity<String> getResponseData(String url, HttpMethod method, boolean sticky)
            throws KriketException, NetworkDownException, ServerDownException {

        ResponseEntity<String> responseEntity = null;
        HttpHeaders requestHeaders;
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        HttpEntity<?> requestEntity ;
        requestHeaders = getHeadersWithContent();
        // The token is read at call time, so the recursive retry after refreshToken picks up the
        // new value.
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        // Compression is requested only for GET.
        if(method.equals(HttpMethod.GET)) { requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch"); }
        // HttpHeaders.add appends, so this Accept value is sent alongside the one from
        // getHeadersWithContent.
        requestHeaders.add("Accept", "application/json");

        requestEntity = new HttpEntity<Object>(null, requestHeaders);
        try {
            responseEntity = restTemplate.exchange(url, method, requestEntity, String.class);
            CommonUtils.logStatus("response",""+responseEntity.getHeaders().getContentEncoding().toString());
            CommonUtils.logStatus("response",""+responseEntity.getHeaders().getContentLength());
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.UNAUTHORIZED && !sticky) {
                // Token expired: refresh it and retry once
                refreshToken();
                responseEntity = getResponseData(url, method, true);
            } else if (e.getStatusCode() != HttpStatus.NOT_FOUND) {
                e.printStackTrace();
                throw new KriketException(e.getResponseBodyAsString());
            }
        } catch (ResourceAccessException e) {
            throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch (HttpServerErrorException e) {
            e.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }
        return responseEntity;

    }

    /**
     * Always throws; it never returns normally. The root-cause message chooses the type: null
     * gives NetworkDownException with the server-down text, DNS or unreachable-network markers
     * give NetworkDownException with the network text, anything else gives ServerDownException.
     */
    public static void throwNetworkDownOrServerDown(String msg )
            throws NetworkDownException, ServerDownException {

        if(msg==null){
            throw new NetworkDownException(MyApp.getContext().getResources().getString(R.string.server_down_msg));
        }else
        if (msg.contains("ENETUNREACH") || msg.contains("EAI_NODATA")
                || msg.contains("Unable to resolve host")) {
            throw new NetworkDownException(MyApp.getContext().getResources().getString(R.string.nw_prb_msg));
        } else {
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down_msg));
        }
    }
    /**
     * POSTs or sends the friends list as JSON and returns the parsed leaderboard. It returns null
     * for 201 or 204 and throws for every other outcome except 200. A first 401 refreshes the
     * token and repeats the whole call once, using the thread-local flag in place of
     * getResponseData's sticky argument.
     */
    public static LeaderBoardPerformanceVO getLeaderBoardData(String url, HttpMethod method, FriendsListVO friendsListDTO) throws KriketException, NetworkDownException, ServerDownException {

        HttpHeaders requestHeaders = getHeadersWithContent();
        PackageInfo pInfo = null;
        UserDTO userdto = PreferenceServiceUtils.getAccount();
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringBuilder urlBuilder = new StringBuilder("");
        urlBuilder.append(url).append(url.contains("?") ? "&" : "?")
                .append("login").append("=").append(userdto != null ? userdto.getLogin() : "")
                .append("&").append("v").append("=").append(pInfo != null ? pInfo.versionName : "")
                .append("&").append("android=true");
        CommonUtils.logStatus("Myapp", urlBuilder.toString());
        requestHeaders.setContentType(new MediaType("application", "json"));
        requestHeaders.add("Accept-Encoding", "gzip");
        requestHeaders.add("Accept", "application/json");
        // Read after URL building; on the repeated call this picks up the token that refreshToken
        // just stored.
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());

        HttpEntity<FriendsListVO> requestEntity = new HttpEntity<FriendsListVO>(friendsListDTO, requestHeaders);
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        ResponseEntity<LeaderBoardPerformanceVO> responseEntity = null;

        try {
            responseEntity = restTemplate.exchange(urlBuilder.toString(), method, requestEntity, LeaderBoardPerformanceVO.class);
        } catch (HttpClientErrorException e) {
            // A second 401 during the repeated call sees the flag set, falls to the next branch
            // and throws KriketException.
            if (e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null) {
                // If refreshToken throws, the flag is never set and the exception goes straight to
                // the caller.
                refreshToken();
                // After refreshing, the request is rebuilt from the given url once more, so it
                // carries the new access token; a second 401 is not retried.
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getLeaderBoardData(url, method, friendsListDTO);
                } finally {
                    // Clearing the flag even when the repeated call throws lets later leaderboard
                    // requests on this thread retry again.
                    retryingAfterRefresh.remove();
                }
            } else if (e.getStatusCode() != HttpStatus.NOT_FOUND) {
                e.printStackTrace();
                throw new KriketException(e.getResponseBodyAsString());
            }
        } catch (ResourceAccessException e) {
            throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch (HttpServerErrorException e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        // A 404 leaves responseEntity null, so it reaches the final else and throws "server
        // problem".
        LeaderBoardPerformanceVO responseDto = null;
        if (responseEntity != null && responseEntity.getStatusCode() != null
                && responseEntity.getStatusCode() == HttpStatus.OK) {
            responseDto = responseEntity.getBody();

        }else if(responseEntity != null && responseEntity.getStatusCode() != null
                && (responseEntity.getStatusCode() == HttpStatus.NO_CONTENT
                || responseEntity.getStatusCode() == HttpStatus.CREATED)){
            // No content: return null
        } else {
            throw new KriketException("server problem");
        }
        return responseDto;
    }
     /**
      * Builds JSON request headers with the current Bearer token, adding compression only for GET;
      * HttpMethod.GET.equals(method) also tolerates a null method.
      */
     public static HttpHeaders getRequestHeader(HttpMethod method){
         HttpHeaders requestHeaders = new HttpHeaders();
         requestHeaders.add("Content-Type", "application/json");
         requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
         if(HttpMethod.GET.equals(method)) {
             requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
         }
         return requestHeaders;
       }
    /**
     * The string converter is added before Jackson, so String responses are read as raw text
     * rather than parsed as JSON.
     */
    public static RestTemplate getRestTemplate(){
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        return restTemplate;
    }

}
