/*
 * Names a wallet by id, holds an amount and attaches its WalletPropertyVO rules. It is used in
 * lists of wallet deductions and for per-wallet balances. The no-arg constructor starts the amount
 * at 0.0, while the full constructor stores whatever it is given, including null.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WalletVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("walid")
    private Integer walletId;

    /**
     * Boxed Double; whether it is null depends on which constructor built the object.
     */
    @JsonProperty("amnt")
    private Double amount;

    @JsonProperty("prop")
    private WalletPropertyVO property;

    /**
     * Starting at 0.0 means JSON without "amnt" reads as zero rather than null.
     */
    public WalletVO() {
        this.amount = 0.0;
    }

    /**
     * Stores all three values as given; a null amount is kept, unlike the no-arg path.
     */
    public WalletVO(Integer walletId, Double amount, WalletPropertyVO property) {
        this.walletId = walletId;
        this.amount = amount;
        this.property = property;
    }

    public Integer getWalletId() {
        return walletId;
    }

    public void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public WalletPropertyVO getProperty() {
        return property;
    }

    public void setProperty(WalletPropertyVO property) {
        this.property = property;
    }

    /**
     * The nested property prints as its class name and hash, since WalletPropertyVO has no
     * toString of its own.
     */
    @Override
    public String toString() {
        return "WalletVO{" +
                "walletId=" + walletId +
                ", amount=" + amount +
                ", property=" + property +
                '}';
    }
}
