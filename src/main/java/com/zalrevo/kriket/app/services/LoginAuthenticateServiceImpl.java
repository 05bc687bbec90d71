/*
 * Sends the app's account requests over HTTP and turns their outcomes into Response or ResponseDTO
 * objects: sign-in, fetching and storing the current user, sign-up, logout, account migration and
 * merge, phone and email verification, password and profile changes, state lists and password
 * reset. The simpler calls hand the URL to KriketServiceClient or KriketServiceClientNew. Eight
 * methods build their own RestTemplate with CustomResponseErrorHandler, and all but forgotPass
 * send the bearer token from PreferenceServiceUtils. Errors are sorted by catch order: a
 * CustomHttpClientException becomes a failed DTO, an AccessTokenException triggers one token
 * refresh and one repeat of the same method, guarded by the per-thread retryingAfterRefresh flag,
 * and network or server errors become NetworkDownException or ServerDownException.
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
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.TelephonySmsDTO;
import com.zalrevo.kriket.app.restclient.KriketServiceClient;
import com.zalrevo.kriket.app.restclient.KriketServiceClientNew;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.CustomResponseErrorHandler;
import com.zalrevo.kriket.app.utils.PropertiesUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.domain.Response;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;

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
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * class used for login authentication - singup - singout activities
 */
public class LoginAuthenticateServiceImpl implements LoginAuthenticateService {
    /**
     * Set while a call is being repeated after a token refresh, so a second 401 is not retried.
     */
    private static final ThreadLocal<Boolean> retryingAfterRefresh = new ThreadLocal<Boolean>();

    /**
     * @param userName-       type - string
     * @param password- type - string
     * @return - Response dto
     */
    @Override
    public Response authenticate(String userName, String password, String deviceRegId) throws KriketException, NetworkDownException, ServerDownException {
        Response response;
        // Scope and client id and secret are appended raw, without encodeQueryValue, so their
        // configured values must already be valid in a query string.
        String scope = PropertiesUtils.getScope();
        String clientSecret = PropertiesUtils.getClientSecret();
        String clientId = PropertiesUtils.getClientId();
        // Builds the HTTP Basic credential "clientId:clientSecret" in Base64; getBytes() uses the
        // platform default charset.
        String clientCredentialsBase64 = Base64.encodeBytes((PropertiesUtils.getClientId() + ":" + PropertiesUtils.getClientSecret()).getBytes());
        // Only user name, password and device id go through encodeQueryValue, so characters such
        // as & or space in them cannot break the grant_type=password query; the call is a POST and
        // KriketServiceClient receives the Basic credential separately.
        response = KriketServiceClient.getAuthenticateData(PropertiesUtils.getSignInUrl() + "?grant_type=password&username=" + encodeQueryValue(userName) + "&password=" + encodeQueryValue(password) + "&deviceregid=" + encodeQueryValue(deviceRegId) + "&scope=" + scope + "&client_secret=" + clientSecret + "&client_id=" + clientId, HttpMethod.POST, clientCredentialsBase64);
        return response;
    }

