/*
 * Records one money transaction for a user: ids from the app and payment gateway, category and
 * type, amounts, status fields, timestamps, and optional credit or debit detail. Every field is
 * plain state behind a getter and setter, with no checks or derived values. The category is held
 * both directly and inside the TransactionTypeVO, and nothing here keeps the two in step. Calendar
 * and nested objects are shared by reference, so a caller that mutates a returned Calendar changes
 * the timestamp stored in this transaction.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

public class TransactionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * User reference kept as a String, unlike the numeric ids used for teams and matches
     * elsewhere.
     */
    @JsonProperty("usrid")
    private String userRefId;
    @JsonProperty("transid")
    private String transactionId;
    /**
     * Kept apart from transactionId so the app's own id and the gateway's id can both be looked
     * up.
     */
    @JsonProperty("pgtransid")
    private String paymentGatewayTransId;
    /**
     * Independent of transactionType.getTransCategory(); setting one does not update the other.
     */
    @JsonProperty("transcat")
    private TransactionCategoryVO transactionCategory;
    @JsonProperty("transtyp")
    private TransactionTypeVO transactionType;
    /**
     * Boxed Doubles: an unset amount is null, not 0.0, so arithmetic on it must guard against null
     * unboxing.
     */
    @JsonProperty("actamnt")
    private Double actualAmount;
    /**
     * Paired with utilisationStatus; no code here ties the status string to the remaining amount.
     */
    @JsonProperty("utldamnt")
    private Double unUtilisedAmount;
    @JsonProperty("utlsts")
    private String utilisationStatus;
    /**
     * All three Calendar fields are stored as given, so passing the same Calendar instance to two
     * setters makes them track each other.
     */
    @JsonProperty("ctdat")
    private Calendar createdAt;
    @JsonProperty("uptdat")
    private Calendar updatedAt;
    /**
     * Credit and debit detail both exist side by side; nothing here requires that only one is set.
     */
    @JsonProperty("crdtinf")
    private CreditInfoVO creditInfo;
    @JsonProperty("dbtinf")
    private DebitInfoVO debitInfo;
    @JsonProperty("sts")
    private String status;
    /**
     * Stays null for transactions that never expire, as nothing assigns a default.
     */
    @JsonProperty("exprst")
    private Calendar expiresAt;
    @JsonProperty("odrid")
    private String orderId;

    //Getters and Setters

    public String getUserRefId() {
        return userRefId;
    }

    public void setUserRefId(String userRefId) {
        this.userRefId = userRefId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPaymentGatewayTransId() {
        return paymentGatewayTransId;
    }

    public void setPaymentGatewayTransId(String paymentGatewayTransId) {
        this.paymentGatewayTransId = paymentGatewayTransId;
    }

    public TransactionCategoryVO getTransactionCategory() {
        return transactionCategory;
    }

    public void setTransactionCategory(TransactionCategoryVO transactionCategory) {
        this.transactionCategory = transactionCategory;
    }

    public TransactionTypeVO getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeVO transactionType) {
        this.transactionType = transactionType;
    }

    public Double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public Double getUnUtilisedAmount() {
        return unUtilisedAmount;
    }

    public void setUnUtilisedAmount(Double unUtilisedAmount) {
        this.unUtilisedAmount = unUtilisedAmount;
    }

    public String getUtilisationStatus() {
        return utilisationStatus;
    }

    public void setUtilisationStatus(String utilisationStatus) {
        this.utilisationStatus = utilisationStatus;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public CreditInfoVO getCreditInfo() {
        return creditInfo;
    }

    public void setCreditInfo(CreditInfoVO creditInfo) {
        this.creditInfo = creditInfo;
    }

    public DebitInfoVO getDebitInfo() {
        return debitInfo;
    }

    public void setDebitInfo(DebitInfoVO debitInfo) {
        this.debitInfo = debitInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Calendar getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Calendar expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
