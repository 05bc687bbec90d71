/*
 * Describes how a wallet behaves: five yes/no flags, an optional expiry period, a debit order and
 * a description. The flags are primitives and read as false until set, and the other fields can be
 * absent. There is no toString override, so WalletVO.toString shows this object by class name and
 * hash code, not by its fields.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WalletPropertyVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All five flags are primitive booleans: unset ones serialize as false rather than being left
     * out.
     */
    @JsonProperty("refnd")
    private boolean refundable;
    @JsonProperty("exprn")
    private boolean expiring;
    @JsonProperty("wthdrw")
    private boolean withDrawable;
    @JsonProperty("txbl")
    private boolean taxable;
    @JsonProperty("rdmbl")
    private boolean redeemable;
    /**
     * Boxed, so a wallet without an expiry period can keep this null alongside expiring=false.
     */
    @JsonProperty("exprdys")
    private Integer expiryDays;
    /**
     * Lower values presumably debit first, but no code here sorts or compares wallets by this
     * value.
     */
    @JsonProperty("ordrfdbt")
    private Integer orderOfDebit;
    @JsonProperty("waldesc")
    private String walletDescription;

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isExpiring() {
        return expiring;
    }

    public void setExpiring(boolean expiring) {
        this.expiring = expiring;
    }

    public boolean isWithDrawable() {
        return withDrawable;
    }

    public void setWithDrawable(boolean withDrawable) {
        this.withDrawable = withDrawable;
    }

    public boolean isTaxable() {
        return taxable;
    }

    public void setTaxable(boolean taxable) {
        this.taxable = taxable;
    }

    public boolean isRedeemable() {
        return redeemable;
    }

    public void setRedeemable(boolean redeemable) {
        this.redeemable = redeemable;
    }

    public Integer getExpiryDays() {
        return expiryDays;
    }

    public void setExpiryDays(Integer expiryDays) {
        this.expiryDays = expiryDays;
    }

    public int getOrderOfDebit() {
        return orderOfDebit;
    }

    public void setOrderOfDebit(int orderOfDebit) {
        this.orderOfDebit = orderOfDebit;
    }

    public String getWalletDescription() {
        return walletDescription;
    }

    public void setWalletDescription(String walletDescription) {
        this.walletDescription = walletDescription;
    }
}