    /**
     * Percent-encodes one query value as UTF-8; for example "a b&c" becomes "a+b%26c". A null
     * value is returned as null rather than encoded, and callers that want an empty parameter pass
     * "" instead.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run;
            // it only turns the checked exception into an unchecked one.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return - UserDTO OBj
     */
    @Override
    public UserDTO getCurrentUser(String regId) throws KriketException, NetworkDownException, ServerDownException {
        UserDTO accountDTO = null;
        // regId is logged before use; it may be null or blank, which only drops the gcmId
        // parameter.
        CommonUtils.logStatus("regId", regId);
        StringBuilder url = new StringBuilder("");
        url.append(PropertiesUtils.getCurrentUserUrl());
        try {
            // gcmId is added only when regId has non-whitespace text, so for a blank id the bare
            // current-user URL is requested.
            url.append(!StringUtils.isNullOrWhitespace(regId) ? "?gcmId=" + URLEncoder.encode(regId, "UTF-8") : "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure nothing extra is appended, so the request goes out without
            // gcmId.
            url.append("");
        }
        try {
            // Exceptions thrown by getData other than the Jackson and IO types caught below are
            // not handled here and reach the caller.
            String userDetail = KriketServiceClient.getData(url.toString(), HttpMethod.GET);
            CommonUtils.logStatus("url", url.toString());
            CommonUtils.logStatus("userDetail", userDetail);
            // The JSON text is mapped to UserDTO with the shared ObjectMapper; saveAccount runs
            // only after a successful parse, so a bad body never overwrites the stored account.
            accountDTO = ObjectMapperHelper.objectMapper.readValue(userDetail, UserDTO.class);
            PreferenceServiceUtils.saveAccount(accountDTO);
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the body could not be parsed; callers must handle that case.
        return accountDTO;
    }

    /**
     * function for create user
     *
     * @param userDTO- userDTO obj
     * @return - response dto
     */
    @Override
    public ResponseDTO createUser(UserDTO userDTO) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseDTO = new ResponseDTO();
        // The placeholder DTO created above is replaced by whatever getSignUpData returns for the
        // sign-up URL and the given user.
        responseDTO = KriketServiceClient.getSignUpData(PropertiesUtils.getSignUpUrl(), userDTO);
        return responseDTO;
    }

    /**
     * @param accessToken- string
     * @return - response dto
     */
    @Override
    public Response logout(String accessToken) throws KriketException, NetworkDownException, ServerDownException {
        // Client id and secret are read here straight from application.properties instead of
        // through the PropertiesUtils getters used by authenticate.
        Properties props = PropertiesUtils.propertyReader.getProperties("application.properties");
        String clientCredentialsBase64 = Base64.encodeBytes((props.getProperty("client_id") + ":" + props.getProperty("client_secret")).getBytes());
        // The logout reply is converted to text and not examined; only an exception from
        // getLogoutData changes the outcome.
        String resp = "" + KriketServiceClient.getLogoutData(PropertiesUtils.getSignOutUrl(), HttpMethod.GET, accessToken, clientCredentialsBase64);
        Response logoutResponse = new Response();
        // Once getLogoutData returns without throwing, the caller always receives return code
        // "00".
        logoutResponse.setReturnCode("00");
        return logoutResponse;
    }

    /**
     * @param userDTO- userDTO obj
     * @return - response dto
     * @throws ServerDownException  - when server is down
     * @throws NetworkDownException when netwrok is not connected
     */
    @Override
    public ResponseDTO migrateFBUser(UserDTO userDTO) throws ServerDownException, NetworkDownException, KriketException {
        UserDTO user = PreferenceServiceUtils.getAccount();
        // The query starts as "?&v=" followed by the unencoded app version; for version 1.2 the
        // suffix is "?&v=1.2".
        StringBuilder stringQuery = new StringBuilder("?");
        stringQuery.append("&v=");
        stringQuery.append(CommonUtils.getVersionName());
        ResponseDTO response = new ResponseDTO();
        // set the converters in the RestTemplate
        RestTemplate template = new RestTemplate();
        // The error handler is installed before any call so that error statuses surface as the
        // exceptions listed in the catch chain below.
        template.setErrorHandler(new CustomResponseErrorHandler());
        template.getMessageConverters().add(new StringHttpMessageConverter());
        // Both converters are appended to RestTemplate's defaults; the Jackson one lets the body
        // map to ResponseDTO and lets userDTO be written as JSON.
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
        // The token is read each time the method runs, so the recursive retry after refreshToken
        // builds fresh headers with a newly read token.
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        CommonUtils.logStatus("MigrateService", "" + userDTO);
        // The given userDTO is the JSON body of the PUT; the stored account read above is not
        // sent.
        HttpEntity<?> requestEntity = new HttpEntity<Object>(userDTO, requestHeaders);
        CommonUtils.logStatus("MigrateService", "" + requestEntity);
        ResponseEntity<ResponseDTO> responseEntity = null;
        try {
            // The URL is passed as a String, so RestTemplate treats it as a URI template and
            // encodes it itself.
            responseEntity = template.exchange(PropertiesUtils.getMigrateUrl() + stringQuery.toString(), HttpMethod.PUT, requestEntity, ResponseDTO.class);
            CommonUtils.logStatus("Migrate", "" + response.toString());

            // The body is returned directly from inside the try and may be null if the server sent
            // none.
            response = responseEntity.getBody();
            return response;
        } catch (CustomHttpClientException e) {
            e.printStackTrace();
            CommonUtils.logStatus("CustomHttpClientException", "" + response.toString());
            // When the exception carries a server DTO that DTO is returned as is; otherwise a
            // failed DTO is built with the exception message as its response code.
            if (e.getResponseDTO() != null) {
                response = e.getResponseDTO();
            } else {
                response.setSuccess(false);
                response.setResponseCode(e.getMessage());
            }
            CommonUtils.logStatus("CustomErrorHandler", response.toString());
            return response;
        } catch (AccessTokenException accessTokenEx) {
            accessTokenEx.printStackTrace();
            // A set flag means this run is already the repeat after a refresh, so a second token
            // failure ends as KriketException instead of refreshing again.
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(accessTokenEx.getMessage());
            }
            // The token is refreshed before the flag is set, so a failure inside refreshToken
            // leaves the flag clear for later calls on this thread.
            KriketServiceClient.refreshToken();
            CommonUtils.logStatus("AccessTokenException", "" + response.toString());
            // Trace: the first call fails with a token error, the flag is null, the token is
            // refreshed, the flag is set and migrateFBUser runs again; if that repeat also fails,
            // it finds the flag set and throws KriketException, which passes back through this
            // block.
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                response = migrateFBUser(userDTO);
            } finally {
                // Removing the flag in finally clears it even when the repeat throws, so later
                // requests on the same thread can refresh again.
                retryingAfterRefresh.remove();
            }
            return response;
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            response.setSuccess(false);
            // Any other client error is reported with the login-already-in-use message and falls
            // through to the log and return at the end of the method.
            response.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
            CommonUtils.logStatus("HttpClientErrorException", "" + response.toString());
        } catch (ResourceAccessException resAcsEx) {
            resAcsEx.printStackTrace();
            CommonUtils.logStatus("ResourceAccessException", "" + response.toString());
            // KriketServiceClient chooses between network-down and server-down from the root
            // cause's message; the method returns the DTO below only if that call comes back
            // without throwing.
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            CommonUtils.logStatus("HttpServerErrorException", "" + response.toString());
            // Server errors and, in the catch below, any remaining exception become
            // ServerDownException with an empty message.
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }
        CommonUtils.logStatus("Common", "" + response.toString());

