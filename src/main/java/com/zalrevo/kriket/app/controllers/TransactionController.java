/*
 * Puts the TransactionService calls behind a fixed error mapping. Each method returns the
 * service's ResponseDTO on success. On failure it returns a new empty ResponseDTO whose response
 * code is set to one fixed string per exception type: session, refused connection or unreachable
 * network. The single service instance is the only state, and the methods may be called in any
 * order.
 */
package com.zalrevo.kriket.app.controllers;

import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.services.TransactionService;
import com.zalrevo.kriket.app.utils.CommonUtils;

public class TransactionController {
    /**
     * Created with the controller and shared by all five methods. The field is package-private, so
     * same-package code may replace it.
     */
    TransactionService service = new TransactionService();

    public ResponseDTO getTransactionHistory() {
        ResponseDTO res = new ResponseDTO();
        try {
            res = service.getTransactionHistory();
            // This logs only on success, since it sits after the service call inside the try. The
            // concatenation uses ResponseDTO's toString and prints null if the service returned
            // null.
            CommonUtils.logStatus("Service :" + res);
        } catch (KriketException e) {
            // In every method of this class, only the session branch prints a stack trace.
            e.printStackTrace();
            res.setResponseCode("SESSION EXPIRED");
        } catch (ServerDownException e) {
            res.setResponseCode("ECONNREFUSED");
        } catch (NetworkDownException e) {
            res.setResponseCode("ENETUNREACH");
        }
        return res;
    }

    public ResponseDTO getWallet() {
        ResponseDTO res = new ResponseDTO();
        try {
            res = service.getWallet();
        } catch (KriketException e) {
            e.printStackTrace();
            res.setResponseCode("SESSION EXPIRED");
        } catch (ServerDownException e) {
            res.setResponseCode("ECONNREFUSED");
        } catch (NetworkDownException e) {
            res.setResponseCode("ENETUNREACH");
        }

        // On a caught failure this is the fresh ResponseDTO created above, so only its response
        // code is set.
        return res;
    }

    public ResponseDTO getRewardClaimType() {
        ResponseDTO res = new ResponseDTO();
        try {
            res = service.getRewardClaimType();
        } catch (KriketException e) {
            e.printStackTrace();
            res.setResponseCode("SESSION EXPIRED");
        } catch (ServerDownException e) {
            res.setResponseCode("ECONNREFUSED");
        } catch (NetworkDownException e) {
            res.setResponseCode("ENETUNREACH");
        }
        return res;

    }

    /**
     * The model is passed to requestToClaimReward without any check, so a null model reaches the
     * service.
     */
    public ResponseDTO requestToClaimReward(TransactionVO model) {
        ResponseDTO res = new ResponseDTO();
        try {
            res = service.requestToClaimReward(model);
        } catch (KriketException e) {
            e.printStackTrace();
            res.setResponseCode("SESSION EXPIRED");
        } catch (ServerDownException e) {
            res.setResponseCode("ECONNREFUSED");
        } catch (NetworkDownException e) {
            res.setResponseCode("ENETUNREACH");
        }
        return res;
    }

    /**
     * The claim id goes through as a String with no format, empty or null check.
     */
    public ResponseDTO getOrderDetailById(String rewardClaimId) {
        ResponseDTO res = new ResponseDTO();
        try {
            res = service.getOrderDetailById(rewardClaimId);
        } catch (KriketException e) {
            e.printStackTrace();
            res.setResponseCode("SESSION EXPIRED");
        } catch (ServerDownException e) {
            res.setResponseCode("ECONNREFUSED");
        } catch (NetworkDownException e) {
            res.setResponseCode("ENETUNREACH");
        }
        return res;
    }
}
