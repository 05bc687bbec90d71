/*
 * Unchecked exception for HTTP client failures; it can carry a ResponseDTO, which neither
 * constructor sets, so it is attached afterwards through the setter.
 */
package com.zalrevo.kriket.app.Exceptions;

import com.zalrevo.kriket.app.ResponseDTO;

import org.springframework.web.client.RestClientException;

public class CustomHttpClientException extends RuntimeException {

	private ResponseDTO responseDTO;
	
	public CustomHttpClientException(String message,RestClientException scx,String svcErrorMessageID) {
		super(message, scx);
	}
	public CustomHttpClientException(String errorMessage) {
		super(errorMessage);
	}
	
	public ResponseDTO getResponseDTO() {
		return responseDTO;
	}

	public void setResponseDTO(ResponseDTO responseDTO) {
		this.responseDTO = responseDTO;
	}
	

}