        return response;
    }

    /**
     * @param mobilenumber- mobile numberz
     * @param password      - string
     * @return - response dto
     * @throws ServerDownException  - when server is down
     * @throws NetworkDownException when netwrok is not connected
     */
    @Override
    public ResponseDTO mergeAccount(String mobilenumber, String password) throws ServerDownException, NetworkDownException, KriketException {
        PackageInfo pInfo = null;
        UserDTO user = PreferenceServiceUtils.getAccount();
        try {
            // The version name comes from the package manager; if the package is not found pInfo
            // stays null and v is sent as an empty value.
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringBuilder stringQuery = new StringBuilder();
        // Example: number "+1 555", password "p&q", login "ann" and version "2.0" give
        // "?number=%2B1+555&password=p%26q&login=ann&v=2.0".
        stringQuery.append("?number=");
        stringQuery.append(encodeQueryValue(mobilenumber));
        stringQuery.append("&password=");
        stringQuery.append(encodeQueryValue(password));
        stringQuery.append("&login=");
        // Without a stored account the login parameter is sent empty rather than omitted.
        stringQuery.append(encodeQueryValue(user != null ? user.getLogin() : ""));
        stringQuery.append("&v=");
        stringQuery.append(encodeQueryValue(pInfo != null ? pInfo.versionName : ""));
        ResponseDTO response = new ResponseDTO();
        // set the converters in the RestTemplate
        RestTemplate template = new RestTemplate();
        template.setErrorHandler(new CustomResponseErrorHandler());
        template.getMessageConverters().add(new StringHttpMessageConverter());
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        // The PUT has no body; everything the server needs travels in the query string and the
        // bearer header.
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
        ResponseEntity<ResponseDTO> responseEntity = null;
        try {
            // URI.create keeps the already-encoded query exactly as built, so RestTemplate does
            // not encode it again; a URL that URI.create rejects ends in the final catch as
            // ServerDownException.
            responseEntity = template.exchange(URI.create(PropertiesUtils.getMergeUrl() + stringQuery.toString()), HttpMethod.PUT, requestEntity, ResponseDTO.class);
            response = responseEntity.getBody();
        } catch (CustomHttpClientException e) {
            // Unlike migrateFBUser, no branch returns from inside the try; each one that does not
            // throw ends at the single return at the end.
            if (e.getResponseDTO() != null) {
                response = e.getResponseDTO();
            } else {
                response.setSuccess(false);
                response.setResponseCode(e.getMessage());
            }
        } catch (AccessTokenException accessTokenEx) {
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(accessTokenEx.getMessage());
            }
            KriketServiceClient.refreshToken();
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                // One-shot refresh and repeat, re-running mergeAccount with the same number and
                // password; the per-thread flag stops a second refresh.
                response = mergeAccount(mobilenumber, password);
            } finally {
                retryingAfterRefresh.remove();
            }
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            response.setSuccess(false);
            // Client errors get the same login-already-in-use message as in migrateFBUser.
            response.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
        } catch (ResourceAccessException resAcsEx) {
            CommonUtils.logStatus("ResourceAccessException", resAcsEx.getMessage());
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        return response;
    }

    @Override
    public ResponseDTO verifyPhoneNumber(String mobilenumber) throws KriketException, ServerDownException, NetworkDownException {
        // The stored account supplies only the login query value, which is empty when no account
        // is saved.
        UserDTO user = PreferenceServiceUtils.getAccount();
        StringBuilder stringQuery = new StringBuilder();
        stringQuery.append("?number=");
        stringQuery.append(encodeQueryValue(mobilenumber));
        stringQuery.append("&login=");
        stringQuery.append(encodeQueryValue(user != null ? user.getLogin() : ""));
        stringQuery.append("&v=");
        // The version comes from CommonUtils here, unlike mergeAccount's package-manager lookup,
        // and is encoded.
        stringQuery.append(encodeQueryValue(CommonUtils.getVersionName()));
        ResponseDTO response = new ResponseDTO();
        // set the converters in the RestTemplate
        RestTemplate template = new RestTemplate();
        template.setErrorHandler(new CustomResponseErrorHandler());
        template.getMessageConverters().add(new StringHttpMessageConverter());

        HttpHeaders requestHeaders = new HttpHeaders();
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        template.getMessageConverters().add(new StringHttpMessageConverter());
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
        ResponseEntity<ResponseDTO> responseEntity = null;
        try {
            // This check is a GET with no body; the number, login and version make up the whole
            // query.
            responseEntity = template.exchange(URI.create(PropertiesUtils.getVerifyNumberUrl() + stringQuery.toString()), HttpMethod.GET, requestEntity, ResponseDTO.class);
            response = responseEntity.getBody();
        } catch (CustomHttpClientException e) {
            if (e.getResponseDTO() != null) {
                response = e.getResponseDTO();
            } else {
                response.setSuccess(false);
                // Without a server DTO the exception message becomes the response code, as in the
                // other methods.
                response.setResponseCode(e.getMessage());
            }
        } catch (AccessTokenException accessTokenEx) {
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(accessTokenEx.getMessage());
            }
            KriketServiceClient.refreshToken();
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                // The repeat after a refresh calls verifyPhoneNumber again with the same number,
                // so the query and headers are rebuilt.
                response = verifyPhoneNumber(mobilenumber);
            } finally {
                retryingAfterRefresh.remove();
            }
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            // Other client errors only mark the DTO as failed and leave its response code unset,
            // so callers cannot tell them apart by code.
            response.setSuccess(false);
        } catch (ResourceAccessException resAcsEx) {
            // Network failures are classified by KriketServiceClient from the root cause's
            // message; if no exception results, the empty DTO is returned.
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        return response;
    }

    /**
     * @param verificationId- verified
     * @return response dto
     * @throws NetworkDownException when netwrok is not connected
     * @throws ServerDownException  - when server is down
     */
    @Override
    public ResponseDTO checkMobileVerificationStatus(String verificationId) throws NetworkDownException, ServerDownException, KriketException {

        UserDTO user = PreferenceServiceUtils.getAccount();

        StringBuilder stringQuery = new StringBuilder();
        stringQuery.append("?verificationId=");
        // The verification id is encoded like the other values; a null id is turned into the text
        // null by StringBuilder.
        stringQuery.append(encodeQueryValue(verificationId));
        stringQuery.append("&login=");
        stringQuery.append(encodeQueryValue(user != null ? user.getLogin() : ""));
        stringQuery.append("&v=");
        stringQuery.append(encodeQueryValue(CommonUtils.getVersionName()));
        ResponseDTO response = new ResponseDTO();
        // set the converters in the RestTemplate
        RestTemplate template = new RestTemplate();
        template.setErrorHandler(new CustomResponseErrorHandler());
        template.getMessageConverters().add(new StringHttpMessageConverter());

        HttpHeaders requestHeaders = new HttpHeaders();
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        template.getMessageConverters().add(new StringHttpMessageConverter());
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
        ResponseEntity<ResponseDTO> responseEntity = null;
        try {
            // The status check is sent as a PUT with no body, with the id, login and version in
            // the query.
            responseEntity = template.exchange(URI.create(PropertiesUtils.getCheckMobileStatusUrl() + stringQuery.toString()), HttpMethod.PUT, requestEntity, ResponseDTO.class);
            response = responseEntity.getBody();
        } catch (CustomHttpClientException e) {
            if (e.getResponseDTO() != null) {
                response = e.getResponseDTO();
            } else {
                response.setSuccess(false);
                response.setResponseCode(e.getMessage());
            }
        } catch (AccessTokenException accessTokenEx) {
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(accessTokenEx.getMessage());
            }
            KriketServiceClient.refreshToken();
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                // The repeat after a refresh uses the same verification id; a second token failure
                // on this thread becomes KriketException.
                response = checkMobileVerificationStatus(verificationId);
            } finally {
                retryingAfterRefresh.remove();
            }
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            // A client error that is not one of the custom types yields success false with no
            // response code.
            response.setSuccess(false);
        } catch (ResourceAccessException resAcsEx) {
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        return response;
    }

    /**
     * @param mobileNumber- new mobile number
     * @return - response dto
     * @throws NetworkDownException when netwrok is not connected
     * @throws ServerDownException  - when server is down
     */
    @Override
    public ResponseDTO updateMobileNumber(String mobileNumber) throws NetworkDownException, ServerDownException, KriketException {

        UserDTO user = PreferenceServiceUtils.getAccount();

        StringBuilder stringQuery = new StringBuilder();
        stringQuery.append("?mobileNumber=");
        // The new number travels in the mobileNumber query parameter, encoded so that characters
        // such as + survive.
        stringQuery.append(encodeQueryValue(mobileNumber));
        stringQuery.append("&login=");
        stringQuery.append(encodeQueryValue(user != null ? user.getLogin() : ""));
        stringQuery.append("&v=");
        stringQuery.append(encodeQueryValue(CommonUtils.getVersionName()));
        ResponseDTO response = new ResponseDTO();
        // set the converters in the RestTemplate
        RestTemplate template = new RestTemplate();
        template.setErrorHandler(new CustomResponseErrorHandler());
        template.getMessageConverters().add(new StringHttpMessageConverter());

        HttpHeaders requestHeaders = new HttpHeaders();
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        template.getMessageConverters().add(new StringHttpMessageConverter());
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
        ResponseEntity<ResponseDTO> responseEntity = null;
        try {
            // PUT to the update-number URL with no body; the URI is used as built so the encoding
            // is not applied twice.
            responseEntity = template.exchange(URI.create(PropertiesUtils.getupdateNumberUrl() + stringQuery.toString()), HttpMethod.PUT, requestEntity, ResponseDTO.class);
            response = responseEntity.getBody();
        } catch (CustomHttpClientException e) {
            if (e.getResponseDTO() != null) {
                response = e.getResponseDTO();
            } else {
                response.setSuccess(false);
                response.setResponseCode(e.getMessage());
            }
        } catch (AccessTokenException accessTokenEx) {
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(accessTokenEx.getMessage());
            }
            KriketServiceClient.refreshToken();
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                // After a refresh the same new number is sent again in one repeat call.
                response = updateMobileNumber(mobileNumber);
            } finally {
                retryingAfterRefresh.remove();
            }
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            // Other client errors set only success false.
            response.setSuccess(false);
        } catch (ResourceAccessException resAcsEx) {
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        return response;
    }

    /**
     * @param newPassword  - new password
     * @return - response dto
     * @throws ServerDownException  - when server is down
     * @throws NetworkDownException when netwrok is not connected
     */
    @Override
    public ResponseDTO changePassword(String newPassword) throws KriketException, ServerDownException, NetworkDownException {

        UserDTO user = PreferenceServiceUtils.getAccount();

        StringBuilder stringQuery = new StringBuilder();
        stringQuery.append("?newPassword=");
        // The new password goes in the query, percent-encoded; for example "a b" is sent as "a+b".
        stringQuery.append(encodeQueryValue(newPassword));
        stringQuery.append("&login=");
        stringQuery.append(encodeQueryValue(user != null ? user.getLogin() : ""));
        stringQuery.append("&v=");
        stringQuery.append(encodeQueryValue(CommonUtils.getVersionName()));
        ResponseDTO response = new ResponseDTO();
        // set the converters in the RestTemplate
        RestTemplate template = new RestTemplate();
        template.setErrorHandler(new CustomResponseErrorHandler());
        template.getMessageConverters().add(new StringHttpMessageConverter());

        HttpHeaders requestHeaders = new HttpHeaders();
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        template.getMessageConverters().add(new StringHttpMessageConverter());
        requestHeaders.add("Content-Type", "application/json");
        requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
        ResponseEntity<ResponseDTO> responseEntity = null;
        try {
            responseEntity = template.exchange(URI.create(PropertiesUtils.getChangePasswordUrl() + stringQuery.toString()), HttpMethod.PUT, requestEntity, ResponseDTO.class);
            response = responseEntity.getBody();
        } catch (CustomHttpClientException e) {
            if (e.getResponseDTO() != null) {
                response = e.getResponseDTO();
            } else {
                response.setSuccess(false);
                response.setResponseCode(e.getMessage());
            }
        } catch (AccessTokenException accessTokenEx) {
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(accessTokenEx.getMessage());
            }
            KriketServiceClient.refreshToken();
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                // The one-shot repeat after a refresh sends the same new password again.
                response = changePassword(newPassword);
            } finally {
                retryingAfterRefresh.remove();
            }
        } catch (CustomHttpServerException e) {
            response.setSuccess(false);
            // String switch: an error code equal to Constants.PROCESS_FAILED is replaced by the
            // localized change-password failure message, and any other code is copied unchanged
            // into the response code.
            switch (e.getErrorCode()) {
                case Constants.PROCESS_FAILED:
                    response.setResponseCode(MyApp.getStringValue(R.string.PROCESS_FAILED_CHANGE_PASSWORD));
                    break;
                default:
                    response.setResponseCode(e.getErrorCode());
            }
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            response.setSuccess(false);
        } catch (ResourceAccessException resAcsEx) {
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        return response;
    }

    /**
     * @param userDTOObj - userDTO OBJ
     * @return - response DTO
     * @throws ServerDownException  - when server is down
     * @throws NetworkDownException when netwrok is not connected
     */
    @Override
    public ResponseDTO updateUserProfile(UserDTO userDTOObj) throws ServerDownException, NetworkDownException, KriketException {
        ResponseDTO responseObj = new ResponseDTO();
        // The caller's object is changed in place: langKey is set to "en" before sending, and the
        // caller sees that value afterward.
        userDTOObj.setLangKey("en");
        HttpHeaders requestHeaders = new HttpHeaders();
        // Content type is set through MediaType rather than a raw header; this request sends no
        // Accept-Encoding header.
        requestHeaders.setContentType(new MediaType("application", "json"));
        requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());
        HttpEntity<?> requestEntity = new HttpEntity<Object>(userDTOObj, requestHeaders);
        RestTemplate template = new RestTemplate();
        template.setErrorHandler(new CustomResponseErrorHandler());
        // Jackson is appended before the String converter here, the reverse of the other methods;
        // each is still added after RestTemplate's defaults.
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        template.getMessageConverters().add(new StringHttpMessageConverter());
        try {
            // POST with the profile as JSON; the URL has no query, so passing it as a String adds
            // no extra encoding.
            ResponseEntity<ResponseDTO> result = template.exchange(PropertiesUtils.getUpdateCurrentUserUrl(), HttpMethod.POST, requestEntity, ResponseDTO.class);
            responseObj = result.getBody();
        } catch (CustomHttpClientException e) {
            if (e.getResponseDTO() != null) {
                responseObj = e.getResponseDTO();
            } else {
                responseObj.setSuccess(false);
                responseObj.setResponseCode(e.getMessage());
            }
        } catch (AccessTokenException accessTokenEx) {
            if (retryingAfterRefresh.get() != null) {
                throw new KriketException(accessTokenEx.getMessage());
            }
            KriketServiceClient.refreshToken();
            retryingAfterRefresh.set(Boolean.TRUE);
            try {
                // After a refresh the same, already modified, userDTOObj is posted again once.
                responseObj = updateUserProfile(userDTOObj);
            } finally {
                retryingAfterRefresh.remove();
            }
        } catch (CustomHttpServerException e) {
            responseObj.setSuccess(false);
            switch (e.getErrorCode()) {
                // A PROCESS_FAILED code maps to the profile-specific failure message; any other
                // code is passed through.
                case Constants.PROCESS_FAILED:
                    responseObj.setResponseCode(MyApp.getStringValue(R.string.PROCESS_FAILED_UPDATE_PROFILE));
                    break;
                default:
                    responseObj.setResponseCode(e.getErrorCode());
            }
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            responseObj.setSuccess(false);
        } catch (ResourceAccessException resAcsEx) {
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        return responseObj;
    }

    /**
     * @param country in the country list
     * @return response dto
     * @throws NetworkDownException when netwrok is not connected
     * @throws ServerDownException  - when server is down
     * @throws KriketException      - when application exception
     */
    @Override
    public ResponseDTO getStateList(String country) throws NetworkDownException, ServerDownException, KriketException {
        ResponseDTO responseApp = new ResponseDTO();
        StringBuilder urlBuilder = new StringBuilder();
        // The URL is the state-list base resource, then the country, then the extension resource,
        // joined without separators, so the resources must supply any slash or dot.
        urlBuilder.append(MyApp.getStringValue(R.string.json_state_list_url));
        urlBuilder.append(country + MyApp.getStringValue(R.string.json_ext));

        HttpMethod httpMethod = HttpMethod.GET;
        // The template and headers come from KriketServiceClient instead of being built here, so
        // error handling depends on how that client configures them.
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();

        HttpHeaders requestHeaders = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);

        ResponseEntity<String> resEntity = null;
        try {
            // The body is read as plain text and parsed below, which allows the status check
            // before any mapping.
            resEntity = restTemplate.exchange(urlBuilder.toString(), httpMethod, requestEntity, String.class);
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            // Any client error means no state data for the country and is raised as
            // KriketException with that message.
            throw new KriketException(MyApp.getStringValue(R.string.dp_no_state_data));
        } catch (ResourceAccessException resAcsEx) {
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e) {
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }

        // Only a 200 response is parsed; when resEntity is still null, or for any other status,
        // the DTO is returned with its default fields.
        if (resEntity != null && resEntity.getStatusCode() != null && resEntity.getStatusCode() == HttpStatus.OK) {
            String jsonData = resEntity.getBody();
            try {
                // The body must be a single JSON object such as {"a":"b"}; it is read as a map of
                // string keys to string values, and content that does not fit that shape fails
                // with JsonMappingException.
                Map<String, String> map = ObjectMapperHelper.objectMapper.readValue(jsonData, new TypeReference<Map<String, String>>() {
                });
                // readValue returns null for a body that is the JSON literal null, which is
                // reported as "No Data found".
                if (map == null) {
                    throw new KriketException("No Data found");
                }
                responseApp.setData(map);
                responseApp.setSuccess(true);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error", "JsonMappingException");
                responseApp.setSuccess(false);
            } catch (JsonParseException e) {
                e.printStackTrace();
                Log.e("Error", "JsonParseException");
                responseApp.setSuccess(false);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error", "IOException");
                responseApp.setSuccess(false);
            }
        }
        return responseApp;
    }

    /**
     * @param phoneNumber- check phone number
     * @return response dto
     * @throws ServerDownException  - when server is down
     * @throws NetworkDownException when netwrok is not connected
     */
    @Override
    public ResponseDTO forgotPass(String phoneNumber) throws NetworkDownException, ServerDownException {

        // Example: login "ann" gives "?login=ann&client_secret=...&client_id=...&v=..." with each
        // value encoded.
        StringBuilder stringQuery = new StringBuilder("?login=");
        stringQuery.append(encodeQueryValue(phoneNumber));
        stringQuery.append("&client_secret=");
        stringQuery.append(encodeQueryValue(PropertiesUtils.getClientSecret()));
        stringQuery.append("&client_id=");
        stringQuery.append(encodeQueryValue(PropertiesUtils.getClientId()));
        stringQuery.append("&v=");
        stringQuery.append(encodeQueryValue(CommonUtils.getVersionName()));

        // No user token is involved here: the client credentials go both in the query and as an
        // HTTP Basic header built from the same id and secret.
        String clientCredentialsBase64 = Base64.encodeBytes((PropertiesUtils.getClientId() + ":" + PropertiesUtils.getClientSecret()).getBytes());
        ResponseDTO response = new ResponseDTO();
        RestTemplate template = new RestTemplate();
        template.getMessageConverters().add(new StringHttpMessageConverter());
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // The error handler is set after the converters here; either order works since both are
        // configured before the call.
        template.setErrorHandler(new CustomResponseErrorHandler());

        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Accept", "application/json");
        requestHeaders.add("Authorization", "Basic " + clientCredentialsBase64);
        HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
        ResponseEntity<ResponseDTO> resEntity = null;
        try {
            // The reset request is a PUT with no body; URI.create keeps the encoded query
            // unchanged.
            resEntity = template.exchange(URI.create(PropertiesUtils.getForgotPasswordUrl() + stringQuery.toString()), HttpMethod.PUT, requestEntity, ResponseDTO.class);
            response = resEntity.getBody();
        } catch (CustomHttpClientException e) {
            if (e.getResponseDTO() != null) {
                response = e.getResponseDTO();
            } else {
                response.setSuccess(false);
                response.setResponseCode(e.getMessage());
            }
        } catch (CustomHttpServerException e) {
            response.setSuccess(false);
            switch (e.getErrorCode()) {
                case Constants.PROCESS_FAILED:
                    // A PROCESS_FAILED code maps to the forgot-password failure message; other
                    // codes are copied as they are.
                    response.setResponseCode(MyApp.getStringValue(R.string.PROCESS_FAILED_FORGOT_PASS));
                    break;
                default:
                    response.setResponseCode(e.getErrorCode());
            }
        } catch (HttpClientErrorException httpCSEx) {
            httpCSEx.printStackTrace();
            response.setSuccess(false);
        } catch (ResourceAccessException resAcsEx) {
            KriketServiceClient.throwNetworkDownOrServerDown(resAcsEx.getRootCause().getMessage());
        } catch (HttpServerErrorException httpERRex) {
            httpERRex.printStackTrace();
            throw new ServerDownException("");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException("");
        }

        return response;
    }

    public ResponseDTO getOTP(String mobileNumber) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseObj = new ResponseDTO();
        // The number is concatenated without encodeQueryValue, so the caller must pass a value
        // that is already valid in a query string.
        String resp = KriketServiceClient.getData(PropertiesUtils.getAccountBaseUrl() + "/telephony/verify/sms/init?number=" + mobileNumber, HttpMethod.GET);
        try {
            // The reply is mapped to TelephonySmsDTO and placed in the DTO's data; success is set
            // only after the parse works.
            TelephonySmsDTO obj = ObjectMapperHelper.objectMapper.readValue(resp, TelephonySmsDTO.class);
            responseObj.setData(obj);
            responseObj.setSuccess(true);
        } catch (IOException e) {
            e.printStackTrace();
            // On a parse failure both data and response code are set to "No data" and success
            // keeps its default.
            responseObj.setData("No data");
            responseObj.setResponseCode("No data");
        }
        return responseObj;
    }

    public ResponseDTO sendOTP(String otpCode) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseObj = new ResponseDTO();
        // The OTP code is placed in the path, not the query, and sent as a PUT.
        String resp = KriketServiceClient.getData(PropertiesUtils.getAccountBaseUrl() + "/telephony/verify/sms_otp/" + otpCode, HttpMethod.PUT);
        // The code counts as wrong only when getData's result equals the text of
        // HttpStatus.NO_CONTENT; any other result, null included, is treated as success with an
        // empty response code.
        if (resp != null && resp.equals(HttpStatus.NO_CONTENT.toString())) {
            responseObj.setResponseCode(MyApp.getStringValue(R.string.otp_wrong));
        } else {
            responseObj.setResponseCode("");
            responseObj.setSuccess(true);
        }
        return responseObj;
    }

    public ResponseDTO getEmail() throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseObj = new ResponseDTO();
        // KriketServiceClientNew returns a ResponseDTO directly, so no parsing or status check
        // happens here; the path is appended to the base URL with no separator added.
        responseObj = KriketServiceClientNew.getData(PropertiesUtils.getAccountBaseUrl() + "account/email/verificationcode", HttpMethod.GET);
        return responseObj;
    }

    public ResponseDTO sendVerificationCode(String otpCode) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseObj = new ResponseDTO();
        // The email code goes in the path of a POST; the result is checked against the NO_CONTENT
        // text the same way sendOTP checks it.
        String resp = KriketServiceClient.getData(PropertiesUtils.getAccountBaseUrl() + "account/verify/email/" + otpCode, HttpMethod.POST);
        // A matching result yields the wrong-code message and leaves success at its default; every
        // other result counts as verified.
        if (resp != null && resp.equals(HttpStatus.NO_CONTENT.toString())) {
            responseObj.setResponseCode(MyApp.getStringValue(R.string.email_code_wrong));
        } else {
            responseObj.setResponseCode("");
            responseObj.setSuccess(true);
        }
        return responseObj;
    }

    public ResponseDTO updateEmailId(String emailId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseDTO responseObj = new ResponseDTO();
        // The email id is appended to the query exactly as passed, so any encoding is up to the
        // caller; the DTO from KriketServiceClientNew is returned unchanged.
        responseObj = KriketServiceClientNew.getData(PropertiesUtils.getAccountBaseUrl() + "account/email?emailId=" + emailId, HttpMethod.PUT);
        return responseObj;
    }
}
