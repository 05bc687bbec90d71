/*
 * Serializable value object pairing a coin count with a claim text; both fields can be replaced
 * through setters.
 */
package com.zalrevo.kriket.app.redeem;

import java.io.Serializable;

public class RewardAvailableAmtVO implements Serializable {
    private Long coins;
    private String rewardCoinsClaimTxt;

    public RewardAvailableAmtVO(Long coins, String rewardCoinsClaimTxt) {
        this.coins = coins;
        this.rewardCoinsClaimTxt = rewardCoinsClaimTxt;
    }

    public Long getCoins() {
        return coins;
    }

    public void setCoins(Long coins) {
        this.coins = coins;
    }

    public String getRewardCoinsClaimTxt() {
        return rewardCoinsClaimTxt;
    }

    public void setRewardCoinsClaimTxt(String rewardCoinsClaimTxt) {
        this.rewardCoinsClaimTxt = rewardCoinsClaimTxt;
    }

    @Override
    public String toString() {
        // The claim text is printed in single quotes and the coin count without them, so a null
        // text prints as 'null'.
        return "RewardAvailableAmtVO{" +
                "coins=" + coins +
                ", rewardCoinsClaimTxt='" + rewardCoinsClaimTxt + '\'' +
                '}';
    }
}
