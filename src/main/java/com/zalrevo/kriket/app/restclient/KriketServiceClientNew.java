/*
 * Sends authenticated JSON requests to the server through Spring RestTemplate and turns each reply
 * or failure into a ResponseDTO or one of the app's exceptions. Every method appends android=true
 * to the URL, sends a bearer token read from preferences, and installs CustomResponseErrorHandler,
 * whose exceptions the catch blocks translate. getData is the general body-less path. When an
 * AccessTokenException is thrown, getData refreshes the token and calls itself once more, using a
 * per-thread flag to block a second retry. createClub and joinClub post a body and treat only 201
 * and 200 respectively as success. Connection failures go to
 * KriketServiceClient.throwNetworkDownOrServerDown, and other server errors become
 * ServerDownException.
 */
package com.zalrevo.kriket.app.restclient;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.AccessTokenException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpClientException;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.TransactionDetailsVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.CustomResponseErrorHandler;
import com.fasterxml.jackson.core.JsonProcessingException;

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
import org.springframework.web.client.RestTemplate;

public class KriketServiceClientNew {

	/**
	 * Per-thread marker, set only while getData re-enters itself after a token refresh. Because it
	 * is thread-local, requests on other threads keep their own single retry. It is removed
	 * afterwards so that a reused thread does not begin its next request already marked.
	 */
	private static final ThreadLocal<Boolean> tokenRetry = new ThreadLocal<Boolean>();

	/**
	 * Returns the server's ResponseDTO for a request without a body. A 204 reply becomes a
	 * successful DTO with null data and the noContent string as its response code.
	 */
	public static ResponseDTO getData(String urlAndParams, HttpMethod method)
			throws KriketException, ServerDownException,NetworkDownException {

		ResponseDTO responseDTO = new ResponseDTO();
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.setErrorHandler(new CustomResponseErrorHandler());
		StringBuilder sb=new StringBuilder("");
		sb.append(urlAndParams);
		// Picks the separator so the flag joins any existing query. For example,
		// "x/club?publicOnly=true" becomes "x/club?publicOnly=true&android=true", while "x/rank"
		// becomes "x/rank?android=true".
		sb.append(urlAndParams.contains("?")?"&":"?");
		sb.append("android=true");
		// These converters are appended after the ones RestTemplate registers by default.
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		HttpHeaders headers = new HttpHeaders();
		headers.add("Content-Type", "application/json");
		headers.add("Accept-Encoding", "gzip,deflate,sdch");
		headers.add("Authorization", "Bearer "
				+ PreferenceServiceUtils.getAccessToken());
		
		CommonUtils.logStatus(" url :: "+sb.toString());
		HttpEntity<?> requestEntity = new HttpEntity<Object>(null, headers);

		ResponseEntity<ResponseDTO> responseEntity = null;
		CommonUtils.logStatus("url :: "+urlAndParams);
		try {
			
			responseEntity = restTemplate.exchange(sb.toString(),
					method, requestEntity, ResponseDTO.class);
			// A 204 reply carries no body to deserialise, so a DTO is built by hand. Any other
			// status returns whatever body was parsed.
			if (responseEntity != null
					&& responseEntity.getStatusCode() != null
					&& responseEntity.getStatusCode() == HttpStatus.NO_CONTENT) {
				responseDTO = new ResponseDTO();
				responseDTO.setData(null);
				responseDTO.setSuccess(true);
				responseDTO.setResponseCode(MyApp
						.getStringValue(R.string.noContent));
			} else {
				responseDTO = responseEntity.getBody();
			}
		} catch (CustomHttpClientException e) {
			CommonUtils.logStatus("CustomHttpException", "" + responseDTO.toString());
			
			// The DTO carried by the error is preferred. Otherwise the fresh DTO is marked failed
			// and uses the exception message as its response code.
			if (e.getResponseDTO() != null) {
				responseDTO = e.getResponseDTO();
			} else {
				responseDTO.setSuccess(false);
				responseDTO.setResponseCode(e.getMessage());
			}
			CommonUtils.logStatus("CustomErrorHandler", responseDTO.toString());
		} catch (AccessTokenException e) {
			// Without this check, a server that keeps refusing the token would make getData
			// refresh and recurse without end.
			if (Boolean.TRUE.equals(tokenRetry.get())) {
				// Still refused with the refreshed token: reported like a failed refresh.
				throw new KriketException(e.getMessage());
			}
			// refresh the token
			KriketServiceClient.refreshToken();
			CommonUtils.logStatus("AccessTokenException", "" + responseDTO.toString());
			// Retries with the raw urlAndParams, not sb, so android=true is not appended twice.
			// Headers are rebuilt, which picks up the refreshed token. An AccessTokenException on
			// the retry is thrown as KriketException.
			tokenRetry.set(true);
			try {
				responseDTO = KriketServiceClientNew.getData(urlAndParams, method);
			} finally {
				// Cleared even when the retry throws, so the next call on this thread is again
				// allowed one refresh.
				tokenRetry.remove();
			}
		} catch (HttpClientErrorException e) {
			e.printStackTrace();
			// Every client error that reaches here is reported as a failed DTO with the
			// login_already_in_use string, whatever its actual status.
			responseDTO.setSuccess(false);
			responseDTO.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
			CommonUtils.logStatus("HttpClientErrorException", "" + responseDTO.toString());
		} catch (ResourceAccessException e) {
			CommonUtils.logStatus("ResourceAccessException", "" + responseDTO.toString());
			// If this call returns without throwing, execution falls through and returns the DTO
			// unchanged.
			KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
		} catch (HttpServerErrorException e) {
			e.printStackTrace();
			CommonUtils.logStatus("HttpServerErrorException", "" + responseDTO.toString());
			throw new ServerDownException("");
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServerDownException("");
		}
		return responseDTO;
	}
	
