/*
 * Turns HTTP error replies from Spring's REST client into app exceptions that carry user-readable
 * text. For a 400, handleError reads the whole body, parses it into a ResponseDTO with the shared
 * ObjectMapperHelper mapper, and replaces the server's response code with a localized string. It
 * writes that text back into the DTO and throws it inside CustomHttpClientException. A 401 becomes
 * AccessTokenException without the body being read, and a 500 becomes CustomHttpServerException.
 * hasError decides which responses reach handleError, using the same delegate that handles every
 * other status.
 */
package com.zalrevo.kriket.app.utils;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.AccessTokenException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpClientException;
import com.zalrevo.kriket.app.Exceptions.CustomHttpServerException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * hasError uses Spring's default rule. handleError turns 400, 401 and 500 into app exceptions; any
 * other error status throws Spring's default HttpClientErrorException or HttpServerErrorException.
 */
public class CustomResponseErrorHandler implements ResponseErrorHandler {

    /**
     * This single delegate serves both hasError and the fallback branch of handleError, so the
     * error test and the default exceptions follow the same rule.
     */
    private ResponseErrorHandler errorHandler = new DefaultResponseErrorHandler();

    static String convertStreamToString(InputStream is) {
        // The "\\A" delimiter matches only at the start of input, so the first token is the entire
        // stream; an empty body gives "".
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    @Override
    @JsonCreator
    public void handleError(ClientHttpResponse clientHttpResponse) throws IOException {
        ResponseDTO response = null;
        String statusCode = null;
        CommonUtils.logStatus("Error handler : ", clientHttpResponse.getStatusText());
        if (clientHttpResponse != null && HttpStatus.BAD_REQUEST.equals(clientHttpResponse.getStatusCode())) {
            // The body stream is read once here, so after this point only the string temp holds
            // the payload.
            String temp = convertStreamToString(clientHttpResponse.getBody());
            CommonUtils.logStatus("4xx handler : ", temp);
            // Only Jackson mapping and parse failures are caught and leave response null; any
            // other IOException propagates out of handleError.
            try {
                response = ObjectMapperHelper.objectMapper.readValue(temp, ResponseDTO.class);
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // A body that fails to parse, or is the JSON literal null, still throws
            // CustomHttpClientException, but with the generic message "Error" and no DTO attached.
            if (response == null) {
                throw new CustomHttpClientException("Error");
            }
            // A null code is replaced by "" because a switch on a null String throws
            // NullPointerException.
            statusCode = (response.getResponseCode() != null) ? response.getResponseCode() : "";
            // Each known code is swapped for its localized string. For example, a body whose code
            // equals Constants.INVALID_PASSWORD ends with the text of R.string.INVALID_PASSWORD as
            // both the exception message and the DTO's responseCode. Callers therefore read
            // display text, not the raw code.
            switch (statusCode) {
                case Constants.ACCOUNT_RETRIEVAL_FAILED:
                    statusCode = MyApp.getStringValue(R.string.ACCOUNT_RETRIEVAL_FAILED);
                    break;
                case Constants.MERGE_POSSIBLE:
                    statusCode = MyApp.getStringValue(R.string.MERGE_POSSIBLE);
                    break;
                case Constants.MERGE_NOT_POSSIBLE:
                    statusCode = MyApp.getStringValue(R.string.MERGE_NOT_POSSIBLE);
                    break;
                case Constants.INVALID_PASSWORD:
                    statusCode = MyApp.getStringValue(R.string.INVALID_PASSWORD);
                    break;
                case Constants.INVALID_MOBILE_NUMBER:
                    statusCode = MyApp.getStringValue(R.string.INVALID_MOBILE_NUMBER);
                    break;
                case Constants.MOB_NUM_VERF_PENDING:
                    statusCode = MyApp.getStringValue(R.string.MOB_NUM_VERF_PENDING);
                    break;
                case Constants.MOB_NUM_VERF_FAILED:
                    statusCode = MyApp.getStringValue(R.string.MOB_NUM_VERF_FAILED);
                    break;
                case Constants.PROCESS_FAILED:
                    statusCode = MyApp.getStringValue(R.string.PROCESS_FAILED);
                    break;
                case Constants.ACCOUNT_NOT_VERIFIED:
                    statusCode = MyApp.getStringValue(R.string.ACCOUNT_NOT_VERIFIED);
                    break;
                case Constants.ACCOUNT_NOT_FOUND:
                    statusCode = MyApp.getStringValue(R.string.ACCOUNT_NOT_FOUND);
                    break;
                case Constants.DUPLICATE_CREDENTIAL:
                    statusCode = MyApp.getStringValue(R.string.DUPLICATE_CREDENTIAL);
                    break;
                case Constants.INVALID_EMAIL_ID:
                    statusCode = MyApp.getStringValue(R.string.INVALID_EMAIL_ID);
                    break;
                case Constants.VALUE_NULL:
                    statusCode = MyApp.getStringValue(R.string.VALUE_NULL);
                    break;
                case Constants.VIRTUAL_NUMBER:
                    statusCode = MyApp.getStringValue(R.string.VIRTUAL_NUMBER);
                    break;
                case Constants.SUCCESS_RESPONSE:
                    statusCode = MyApp.getStringValue(R.string.SUCCESS_RESPONSE);
                    break;
                case Constants.NO_CONTENT:
                    statusCode = MyApp.getStringValue(R.string.NO_CONTENT);
                    break;
                case Constants.INVALID_JOIN_CODE:
                    statusCode = MyApp.getStringValue(R.string.INVALID_JOIN_CODE);
                    break;
                case Constants.INVALID_CLUB_CONFIG_ID:
                    statusCode = MyApp.getStringValue(R.string.INVALID_CLUB_CONFIG_ID);
                    break;
                case Constants.LEAGUE_FILLED:
                    statusCode = MyApp.getStringValue(R.string.LEAGUE_FILLED);
                    break;
                case Constants.TEAM_ALREADY_CLUBBED:
                    statusCode = MyApp.getStringValue(R.string.TEAM_ALREADY_CLUBBED);
                    break;
                case Constants.MULTIPLE_TEAM_NOT_ALLOWED:
                    statusCode = MyApp.getStringValue(R.string.MULTIPLE_TEAM_NOT_ALLOWED);
                    break;
                case Constants.PYT_NOT_OPENED:
                    statusCode = MyApp.getStringValue(R.string.PYT_NOT_OPENED);
                    break;
                case Constants.INVALID_CREDENTIALS:
                    statusCode = MyApp.getStringValue(R.string.INVALID_CREDENTIALS);
                    break;
                case Constants.INVALID_INPUT:
                    statusCode = MyApp.getStringValue(R.string.INVALID_INPUT);
                    break;
                case Constants.MAX_TEAM_COUNT_REACHED:
                    statusCode = MyApp.getStringValue(R.string.MAX_TEAM_COUNT_REACHED);
                    break;
                case Constants.MATCH_STARTED:
                    statusCode = MyApp.getStringValue(R.string.MATCH_STARTED);
                    break;
                case Constants.MATCH_NOT_STARTED:
                    statusCode = MyApp.getStringValue(R.string.MATCH_NOT_STARTED);
                    break;
                case Constants.INVALID_SOURCE_TEAM_ID:
                    statusCode = MyApp.getStringValue(R.string.INVALID_SOURCE_TEAM_ID);
                    break;
                case Constants.INVALID_TEAM_ID:
                    statusCode = MyApp.getStringValue(R.string.INVALID_TEAM_ID);
                    break;
                case Constants.BELOW_ALLOWABLE_AGE:
                    statusCode = MyApp.getStringValue(R.string.BELOW_ALLOWABLE_AGE);
                    break;
                case Constants.MAX_TEAMS_CLUBBED:
                    statusCode = MyApp.getStringValue(R.string.MAX_TEAMS_CLUBBED);
                    break;
                case Constants.CREATE_TRANSACTION_FAILURE:
                    statusCode = MyApp.getStringValue(R.string.CREATE_TRANSACTION_FAILURE);
                    break;
                case Constants.UPDATE_TRANSACTION_FAILURE:
                    statusCode = MyApp.getStringValue(R.string.UPDATE_TRANSACTION_FAILURE);
                    break;
                default:
                    // For an unlisted code, the message comes from a String data field if the
                    // server sent one; for example, data "Pool closed" becomes the message.
                    // Otherwise the server-down text is used.
                    if (response.getData() != null && response.getData() instanceof String)
                       statusCode = response.getData().toString();
                    else
                        statusCode = MyApp.getStringValue(R.string.server_down_msg);
                    break;
            }
            // The DTO is updated before it is attached, so the exception message and
            // getResponseDTO().getResponseCode() carry the same text.
            response.setResponseCode(statusCode);
            CustomHttpClientException exp = new CustomHttpClientException(statusCode);
            exp.setResponseDTO(response);
            CommonUtils.logStatus("CustomErrorHandler", statusCode);
            throw exp;

        } else if (clientHttpResponse != null && HttpStatus.UNAUTHORIZED.equals(clientHttpResponse.getStatusCode())) {
            // Every 401 is reported as an expired token, whatever its body says.
            throw new AccessTokenException("Token Expired");

        } else if (clientHttpResponse != null && HttpStatus.INTERNAL_SERVER_ERROR.equals(clientHttpResponse.getStatusCode())) {
            // Unlike the 400 branch, the parsed code is not mapped to a localized string.
            String temp = convertStreamToString(clientHttpResponse.getBody());
            CommonUtils.logStatus("5xx handler : ", temp);
            try {
                response = ObjectMapperHelper.objectMapper.readValue(temp, ResponseDTO.class);
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            if (response != null) {
                // For a 500 with a parseable body, the server's code is passed through unmapped,
                // defaulting to PROCESS_FAILED. An unparseable body gives the server-down message instead.
                statusCode = (response.getResponseCode() != null) ? response.getResponseCode() : Constants.PROCESS_FAILED;
                throw new CustomHttpServerException(statusCode);

            } else {
                throw new CustomHttpServerException(MyApp.getStringValue(R.string.server_down_msg));
            }

        } else {
            // Any other error status gets Spring's own exception, so its body is never read as a
            // successful reply.
            errorHandler.handleError(clientHttpResponse);
        }
    }

    /**
     * With DefaultResponseErrorHandler, only 4xx and 5xx statuses count as errors, so other
     * statuses never reach handleError.
     */
    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        return errorHandler.hasError(response);
    }
}
