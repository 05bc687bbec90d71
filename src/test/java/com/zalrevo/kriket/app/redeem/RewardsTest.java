/*
 * Robolectric tests of the rewards area reached through MainScreen's drawer: the wallet screen,
 * the claim form for recharges and vouchers, the transaction and claim histories with their detail
 * views, and the daily prize table. Helpers open each screen and wait for its data, so a test can
 * chain them: openRewards, then openClaimScreen, then claimRecharge, whose recorded claim the
 * history tests then find. Each claim ends in an alert dialog, which assertDialog waits for by its
 * message before checking its title. backend.calls lets a test check which requests reached the
 * backend.
 */
package com.zalrevo.kriket.app.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rewards wallet, claiming coins, the transaction and claim histories and the daily
 * prize table, from MainScreen's drawer. The demo account holds 650 coins, 550 of them redeemable.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends KriketTestBase {

    @Test
    public void rewardsShowTheWalletBalanceAndReferralCode() {
        UserRewardActivity rewards = openRewards(signIn());

        assertShown(rewards, "Rs 650");
        assertShown(rewards, rewards.getString(R.string.reward_referral_code_msg).replace("XXX", "1001"));
        assertTrue(rewards.findViewById(R.id.freeEarning).isEnabled());
        assertFalse("550 redeemable coins pass the minimum", rewards.findViewById(R.id.claimNowErrorMsg).isShown());
    }

    @Test
    public void aCountryWithoutRewardsShowsRewardNotAvailable() {
        ((ObjectNode) backend.accounts.byLogin(DEMO_ISD + DEMO_NUMBER).get("countryRewardInfo")).put("rwen", false);
        MainScreen main = signIn();
        openDrawerItem(main, R.string.rewards_activity_name);
        UserRewardActivity rewards = follow(UserRewardActivity.class);

        assertShown(rewards, rewards.getString(R.string.reward_not_available));
        assertFalse(rewards.findViewById(R.id.retryBtn).isShown());
        // Checking backend.calls shows the screen stops before asking for the wallet, not after a
        // failed request.
        assertFalse(backend.calls.contains("GET /app/rest/account/wallet"));
    }

    @Test
    public void aRechargeClaimNeedsATenDigitNumberAndIsRecorded() {
        RequestToClaimCoinsActivity claim = openClaimScreen(openRewards(signIn()));
        // Position 0 is the type that shows the recharge fields.
        chooseRewardType(claim, 0);
        type(claim, R.id.otherProviders, "Jio");
        type(claim, R.id.mobileNumberEditTxt, "987654321");
        // Nine digits keep the claim button disabled, and ten enable it.
        assertFalse(claim.findViewById(R.id.claimNowBtn).isEnabled());

        type(claim, R.id.mobileNumberEditTxt, "9876543210");
        claim.findViewById(R.id.claimNowBtn).performClick();

        assertDialog(claim.getString(R.string.success), claim.getString(R.string.your_claim_req_success));
        assertTrue(backend.calls.contains("POST /app/rest/reward/claim"));
    }

    @Test
    public void aVoucherClaimNeedsAValidEmailAndCannotExceedTheBalance() {
        RequestToClaimCoinsActivity claim = openClaimScreen(openRewards(signIn()));
        // The email field shows before any type is chosen, so the form opens on a reward type that
        // takes an email.
        assertTrue(claim.findViewById(R.id.emailIdEditTxt).isShown());
        ((Spinner) claim.findViewById(R.id.redeemCoinsSpinner)).setSelection(2);
        // Position 2 is expected to hold 500, and the wait confirms the spinner took the selection
        // before the email is typed.
        waitUntil("500 coins chosen", () -> "500".equals(((Spinner) claim.findViewById(R.id.redeemCoinsSpinner)).getSelectedItem()));
        type(claim, R.id.emailIdEditTxt, "demo@kriket");
        assertFalse(claim.findViewById(R.id.claimNowBtn).isEnabled());

        type(claim, R.id.emailIdEditTxt, "demo@kriket.example");
        claim.findViewById(R.id.claimNowBtn).performClick();
        assertDialog(claim.getString(R.string.success), claim.getString(R.string.your_claim_req_success));

        // The same 500 coins again: 50 redeemable coins are left.
        claim.findViewById(R.id.claimNowBtn).performClick();
        assertDialog(claim.getString(R.string.error), "Your wallet does not hold that many redeemable coins.");
    }

    @Test
    public void transactionHistoryListsTheClaimAndOpensItsOrder() {
        UserRewardActivity rewards = openRewards(signIn());
        claimRecharge(openClaimScreen(rewards));
        RecyclerView list = openTransactionHistory(rewards);

        // The claim's debit heads the list, above the three credits.
        View debit = list.getChildAt(0);
        // The recharge from claimRecharge costs 100 coins, INR 10.00, shown here as a 10.00 debit.
        assertTrue(showsText(debit, "-" + rewards.getString(R.string.ind_rs_symbol) + "10.00"));
        assertTrue(showsText(debit, "Mobile recharge"));
        // Credit rows are disabled, so only a debit opens an order.
        assertFalse(list.getChildAt(1).isEnabled());
        debit.performClick();

        TransactionOrderDetailActivity order = follow(TransactionOrderDetailActivity.class);
        // The order detail puts the number, provider, plan type and circle one per line.
        assertShown(order, "9876543210\nJIO\nPrepaid\nKARNATAKA");
        assertShown(order, "Status :PENDING");
    }

    @Test
    public void anOrderOpenedAfterTheSessionEndedOffersToLogInAgain() {
        UserRewardActivity rewards = openRewards(signIn());
        claimRecharge(openClaimScreen(rewards));
        RecyclerView list = openTransactionHistory(rewards);
        // Signing out after the list has loaded leaves only the order screen to meet the ended
        // session.
        backend.accounts.signOutEverywhere(DEMO_ISD + DEMO_NUMBER);

        list.getChildAt(0).performClick();

        TransactionOrderDetailActivity order = follow(TransactionOrderDetailActivity.class);
        assertShown(order, order.getString(R.string.session_expired));
        assertShown(order, order.getString(R.string.re_login_msg));
    }

    @Test
    public void claimHistoryListsTheClaimAndShowsItsDetail() {
        MainScreen main = signIn();
        claimRecharge(openClaimScreen(openRewards(main)));
        openDrawerItem(main, R.string.activity_claim_history);
        ClaimHistoryActivity history = follow(ClaimHistoryActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.historyRecycler);
        // Exactly one row: the claim just made.
        waitUntil("the claim", () -> list.getChildCount() == 1);

        // the stand-in's icons for the claim's status and reward type
        waitUntil("the claim's icons", () -> idleFor200Ms() && ((ImageView) list.getChildAt(0).findViewById(R.id.claimStatusTxt)).getDrawable() != null
                && ((ImageView) list.getChildAt(0).findViewById(R.id.claimHistoryRewardTypeImg)).getDrawable() != null);
        // idleFor200Ms comes first in the icon wait's condition and returns true, so every poll
        // moves the clock on before both icons are checked. The row is tapped only after both
        // icons have loaded.
        list.getChildAt(0).performClick();

        // The detail opens as a dialog, and its decor view holds all of its text.
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(showsText(detail, "Pending"));
        assertTrue(showsText(detail, "100 coins ( INR 10.00 )"));
        assertTrue(showsText(detail, "9876543210 - JIO - Prepaid - KARNATAKA"));
    }

    @Test
    public void dailyPrizesShowTheCoinsOfEachRank() {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.dp_activity_name);
        RewardPrizeDetailActivity prizes = follow(RewardPrizeDetailActivity.class);

        // Prizes are coins at 10 to a rupee: 500 coins are INR 50.00 and 2000 are INR 200.00.
        assertShown(prizes, "500 coins ( INR 50.00 )");
        assertShown(prizes, "2000 coins ( INR 200.00 )");
        assertShown(prizes, "10 lucky winners");
        assertShown(prizes, "50 coins ( INR 5.00 ) each");
        assertShown(prizes, "Lucky winners are drawn from all the teams that played the match.");
    }

    /** Lets 200 ms pass on the app's clock: Picasso hands on the images it loaded in batches, 200 ms apart. */
    private static boolean idleFor200Ms() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Returns true only so that it can sit in a waitUntil condition chained with &&.
        return true;
    }

    private static UserRewardActivity openRewards(MainScreen main) {
        openDrawerItem(main, R.string.rewards_activity_name);
        UserRewardActivity rewards = follow(UserRewardActivity.class);
        // The claim button being shown marks the wallet as loaded.
        waitUntil("the wallet", () -> rewards.findViewById(R.id.freeEarning).isShown());
        return rewards;
    }

    /** Taps claim on the rewards screen and waits for the reward types and both lists. */
    private static RequestToClaimCoinsActivity openClaimScreen(UserRewardActivity rewards) {
        rewards.findViewById(R.id.freeEarning).performClick();
        RequestToClaimCoinsActivity claim = follow(RequestToClaimCoinsActivity.class);
        // The form counts as ready once the amount spinner has items and both autocomplete fields
        // have adapters.
        waitUntil("the claim form", () -> ((Spinner) claim.findViewById(R.id.redeemCoinsSpinner)).getCount() > 0
                && ((AutoCompleteTextView) claim.findViewById(R.id.otherProviders)).getAdapter() != null
                && ((AutoCompleteTextView) claim.findViewById(R.id.teleCommCircle)).getAdapter() != null);
        return claim;
    }

    private static void chooseRewardType(RequestToClaimCoinsActivity claim, int position) {
        ((Spinner) claim.findViewById(R.id.rewardTypeSpinner)).setSelection(position);
        // The recharge layout shows only for position 0. For 0 the wait ends once it is shown, and
        // for any other position once it is hidden.
        waitUntil("the reward type's fields", () -> claim.findViewById(R.id.rechargeTypeLayout).isShown() == (position == 0));
    }

    /**
     * Sets the text directly instead of typing keys. setText still notifies the field's
     * TextWatchers, and the claim button's enabled state follows them in these tests.
     */
    private static void type(RequestToClaimCoinsActivity claim, int id, String text) {
        ((EditText) claim.findViewById(id)).setText(text);
    }

    /** Claims a prepaid Jio recharge of 10 for 9876543210 in Karnataka. */
    private static void claimRecharge(RequestToClaimCoinsActivity claim) {
        chooseRewardType(claim, 0);
        type(claim, R.id.otherProviders, "Jio");
        type(claim, R.id.teleCommCircle, "Karnataka");
        type(claim, R.id.mobileNumberEditTxt, "9876543210");
        claim.findViewById(R.id.claimNowBtn).performClick();
        assertDialog(claim.getString(R.string.success), claim.getString(R.string.your_claim_req_success));
    }

    private static RecyclerView openTransactionHistory(UserRewardActivity rewards) {
        rewards.findViewById(R.id.transactionHistoryBtn).performClick();
        TransactionHistoryActivity history = follow(TransactionHistoryActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.historyRecycler);
        // Four items must be in the adapter and at least two rows laid out, since the tests read
        // child 0 and child 1.
        waitUntil("the claim's debit and the three credits",
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        return list;
    }

    private static void assertDialog(String title, String message) {
        // Matching the message tells this dialog apart from an earlier one that may still be
        // recorded as the latest.
        waitUntil("the dialog \"" + message + "\"", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // The title is read through Robolectric's AlertDialog shadow, and the cast requires the
        // latest dialog to be an android.app.AlertDialog.
        assertEquals(title, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }
}
