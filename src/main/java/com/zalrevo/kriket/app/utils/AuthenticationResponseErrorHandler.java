package com.zalrevo.kriket.app.utils;

import com.zalrevo.kriket.app.Exceptions.AuthenticationException;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * Error handler of the token call. A 400 or 401 carries an OAuth error body
 * {"error": ..., "error_description": ...} and becomes an AuthenticationException: the standard
 * OAuth errors (bad credentials and the like) carry no code, so the caller reports invalid
 * credentials; any other error, such as MERGED, MIGRATED or PROHIBITED, is the account's state and
 * is passed on as the code. Other statuses are handled as Spring's default handler does.
 */
public class AuthenticationResponseErrorHandler implements ResponseErrorHandler {

    private static final List<String> OAUTH_ERRORS = Arrays.asList("invalid_request", "invalid_client",
            "invalid_grant", "unauthorized", "unauthorized_client", "unsupported_grant_type", "invalid_scope");

    private ResponseErrorHandler errorHandler = new DefaultResponseErrorHandler();

    @Override
    public boolean hasError(ClientHttpResponse clientHttpResponse) throws IOException {
        return errorHandler.hasError(clientHttpResponse);
    }

    @Override
    public void handleError(ClientHttpResponse clientHttpResponse) throws IOException {
        HttpStatus status = clientHttpResponse.getStatusCode();
        if (HttpStatus.BAD_REQUEST.equals(status) || HttpStatus.UNAUTHORIZED.equals(status)) {
            String error = null;
            String description = null;
            try {
                JsonNode body = ObjectMapperHelper.objectMapper.readTree(CustomResponseErrorHandler.convertStreamToString(clientHttpResponse.getBody()));
                if (body != null) {
                    error = body.path("error").asText(null);
                    description = body.path("error_description").asText(null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw new AuthenticationException(error == null || OAUTH_ERRORS.contains(error) ? null : error, description);
        }
        errorHandler.handleError(clientHttpResponse);
    }
}
