/*
 * Runs one transaction request on a background thread and hands the result to the OnDataCallback
 * given to the constructor. doInBackground reads args[0] as one of the request constants below,
 * calls the matching TransactionController method, and returns its ResponseDTO. onPostExecute then
 * routes a successful result to OnFetchComplete and any other result to onFetchError with its
 * response code. A code that matches no constant returns null.
 */
package com.zalrevo.kriket.app.tasks;

import android.os.AsyncTask;

import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.controllers.TransactionController;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.utils.CommonUtils;

public class TransactionRestApiTask extends AsyncTask<Object, Void, ResponseDTO> {

    private OnDataCallback dataCallbackListener;
    public static final Integer REQUEST_USERS_REWARDS = 1;
    public static final Integer REQUEST_TO_TRANSACTION_HISTORY_LIST = 2;
    public static final Integer REQUEST_TO_REWARD_CLAIMTYPE = 3;
    public static final Integer REQUEST_TO_CLAIM_REWARDS = 4;
    public static final Integer REQUEST_TO_ORDER_DETAIL = 5;

    public TransactionRestApiTask(OnDataCallback dataCallbackListener) {
        this.dataCallbackListener = dataCallbackListener;
    }

    @Override
    protected ResponseDTO doInBackground(Object... args) {
        TransactionController controller = new TransactionController();
        ResponseDTO response = null;
        // equals compares Integer values, so any boxed Integer with a matching value selects a
        // branch, not only these constant instances.
        Integer method = (Integer) args[0];
        if (REQUEST_TO_TRANSACTION_HISTORY_LIST.equals(method)) {
            CommonUtils.logStatus("Trasaction In");
            response = controller.getTransactionHistory();
        } else if (REQUEST_USERS_REWARDS.equals(method)) {
            response = controller.getWallet();
        } else if (REQUEST_TO_REWARD_CLAIMTYPE.equals(method)) {
            response = controller.getRewardClaimType();
        } else if (REQUEST_TO_CLAIM_REWARDS.equals(method)) {
            // Claim requests need args[1] to be a TransactionVO, and order-detail requests need it
            // to be the order id String; any other type makes the cast throw ClassCastException.
            TransactionVO transactionVO = (TransactionVO) args[1];
            response = controller.requestToClaimReward(transactionVO);
        } else if (REQUEST_TO_ORDER_DETAIL.equals(method)) {
            response = controller.getOrderDetailById((String) args[1]);
        }

        return response;
    }

    @Override
    protected void onPostExecute(ResponseDTO result) {
        super.onPostExecute(result);
        // Success is judged only by result.isSuccess(); a failure passes just the response code,
        // not the whole DTO.
        if (result.isSuccess()) dataCallbackListener.OnFetchComplete(result);
        else dataCallbackListener.onFetchError(result.getResponseCode());

    }
}
