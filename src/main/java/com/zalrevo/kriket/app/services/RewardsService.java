/*
 * Sends requests to the rewards backend and to static JSON files over HTTP, and wraps each result
 * in a ResponseApp whose return code is "00" on success and "99" when the body cannot be parsed;
 * the match and series readers also use "01" for an empty reply. Eight of the ten methods build a
 * URL, send it through the RestTemplate and headers from KriketServiceClient, and map HTTP
 * failures to KriketException, ServerDownException or NetworkDownException. They then parse the
 * raw string body with the shared Jackson mapper. The match and series readers instead pass their
 * URL to KriketServiceClient.getData. The account read at construction supplies the login query
 * parameter, and a static per-thread flag lets each exchange-based method repeat itself once after
 * a token refresh on a 401.
 */
package com.zalrevo.kriket.app.services;

import android.util.Log;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.DailyRewardVO;
import com.zalrevo.kriket.app.newdomain.RewardClaimHistoryVO;
import com.zalrevo.kriket.app.newdomain.RewardGainHistoryVO;
import com.zalrevo.kriket.app.newdomain.RewardVO;
import com.zalrevo.kriket.app.newdomain.RulesVO;
import com.zalrevo.kriket.app.newdomain.SeriesRewardVO;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.restclient.KriketServiceClient;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.PropertiesUtils;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Keeps no per-call state beyond the account field and the shared retry flag, so each method
 * builds its own URL, headers and request entity on every call.
 */
public class RewardsService {

    /**
     * Read once when the instance is created, so the login sent by every call comes from that
     * moment. When it is null, the query carries an empty value, e.g. "?login=&android=true".
     */
    UserDTO account = PreferenceServiceUtils.getAccount();

    /**
     * Set while a call is being repeated after a token refresh, so a second 401 is not retried.
     */
    private static final ThreadLocal<Boolean> retryingAfterRefresh = new ThreadLocal<Boolean>();

    /**
     * POSTs the transaction as the request body to the claim URL. Only an exact 200 counts as
     * success, which sets code "00" and the success message but no result list. Every other
     * outcome ends in an exception.
     */
    public ResponseApp requestToClaimRewardPts(TransactionVO transactionVO) throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        StringBuilder url = new StringBuilder();
        // The return value is not used; the call is made only for its effect on PropertiesUtils
        // before the URL getter below is read.
        PropertiesUtils.propertyReader.getProperties("application.properties");
        url.append(PropertiesUtils.getRewardsClaimUrl());
        url.append("?");
        url.append("login=");
        // With login "abc" the query becomes "?login=abc&android=true" after the base claim URL.
        url.append(account!=null ? account.getLogin() : "");
        url.append("&android=true");

        HttpMethod httpMethod = HttpMethod.POST;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        // Headers are built for the specific HTTP method and placed in the same entity as the
        // body, so the exchange sends both together.
        HttpHeaders headers = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<TransactionVO> requestEntity = new HttpEntity<TransactionVO>(transactionVO, headers);
        ResponseEntity<String> response=null;

