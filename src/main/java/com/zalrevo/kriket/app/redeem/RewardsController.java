/*
 * Wraps each RewardsService call in one fixed error mapping, so callers get a ResponseApp back for
 * three kinds of failure instead of an exception. Each method builds a new RewardsService, passes
 * its argument through unchanged and returns the service's response on success. On
 * KriketException, NetworkDownException or ServerDownException it returns a new ResponseApp. The
 * return code is "SESSION EXPIRED", "ENETUNREACH" or "ECONNREFUSED" in turn, and the message is
 * the exception's message. Any other exception is not caught. The methods neither read nor write
 * the class's fields.
 */
package com.zalrevo.kriket.app.redeem;

import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.services.RewardsService;

public class RewardsController {
    private ResponseApp claimHistoryList;
    private ResponseApp userRewards;

    /**
     * Submits the claim in transactionVO and maps failures as described above.
     */
    public ResponseApp requestToClaimReward(TransactionVO transactionVO) {
        // Replaced by the service's response on success; this empty instance is returned only from
        // a catch block.
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.requestToClaimRewardPts(transactionVO);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }


    /**
     * Fetches the claim history through getClaimHistory, with the same error mapping.
     */
    public ResponseApp getClaimHistoryList() {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getClaimHistory();
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * Fetches the user's rewards, with the same error mapping.
     */
    public ResponseApp getUserRewards() {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getUserRewards();
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * Backed by the service's getCreditHistory call, not a method named for transactions.
     */
    public ResponseApp getTransactionHistoryList() {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getCreditHistory();
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * isRulesType is passed through unchanged to the service's terms call.
     */
    public ResponseApp getTermsAndConditions(boolean isRulesType) {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getTermsAndConditions(isRulesType);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * fileName is forwarded unchanged; this code does not check it for null or blank.
     */
    public ResponseApp getStaticInfo(String fileName) {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getStaticInfo(fileName);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * Fetches the rules through the service's getRules call, with the same three error codes.
     */
    public ResponseApp getRules() {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getRules();
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * Fetches the daily reward data, with the same error mapping.
     */
    public ResponseApp getDailyRewards() {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getDailyRewards();
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * matchId is passed to getMatchRewards without a null check here.
     */
    public ResponseApp getMatchReward(Long matchId) {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getMatchRewards(matchId);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }

    /**
     * seriesId goes to getSeriesRewards without a null check; failures map to the same three
     * codes.
     */
    public ResponseApp getSeriesReward(Long seriesId) {
        ResponseApp response = new ResponseApp();
        RewardsService rewardService = new RewardsService();
        try {
            response = rewardService.getSeriesRewards(seriesId);
        } catch (KriketException e) {
            e.printStackTrace();
            response.setReturnMsg(e.getMessage());
            response.setReturnCode("SESSION EXPIRED");
        } catch (NetworkDownException e) {
            e.printStackTrace();
            response.setReturnCode("ENETUNREACH");
            response.setReturnMsg(e.getMessage());
        } catch (ServerDownException e) {
            e.printStackTrace();
            response.setReturnCode("ECONNREFUSED");
            response.setReturnMsg(e.getMessage());
        }
        return response;
    }
}
