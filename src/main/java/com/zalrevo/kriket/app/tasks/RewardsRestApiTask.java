/*
 * Runs one rewards request on a background thread through a new RewardsController and hands the
 * ResponseApp to an OnDataCallback. The request is chosen by an Integer code in params[0] that
 * must equal one of the public constants, and some codes read one more argument at params[1]. A
 * code that matches none of them returns the ResponseApp created at the start.
 */
package com.zalrevo.kriket.app.tasks;

import android.os.AsyncTask;

import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.redeem.RewardsController;
import com.zalrevo.kriket.app.services.OnDataCallback;

public class RewardsRestApiTask extends AsyncTask<Object, Void, ResponseApp> {

    private OnDataCallback dataCallbackListener;

    private String errorMsg;

    /**
     * Request codes 1 to 11 are compared with Integer.equals, so a plain int argument works:
     * passing 6 autoboxes to an Integer equal to STATICINFO and selects getStaticInfo, with
     * params[1] as the info type string.
     */
    public static final Integer REQUEST_TO_CLAIM_REWARDS = 1;
    public static final Integer REQUEST_TO_CLAIM_HISTORY_LIST = 2;
    public static final Integer REQUEST_USERS_REWARDS = 3;
    public static final Integer REQUEST_TO_TRANSACTION_HISTORY_LIST = 4;
    public static final Integer REQUEST_TO_TERMS_AND_CONDITIONS = 5;
    public static final Integer STATICINFO = 6;
    public static final Integer REQUEST_TO_RULES = 7;
    public static final Integer REQUEST_TO_MATCH_REWARD = 8;
    public static final Integer REQUEST_TO_SERIES_REWARD= 9;
    public static final Integer REQUEST_TO_RULES_AND_POINTS = 10;
    public static final Integer REQUEST_TO_DAILY_REWARD = 11;

    public RewardsRestApiTask(OnDataCallback dataCALLBACK) {
        dataCallbackListener = dataCALLBACK;
    }

    @Override
    protected ResponseApp doInBackground(Object... params) {
        RewardsController rewardsController = new RewardsController();
        // Non-null default, so an unrecognized request code still returns an object instead of
        // null.
        ResponseApp responseApp = new ResponseApp();

        // params[0] must be an Integer; passing a String request name, as the other tasks use,
        // throws ClassCastException.
        Integer requestType = (Integer) params[0];
        if (REQUEST_TO_CLAIM_REWARDS.equals(requestType)) {
            TransactionVO transactionVO = (TransactionVO) params[1];
            responseApp = rewardsController.requestToClaimReward(transactionVO);
        } else if (REQUEST_TO_CLAIM_HISTORY_LIST.equals(requestType)) {
            responseApp = rewardsController.getClaimHistoryList();
        } else if (REQUEST_USERS_REWARDS.equals(requestType)) {
            responseApp = rewardsController.getUserRewards();
        } else if (REQUEST_TO_TRANSACTION_HISTORY_LIST.equals(requestType)) {
            responseApp = rewardsController.getTransactionHistoryList();
        } else if (REQUEST_TO_TERMS_AND_CONDITIONS.equals(requestType)) {
            // Terms and rules share getTermsAndConditions and differ only by the flag: false here,
            // true for REQUEST_TO_RULES. REQUEST_TO_RULES_AND_POINTS uses the separate getRules
            // call.
            responseApp = rewardsController.getTermsAndConditions(false);
        } else if (STATICINFO.equals(requestType)) {
            String infoType = (String)params[1];
            responseApp = rewardsController.getStaticInfo(infoType);
        }else if (REQUEST_TO_RULES.equals(requestType)) {
            responseApp = rewardsController.getTermsAndConditions(true);
        }else if(REQUEST_TO_MATCH_REWARD.equals(requestType)){
            Long matchId = (Long)params[1];
            responseApp = rewardsController.getMatchReward(matchId);
        }else if(REQUEST_TO_SERIES_REWARD.equals(requestType)){
            Long seriesId = (Long)params[1];
            responseApp = rewardsController.getSeriesReward(seriesId);
        }else if(REQUEST_TO_RULES_AND_POINTS.equals(requestType)){
            responseApp = rewardsController.getRules();
        }else if(REQUEST_TO_DAILY_REWARD.equals(requestType)){
            responseApp = rewardsController.getDailyRewards();
        }
        return responseApp;
    }

    @Override
    protected void onPostExecute(ResponseApp s) {
        super.onPostExecute(s);
        // "00" and "01" count as success, and a null code goes to the error path. The error path
        // passes the return message, not the code as the other tasks do, except for an expired
        // session, whose code the screens check to offer signing in again.
        if ("00".equals(s.getReturnCode()) || "01".equals(s.getReturnCode())) {
            dataCallbackListener.OnFetchComplete(s);
        } else {
            dataCallbackListener.onFetchError("SESSION EXPIRED".equals(s.getReturnCode()) ? s.getReturnCode() : s.getReturnMsg());
        }
    }
}