	/**
	 * Posts the club as JSON. The body is returned only for a 201 reply. There is no token-refresh
	 * retry here, unlike getData.
	 */
	public static ResponseDTO createClub(ClubVO selectedPublicClub, String urlAndParams,HttpMethod method)throws KriketException, ServerDownException,NetworkDownException {
		StringBuilder sb=new StringBuilder("");
		sb.append(urlAndParams);
		sb.append(urlAndParams.contains("?")?"&":"?");
		sb.append("android=true");
		
		ResponseDTO responseDTO = new ResponseDTO();
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.add("Content-Type", "application/json");
		requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
		requestHeaders.add("Authorization", "Bearer "
				+ PreferenceServiceUtils.getAccessToken());

		HttpEntity<ClubVO> requestEntity = new HttpEntity<ClubVO>(selectedPublicClub,
				requestHeaders);
		
		    try {
		    	// The club is serialised only for logging. A JsonProcessingException is printed
		    	// and the request still goes ahead.
		    	CommonUtils.logStatus(" url :: "+ObjectMapperHelper.objectMapper.writeValueAsString(selectedPublicClub));
		    	CommonUtils.logStatus(" url :: "+sb.toString());
		    	CommonUtils.logStatus(" method :: "+method);
		    } catch (JsonProcessingException e) {
				e.printStackTrace();
			}
		
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.setErrorHandler(new CustomResponseErrorHandler());
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		ResponseEntity<ResponseDTO> responseEntity = null;
		
		try {
			responseEntity = restTemplate.exchange(sb.toString(), method,
					requestEntity, ResponseDTO.class);

				
		} catch (CustomHttpClientException e) {
			if(e.getResponseDTO()!=null){
				responseDTO=e.getResponseDTO();				
			}else{
				responseDTO.setSuccess(false);
				responseDTO.setResponseCode(e.getMessage());
			}
			// Returns at once because responseEntity is still null and the status check below
			// cannot run.
			return responseDTO;
		} catch (HttpClientErrorException e) {
			e.printStackTrace();
			responseDTO.setSuccess(false);
			responseDTO.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
		} catch (ResourceAccessException e) {
			CommonUtils.logStatus("ResourceAccessException", e.getMessage());
			KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
		} catch (HttpServerErrorException e) {
			e.printStackTrace();
			
			throw new ServerDownException("");
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServerDownException("");
		}
		
			// Only 201 Created counts as success, so even a 200 with a valid body is turned into a
			// KriketException carrying the server_problem string.
			if (responseEntity.getStatusCode() != null
					&& responseEntity.getStatusCode() == HttpStatus.CREATED) {

				responseDTO = responseEntity.getBody();
			}else{
				throw new KriketException(MyApp.getContext().getString(R.string.server_problem));
			}
		return responseDTO;
	
	}
	
	/**
	 * Same flow as createClub, but the body is payment details and the only accepted status is 200
	 * OK.
	 */
	public static ResponseDTO joinClub(TransactionDetailsVO transactionDetailsVO, String urlAndParams,HttpMethod method) throws KriketException, ServerDownException,NetworkDownException {
		StringBuilder sb=new StringBuilder("");
		sb.append(urlAndParams);
		sb.append(urlAndParams.contains("?")?"&":"?");
		sb.append("android=true");
		
		CommonUtils.logStatus("url :: "+sb.toString());
		ResponseDTO responseDTO = new ResponseDTO();
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.add("Content-Type", "application/json");
		requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
		requestHeaders.add("Authorization", "Bearer "
				+ PreferenceServiceUtils.getAccessToken());

		HttpEntity<TransactionDetailsVO> requestEntity = new HttpEntity<TransactionDetailsVO>(transactionDetailsVO, requestHeaders);
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.setErrorHandler(new CustomResponseErrorHandler());
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		ResponseEntity<ResponseDTO> responseEntity = null;
		
		try {
			responseEntity = restTemplate.exchange(sb.toString(), method,
					requestEntity, ResponseDTO.class);

				
		} catch (CustomHttpClientException e) {
			if(e.getResponseDTO()!=null){
				responseDTO=e.getResponseDTO();				
			}else{
				responseDTO.setSuccess(false);
				responseDTO.setResponseCode(e.getMessage());
			}
			return responseDTO;
		} catch (HttpClientErrorException e) {
			e.printStackTrace();
			responseDTO.setSuccess(false);
			responseDTO.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
		} catch (ResourceAccessException e) {
			CommonUtils.logStatus("ResourceAccessException", e.getMessage());
			KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
		} catch (HttpServerErrorException e) {
			e.printStackTrace();
			
			throw new ServerDownException("");
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServerDownException("");
		}
		
			// Here 200 OK is required, unlike the 201 that createClub expects.
			if (responseEntity.getStatusCode() != null
					&& responseEntity.getStatusCode() == HttpStatus.OK) {

				responseDTO = responseEntity.getBody();
			}else{
				throw new KriketException(MyApp.getContext().getString(R.string.server_problem));
			}
		return responseDTO;
	
	}

}