        try {
            // With RestTemplate's default error handler, 4xx and 5xx replies arrive as the
            // exceptions below rather than as a response. The catch order matters: the client,
            // server and resource-access exceptions all extend RestClientException, so they must
            // be caught before it. Exception last catches anything else thrown while sending.
            response = restTemplate.exchange(url.toString(),
                    httpMethod, requestEntity, String.class);
        } catch(HttpClientErrorException e){
            e.printStackTrace();
            // The flag is null only on a first attempt on this thread. A 401 inside the repeated
            // call sees TRUE, skips this branch and ends in the KriketException carrying the
            // server's body text.
            if(e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null){
                // On 401 the token is refreshed and the whole claim is sent again once by calling
                // this method with the same body. Whatever that repeat returns or throws is what the
                // caller gets.
                KriketServiceClient.refreshToken();
                // Set after the refresh and before the repeat, so the nested call sees it. If
                // refreshToken throws, the flag is never set and that exception leaves this
                // method.
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return requestToClaimRewardPts(transactionVO);
                } finally {
                    // Cleared even when the repeat throws, so a later top-level call on the same
                    // thread can again retry once.
                    retryingAfterRefresh.remove();
                }
            }else if(e.getStatusCode() == HttpStatus.BAD_REQUEST){
                // A 400 reply always maps to the fixed unable_to_claim_rewards message instead of
                // the server's text.
                throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
            }
            e.printStackTrace();
            // Any other 4xx, including a 401 during a repeat, surfaces the raw response body as
            // the exception message.
            throw new KriketException(e.getResponseBodyAsString());
        }  catch (ResourceAccessException e) {
            // A ResourceAccessException is not rethrown here. If throwNetworkDownOrServerDown returns
            // normally, response stays null and the status check below turns that into the
            // unable_to_claim_rewards KriketException.
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            // 5xx replies become ServerDownException, which callers can tell apart from the
            // KriketException used for client errors.
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e){
            e.printStackTrace();
            // Remaining RestClientException cases reuse the server_down text but are thrown as
            // KriketException, not ServerDownException.
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures outside the RestTemplate hierarchy, such as a runtime error while
            // sending, and reports them as the server being down.
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }
        // A 201 or 204 reply is not counted as success here; only HttpStatus.OK passes.
        if(response != null && response.getStatusCode() != null  &&  (response.getStatusCode() == HttpStatus.OK)){
            responseApp.setReturnCode("00");
            responseApp.setReturnMsg(MyApp.getStringValue(R.string.your_claim_req_success));
        }else if(response != null && response.getStatusCode() != null && (response.getStatusCode() == HttpStatus.BAD_REQUEST)){
            throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
        }else{
            // Reached for a null response left by the resource-access branch and for any non-200,
            // non-400 status, with the same message as the 400 branch.
            throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
        }
        return responseApp;
    }

    /**
     * GETs the same claim URL that requestToClaimRewardPts POSTs to, and reads the body as a JSON
     * array of RewardClaimHistoryVO placed in the result.
     */
    public ResponseApp getClaimHistory() throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        StringBuilder url = new StringBuilder();
        PropertiesUtils.propertyReader.getProperties("application.properties");
        url.append(PropertiesUtils.getRewardsClaimUrl());
        url.append("?");
        url.append("login=");
        url.append(account!=null ? account.getLogin() : "");
        url.append("&android=true");
        HttpMethod httpMethod = HttpMethod.GET;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        HttpHeaders headers = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<?> requestEntity = new HttpEntity<Object>( headers);
        ResponseEntity<String> response=null;

        try {
            response = restTemplate.exchange(url.toString(),  httpMethod, requestEntity, String.class);
            // Logs the raw body, so whatever the server returns appears in the status log before
            // parsing.
            CommonUtils.logStatus("rewards", "Response " + response.getBody());
        } catch(HttpClientErrorException e){
            e.printStackTrace();
            // Same single-retry rule as the claim method: one refresh and one repeat per top-level
            // call on this thread.
            if(e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null){
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getClaimHistory();
                } finally {
                    retryingAfterRefresh.remove();
                }
            }else if(e.getStatusCode() == HttpStatus.BAD_REQUEST){
                throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
            }
            e.printStackTrace();
            throw new KriketException(e.getResponseBodyAsString());
        }  catch (ResourceAccessException e) {
            // If throwNetworkDownOrServerDown returns normally, response stays null and the status
            // check below throws "Server problem".
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e){
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }
        if(response != null && response.getStatusCode() != null  &&  (response.getStatusCode() == HttpStatus.OK)){
            try {
                // A body like [{...},{...}] yields a two-element list. A body of JSON null makes
                // Jackson return null, which hits the check below. A body of [] gives an empty
                // list and still sets "00".
                List<RewardClaimHistoryVO> rewardClaimHistoryVOList = ObjectMapperHelper.objectMapper.readValue(response.getBody().toString(),
                        new TypeReference<List<RewardClaimHistoryVO>>(){});
                if(rewardClaimHistoryVOList == null)
                    throw new KriketException("No Claim History found");

                responseApp.setResult(rewardClaimHistoryVOList);
                responseApp.setReturnCode("00");

            } catch (JsonMappingException e) {
                e.printStackTrace();
                Log.e("Error", "JsonMappingException");
                // A parse failure sets "99" and leaves the result unset instead of throwing, so
                // callers must check the return code.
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
        }else{
            // Unlike the claim method, a non-200 here uses the literal "Server problem" text, not
            // a string resource.
            throw new KriketException("Server problem");
        }

        return responseApp;
    }

    /**
     * Works like getClaimHistory but reads the gain URL and parses a JSON array of
     * RewardGainHistoryVO. It keeps the same null check, return codes and error mapping.
     */
    public ResponseApp getCreditHistory() throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        StringBuilder url = new StringBuilder();
        PropertiesUtils.propertyReader.getProperties("application.properties");
        url.append(PropertiesUtils.getRewardsGainUrl());
        url.append("?");
        url.append("login=");
        url.append(account!=null ? account.getLogin() : "");
        url.append("&android=true");

        HttpMethod httpMethod = HttpMethod.GET;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        HttpHeaders headers = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<?> requestEntity = new HttpEntity<Object>( headers);
        ResponseEntity<String> response=null;

        try {
            response = restTemplate.exchange(url.toString(),  httpMethod, requestEntity, String.class);
            // Logs the raw body under the credit tag before any status check.
            CommonUtils.logStatus("credit", "" + response.getBody());
        } catch(HttpClientErrorException e){
            e.printStackTrace();
            if(e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null){
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getCreditHistory();
                } finally {
                    retryingAfterRefresh.remove();
                }
            }else if(e.getStatusCode() == HttpStatus.BAD_REQUEST){
                throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
            }
            e.printStackTrace();
            throw new KriketException(e.getResponseBodyAsString());
        }  catch (ResourceAccessException e) {
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        }catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e){
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }

        if(response != null && response.getStatusCode() != null  &&  (response.getStatusCode() == HttpStatus.OK)){
            try {
                List<RewardGainHistoryVO> rewardCreditHistoryVOList = ObjectMapperHelper.objectMapper.readValue(response.getBody().toString(),
                        new TypeReference<List<RewardGainHistoryVO>>(){});
                // Only a null parse result, from a body of JSON null, is rejected; an empty array
                // passes with "00".
                if(rewardCreditHistoryVOList == null)
                    throw new KriketException("No Claim History found");

                responseApp.setResult(rewardCreditHistoryVOList);
                responseApp.setReturnCode("00");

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
        }else{
            // Any non-200 or null response ends here with the literal "Server problem" message.
            throw new KriketException("Server problem");
        }

        return responseApp;
    }

    /**
     * Reads a single RewardVO from the reward-coins URL with the same login query. Unlike the two
     * history methods, it does not call the property reader first.
     */
    public ResponseApp getUserRewards() throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        StringBuilder url = new StringBuilder();
        url.append(PropertiesUtils.getRewardCoins());
        url.append("?");
        url.append("login=");
        url.append(account!=null ? account.getLogin() : "");
        url.append("&android=true");

        HttpMethod httpMethod = HttpMethod.GET;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        HttpHeaders headers = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<?> requestEntity = new HttpEntity<Object>( headers);
        ResponseEntity<String> response=null;

        try {
            response = restTemplate.exchange(url.toString(),  httpMethod, requestEntity, String.class);
            // Logs only the status code, not the body.
            CommonUtils.logStatus("userCoin", response.getStatusCode().toString());
        } catch(HttpClientErrorException e){
            e.printStackTrace();
            if(e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null){
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getUserRewards();
                } finally {
                    retryingAfterRefresh.remove();
                }
            } else if(e.getStatusCode() == HttpStatus.BAD_REQUEST){
                throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
            }
            e.printStackTrace();
            throw new KriketException(e.getResponseBodyAsString());
        }  catch (ResourceAccessException e) {
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e){
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }

        if(response != null && response.getStatusCode() != null  &&  (response.getStatusCode() == HttpStatus.OK)){
            try {
                // The body must be one JSON object, not an array. It is wrapped in a one-element
                // list below, as the other single-object readers do.
                RewardVO rewardVO = ObjectMapperHelper.objectMapper.readValue(response.getBody().toString(),
                        RewardVO.class);
                if(rewardVO == null){
                    throw new KriketException("No Data found");
                }
                List<RewardVO> rewardVOList = new ArrayList<>();
                rewardVOList.add(rewardVO);
                responseApp.setResult(rewardVOList);
                responseApp.setReturnCode("00");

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
        }else{
            // A non-200 or null response uses the unable_to_claim_rewards message, as the claim
            // method does.
            throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
        }
        return responseApp;
    }

    /**
     * Fetches one of two files from the json_rules_url base: isRulesType true appends
     * "rules.json", false appends "terms_and_condition.json". The body is read as a plain list of
     * strings.
     */
    public ResponseApp getTermsAndConditions(boolean isRulesType) throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        StringBuilder url = new StringBuilder();
        url.append(MyApp.getStringValue(R.string.json_rules_url));
        url.append(isRulesType ? "rules.json" : "terms_and_condition.json");

        CommonUtils.logStatus("url :: "+url);
        HttpMethod httpMethod = HttpMethod.GET;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        HttpHeaders headers = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<?> requestEntity = new HttpEntity<Object>( headers);
        ResponseEntity<String> response=null;

        try {
            response = restTemplate.exchange(url.toString(),  httpMethod, requestEntity, String.class);
        } catch(HttpClientErrorException e){
            e.printStackTrace();
            // There is no 400 branch here. Every client error other than the retried first 401
            // becomes the dp_no_data message.
            if(e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null){
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getTermsAndConditions(isRulesType);
                } finally {
                    retryingAfterRefresh.remove();
                }
            }
            throw new KriketException(MyApp.getStringValue(R.string.dp_no_data));
        }  catch (ResourceAccessException e) {
            // If this call returns normally, response stays null and the method returns a
            // ResponseApp without this method setting any code.
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e){
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }

        // There is no else branch, so a non-200 reply also returns without a code or result being
        // set here.
        if(response != null && response.getStatusCode() != null  &&  (response.getStatusCode() == HttpStatus.OK)){
            try {
                String jsonString = response.getBody();

                // Building the type with constructCollectionType is equivalent to List<String>.
                // For example, ["a","b"] yields a two-element list.
                List<String> termsAndContionsList = ObjectMapperHelper.objectMapper.readValue(jsonString,
                        ObjectMapperHelper.objectMapper.getTypeFactory().constructCollectionType(List.class,
                                String.class));

                // Only a body of JSON null is rejected; [] returns "00" with an empty list.
                if(termsAndContionsList == null)
                    throw new KriketException("No Data found");

                responseApp.setResult(termsAndContionsList);
                responseApp.setReturnCode("00");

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

    /**
     * Appends fileName to the json_url base as given, so "x.json" requests "<json_url>x.json". The
     * file must hold a JSON array of strings.
     */
    public ResponseApp getStaticInfo(String fileName) throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        StringBuilder url = new StringBuilder();
        url.append(MyApp.getStringValue(R.string.json_url));
        url.append(fileName);

        HttpMethod httpMethod = HttpMethod.GET;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        HttpHeaders headers = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<?> requestEntity = new HttpEntity<Object>( headers);
        ResponseEntity<String> response=null;

        try {
            response = restTemplate.exchange(url.toString(),  httpMethod, requestEntity, String.class);
            CommonUtils.logStatus("userCoin", response.getStatusCode().toString());
        } catch(HttpClientErrorException e){
            e.printStackTrace();
            if(e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null){
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getStaticInfo(fileName);
                } finally {
                    retryingAfterRefresh.remove();
                }
            }
            // Any client error other than the retried first 401 maps to the
            // unable_to_claim_rewards message.
            throw new KriketException(MyApp.getStringValue(R.string.unable_to_claim_rewards));
        }  catch (ResourceAccessException e) {
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e){
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }

        if(response != null && response.getStatusCode() != null  &&  (response.getStatusCode() == HttpStatus.OK)){
            try {
                String jsonString = response.getBody();

                List<String> stringList = ObjectMapperHelper.objectMapper.readValue(jsonString,
                        ObjectMapperHelper.objectMapper.getTypeFactory().constructCollectionType(List.class,
                                String.class));

                // isEmpty rejects both a null result and an empty array, so [] fails here, unlike
                // in getTermsAndConditions.
                if (CollectionUtils.isEmpty(stringList))
                    throw new KriketException("No Data found");

                responseApp.setResult(stringList);
                responseApp.setReturnCode("00");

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

        // A non-200 or null response reaches this return with no code set by this method.
        return responseApp;
    }


    /**
     * Reads rules.json from the json_url base as a single RulesVO object.
     * getTermsAndConditions(true) instead reads a file of the same name from json_rules_url as a
     * list of strings.
     */
    public ResponseApp getRules() throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        StringBuilder url = new StringBuilder();
        url.append(MyApp.getStringValue(R.string.json_url));
        url.append("rules.json");

        HttpMethod httpMethod = HttpMethod.GET;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        HttpHeaders headers = KriketServiceClient.getRequestHeader(httpMethod);
        HttpEntity<?> requestEntity = new HttpEntity<Object>( headers);
        ResponseEntity<String> response=null;

        try {
            response = restTemplate.exchange(url.toString(),  httpMethod, requestEntity, String.class);
        } catch(HttpClientErrorException e){
            e.printStackTrace();
            if(e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null){
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getRules();
                } finally {
                    retryingAfterRefresh.remove();
                }
            }
            // Client errors other than the retried first 401 map to the rules_no_data message.
            throw new KriketException(MyApp.getStringValue(R.string.rules_no_data));
        }  catch (ResourceAccessException e) {
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch(HttpServerErrorException e){
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e){
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }

        if(response != null && response.getStatusCode() != null  &&  (response.getStatusCode() == HttpStatus.OK)){
            try {
                String jsonString = response.getBody();

                RulesVO rulesVO = ObjectMapperHelper.objectMapper.readValue(
                        jsonString,
                        RulesVO.class);

                // Only a body of JSON null is rejected. Unknown-field handling depends on how
                // ObjectMapperHelper configures the mapper.
                if(rulesVO == null)
                    throw new KriketException("No Data found");

                List<RulesVO> rulesVOList = new ArrayList<RulesVO>();
                rulesVOList.add(rulesVO);

                responseApp.setResult(rulesVOList);
                responseApp.setReturnCode("00");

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

        // As in the other static-file readers, a non-200 response returns without a return code
        // set here.
        return responseApp;
    }

    /**
     * Reads the daily prize table, daily_rewards.json under json_url, as one DailyRewardVO in a
     * one-element list, as getRules reads rules.json.
     */
    public ResponseApp getDailyRewards() throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp responseApp = new ResponseApp();
        // The file name is fixed, so this is the same request getStaticInfo would build for
        // "daily_rewards.json", but parsed as one object.
        String url = MyApp.getStringValue(R.string.json_url) + "daily_rewards.json";
        HttpMethod httpMethod = HttpMethod.GET;
        RestTemplate restTemplate = KriketServiceClient.getRestTemplate();
        HttpEntity<?> requestEntity = new HttpEntity<Object>(KriketServiceClient.getRequestHeader(httpMethod));
        ResponseEntity<String> response = null;

        try {
            response = restTemplate.exchange(url, httpMethod, requestEntity, String.class);
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            if (e.getStatusCode() == HttpStatus.UNAUTHORIZED && retryingAfterRefresh.get() == null) {
                KriketServiceClient.refreshToken();
                retryingAfterRefresh.set(Boolean.TRUE);
                try {
                    return getDailyRewards();
                } finally {
                    retryingAfterRefresh.remove();
                }
            }
            // Client errors other than the retried first 401 map to the dp_no_data message.
            throw new KriketException(MyApp.getStringValue(R.string.dp_no_data));
        } catch (ResourceAccessException e) {
            // If this returns normally, response is null and the method falls through to return
            // without a code.
            KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
        } catch (HttpServerErrorException e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        } catch (RestClientException e) {
            e.printStackTrace();
            throw new KriketException(MyApp.getStringValue(R.string.server_down));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServerDownException(MyApp.getStringValue(R.string.server_down));
        }

        // The null check on the status code is dropped here; a null status simply compares unequal
        // to OK.
        if (response != null && response.getStatusCode() == HttpStatus.OK) {
            try {
                List<DailyRewardVO> dailyRewardVOList = new ArrayList<DailyRewardVO>();
                // There is no null check: a body of JSON null adds a null element, and the method
                // still sets "00".
                dailyRewardVOList.add(ObjectMapperHelper.objectMapper.readValue(response.getBody(), DailyRewardVO.class));
                responseApp.setResult(dailyRewardVOList);
                responseApp.setReturnCode("00");
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error", "IOException");
                responseApp.setReturnCode("99");
            }
        }
        return responseApp;
    }


    /**
     * Builds "<app url><reward.match property>/<matchId>", e.g. ".../42" for id 42. The URL goes
     * to KriketServiceClient.getData, so there is no exchange, no 401 retry and no catch mapping
     * here. Only the JSON parse errors are handled locally.
     */
    public ResponseApp getMatchRewards(Long matchId) throws KriketException, NetworkDownException, ServerDownException {
        ResponseApp response = new ResponseApp();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("reward.match"));
        urlAndParams.append("/");
        urlAndParams.append(matchId);
        // Any exception from getData leaves this method unchanged, matching the declared throws
        // clause.
        String jsonData = KriketServiceClient.getData(urlAndParams.toString(), HttpMethod.GET);
        // When the returned text equals HttpStatus.NO_CONTENT.toString(), the reply is treated as
        // empty: code "01" is set and nothing is parsed.
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                // Jackson converts the JSON object's string keys to Integer and its numbers to
                // Long, so {"1":50,"2":20} becomes 1→50L and 2→20L in the map result.
                Map<Integer,Long> userMap = ObjectMapperHelper.objectMapper.readValue(jsonData,
                        new TypeReference<Map<Integer,Long>>(){});
                response.setReturnCode("00");
                response.setMapResult(userMap);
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
     * Same flow as getMatchRewards with the reward.series property and a series id, but the body
     * is one SeriesRewardVO returned in a one-element list.
     */
    public ResponseApp getSeriesRewards(Long seriesId) throws KriketException, ServerDownException, NetworkDownException {
        ResponseApp response = new ResponseApp();
        StringBuilder urlAndParams = new StringBuilder(PropertiesUtils.getAppUrl());
        urlAndParams.append(PropertiesUtils.getProperties().getProperty("reward.series"));
        urlAndParams.append("/");
        urlAndParams.append(seriesId);
        String jsonData = KriketServiceClient.getData(urlAndParams.toString(), HttpMethod.GET);
        // An empty reply, signalled by the NO_CONTENT text, yields code "01" with no result.
        if(jsonData.equals(HttpStatus.NO_CONTENT.toString())){
            response.setReturnCode("01");
        }else{
            try {
                SeriesRewardVO seriesRewards = ObjectMapperHelper.objectMapper.readValue(jsonData,
                        SeriesRewardVO.class);
                // The code is set before the list is built. A parse failure above skips it, and
                // the catches below then set "99" instead.
                response.setReturnCode("00");
                List<SeriesRewardVO> seriesRewardsList = new ArrayList<>();
                seriesRewardsList.add(seriesRewards);
                response.setResult(seriesRewardsList);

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

}
