/*
 * Gathers the outcome of a paid action: whether balance was short, the amount, the entry fee, and
 * per-wallet deductions. It also carries a call method and URL, a return code and a string map of
 * payment details. Collections and boxed numbers are stored by reference and can be null. The only
 * field with a guaranteed value is the primitive balance flag, which defaults to false.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TransactionDetailsVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so it is false until set and is always written, unlike the boxed fields, which
     * can be null.
     */
    @JsonProperty("insufbal")
    private boolean insufficientBalance;
    @JsonProperty("transamnt")
    private Double transactionAmount;
    @JsonProperty("clmtd")
    private String callMethod;
    @JsonProperty("clurl")
    private String callUrl;
    /**
     * Each WalletVO here names a wallet and the amount taken from it. The list is shared with
     * whoever set it.
     */
    @JsonProperty("walded")
    private List<WalletVO> walletDeductions;
    /**
     * Boxed, so a missing code stays null; callers comparing with == against an int will unbox and
     * fail on null.
     */
    @JsonProperty("retcod")
    private Integer returnCode;
    @JsonProperty("entfee")
    private Double entryFee;
    /**
     * Free-form string pairs; getPaymentInfoMap() hands back the live map, so callers that edit it
     * change this object.
     */
    @JsonProperty("pmntinf")
    private Map<String, String> paymentInfoMap;

    public List<WalletVO> getWalletDeductions() {
        return walletDeductions;
    }

    public void setWalletDeductions(List<WalletVO> walletDeductions) {
        this.walletDeductions = walletDeductions;
    }

    public Double getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(Double entryFee) {
        this.entryFee = entryFee;
    }

    public Map<String, String> getPaymentInfoMap() {
        return paymentInfoMap;
    }

    public void setPaymentInfoMap(Map<String, String> paymentInfoMap) {
        this.paymentInfoMap = paymentInfoMap;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public boolean isInsufficientBalance() {
        return insufficientBalance;
    }

    public void setInsufficientBalance(boolean insufficientBalance) {
        this.insufficientBalance = insufficientBalance;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    public String getCallUrl() {
        return callUrl;
    }

    public void setCallUrl(String callUrl) {
        this.callUrl = callUrl;
    }

    public String getCallMethod() {
        return callMethod;
    }

    public void setCallMethod(String callMethod) {
        this.callMethod = callMethod;
    }
}
