/*
 * Reads the wallet, transaction history, reward claim types and order details, and submits reward
 * claims, all against URLs from PropertiesUtils. Three reads go through
 * KriketServiceClientNew.getData. getRewardClaimType uses this class's own getData, which reads
 * the reply as RewardVO, and requestToClaimReward posts a TransactionVO. Both local requests add
 * android=true, send the stored token as a bearer header and turn client errors into a ResponseDTO
 * with success false. On a rejected token they refresh it and repeat themselves once, guarded by
 * the thread-local flag they share.
 */
package com.zalrevo.kriket.app.services;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.AccessTokenException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpClientException;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.RewardVO;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.restclient.KriketServiceClient;
import com.zalrevo.kriket.app.restclient.KriketServiceClientNew;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.CustomResponseErrorHandler;
import com.zalrevo.kriket.app.utils.PropertiesUtils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class TransactionService {

	/**
	 * Set while a call is being repeated after a token refresh, so a second 401 is not retried.
	 */
	private static final ThreadLocal<Boolean> retryingAfterRefresh = new ThreadLocal<Boolean>();

	public ResponseDTO getTransactionHistory() throws KriketException, NetworkDownException, ServerDownException {
		ResponseDTO responseDTO = new ResponseDTO();
		// The query carries a fixed walletId value, so the caller cannot choose the wallet.
		String urlAndParams = PropertiesUtils.getTransactionUrl() + "?walletId=3";
		return KriketServiceClientNew.getData(urlAndParams + "", HttpMethod.GET);
	}
	public ResponseDTO getWallet() throws KriketException, NetworkDownException, ServerDownException {
		ResponseDTO responseDTO = new ResponseDTO();
		String urlAndParams = PropertiesUtils.getWalletUrl();
		return KriketServiceClientNew.getData(urlAndParams + "", HttpMethod.GET);
	}
	/**
	 * Unlike the other reads, this one goes through the local getData below, so the data in its
	 * result is a RewardVO.
	 */
	public ResponseDTO  getRewardClaimType() throws KriketException, NetworkDownException, ServerDownException {
		ResponseDTO responseDTO = new ResponseDTO();
		String urlAndParams = PropertiesUtils.getRedeemTypeUrl();
		return getData(urlAndParams + "", HttpMethod.GET);
	}

	/**
	 * Adds android=true with "?" or "&" as the URL needs; for example, <redeemUrl> becomes
	 * <redeemUrl>?android=true and <x>?a=1 becomes <x>?a=1&android=true. On success the body, read
	 * as RewardVO, is stored as data with success true. Client errors are returned, not thrown,
	 * while server and unknown errors throw ServerDownException with an empty message.
	 */
	public ResponseDTO getData(String urlAndParams, HttpMethod method) throws KriketException, NetworkDownException, ServerDownException {
		ResponseDTO responseDto = new ResponseDTO();

		RestTemplate restTemplate = new RestTemplate();
		restTemplate.setErrorHandler(new CustomResponseErrorHandler());

		StringBuilder url = new StringBuilder("");
		url.append(urlAndParams);
		url.append(urlAndParams.contains("?") ? "&" : "?");
		url.append("android=true");
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.add("Content-Type", "application/json");
		requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
		requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());//accessToken
		CommonUtils.logStatus(" url :: " + url.toString());
		HttpEntity<String> requestEntity = new HttpEntity<String>(null, requestHeaders);
		CommonUtils.logStatus("url :: " + urlAndParams);
		try {
			ResponseEntity<RewardVO> responseEntity = restTemplate.exchange(url.toString(), method, requestEntity, RewardVO.class);
			responseDto.setSuccess(true);
			responseDto.setData(responseEntity.getBody());
		} catch (CustomHttpClientException e) {
			CommonUtils.logStatus("CustomHttpException",""+responseDto.toString());
			if (e.getResponseDTO() != null) {
				responseDto = e.getResponseDTO();
			} else {
				responseDto.setSuccess(false);
				responseDto.setResponseCode(e.getMessage());
			}
			CommonUtils.logStatus("CustomErrorHandler",""+responseDto.toString());
		} catch (AccessTokenException e) {
			if (retryingAfterRefresh.get() != null) {
				throw new KriketException(e.getMessage());
			}
			KriketServiceClient.refreshToken();
			  CommonUtils.logStatus("AccessTokenException",""+responseDto.toString());
			retryingAfterRefresh.set(Boolean.TRUE);
			try {
				// The repeat builds its headers again, so it reads the access token again. It is
				// passed the original urlAndParams, so android=true is not added twice.
				responseDto = getData(urlAndParams, method);
			} finally {
				retryingAfterRefresh.remove();
			}
		} catch (HttpClientErrorException e) {
			e.printStackTrace();
			// Any other client error is reported with the login_already_in_use message, whatever
			// its status.
			responseDto.setSuccess(false);
			responseDto.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
			CommonUtils.logStatus("HttpClientErrorException",""+responseDto.toString());
		} catch (ResourceAccessException e){
			CommonUtils.logStatus("ResourceAccessException",""+responseDto.toString());
			// If this call returns without throwing, the fresh ResponseDTO is returned unchanged.
			KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
		} catch(HttpServerErrorException e){
			e.printStackTrace();
			CommonUtils.logStatus("HttpServerErrorException",""+responseDto.toString());
			throw new ServerDownException("");
		}catch (Exception e) {
			e.printStackTrace();
			throw new ServerDownException("");
		}
		return responseDto;
	}

	/**
	 * Posts transactionVO as JSON to the rewards-claim URL and returns the server's ResponseDTO as
	 * it arrived. Error handling and the single token-refresh repeat match getData, and the repeat
	 * posts the same transactionVO again.
	 */
	public ResponseDTO requestToClaimReward(TransactionVO transactionVO) throws KriketException, NetworkDownException, ServerDownException {
		StringBuilder urlAndParams = new StringBuilder("");
		urlAndParams.append(PropertiesUtils.getRewardsClaimUrl());

		ResponseDTO responseDto = new ResponseDTO();
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.setErrorHandler(new CustomResponseErrorHandler());
		StringBuilder url = new StringBuilder("");
		url.append(urlAndParams.toString());
		url.append(urlAndParams.toString().contains("?") ? "&" : "?");
		url.append("android=true");
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.add("Content-Type", "application/json");
		requestHeaders.add("Accept-Encoding", "gzip,deflate,sdch");
		requestHeaders.add("Authorization", "Bearer " + PreferenceServiceUtils.getAccessToken());//accessToken
		CommonUtils.logStatus(" url :: " + url.toString());
		HttpEntity<TransactionVO> requestEntity = new HttpEntity<TransactionVO>(transactionVO, requestHeaders);
		CommonUtils.logStatus("url :: " + urlAndParams);
		try {
			ResponseEntity<ResponseDTO> responseEntity = restTemplate.exchange(url.toString(), HttpMethod.POST, requestEntity, ResponseDTO.class);
			responseDto =  responseEntity.getBody();
		} catch (CustomHttpClientException e) {
			CommonUtils.logStatus("CustomHttpException",""+responseDto.toString());
			if (e.getResponseDTO() != null) {
				responseDto = e.getResponseDTO();
			} else {
				responseDto.setSuccess(false);
				responseDto.setResponseCode(e.getMessage());
			}
			CommonUtils.logStatus("CustomErrorHandler",""+responseDto.toString());
		} catch (AccessTokenException e) {
			if (retryingAfterRefresh.get() != null) {
				throw new KriketException(e.getMessage());
			}
			KriketServiceClient.refreshToken();
			CommonUtils.logStatus("AccessTokenException",""+responseDto.toString());
			retryingAfterRefresh.set(Boolean.TRUE);
			try {
				responseDto = requestToClaimReward(transactionVO);
			} finally {
				retryingAfterRefresh.remove();
			}
		} catch (HttpClientErrorException e) {
			e.printStackTrace();
			responseDto.setSuccess(false);
			responseDto.setResponseCode(MyApp.getContext().getString(R.string.login_already_in_use));
			CommonUtils.logStatus("HttpClientErrorException",""+responseDto.toString());
		} catch (ResourceAccessException e){
			CommonUtils.logStatus("ResourceAccessException",""+responseDto.toString());
			KriketServiceClient.throwNetworkDownOrServerDown(e.getRootCause().getMessage());
		} catch(HttpServerErrorException e){
			e.printStackTrace();
			CommonUtils.logStatus("HttpServerErrorException",""+responseDto.toString());
			throw new ServerDownException("");
		}catch (Exception e) {
			e.printStackTrace();
			throw new ServerDownException("");
		}
		return responseDto;

	}
	public ResponseDTO getOrderDetailById(String orderId) throws KriketException, NetworkDownException, ServerDownException {
		ResponseDTO responseDTO = new ResponseDTO();
		// The order id is appended straight after the configured URL with no separator, so that
		// URL must already end where the id belongs.
		String urlAndParams = PropertiesUtils.getOrderByIdUrl()+orderId;
		return KriketServiceClientNew.getData(urlAndParams, HttpMethod.GET);
	}
}
