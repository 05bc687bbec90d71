/*
 * Shows the user's reward balance and decides whether a claim can be started. Each start reads the
 * stored account, and only when its country reward info has rewards enabled does it run a
 * background rewards request. The callback converts the response data into a wallet list and
 * passes a non-empty list to setUiData. setUiData takes wallet id 3 as the shown balance and
 * wallet id 0 as the redeem wallet, then compares the balance with the country minimum to enable
 * the claim row. The progress, content and error views are switched together, so each outcome
 * leaves one of them visible.
 */
package com.zalrevo.kriket.app.redeem;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.WalletVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.TransactionRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.springframework.util.CollectionUtils;

public class RewardsFragment extends Fragment {
    private View progressBar; // view for
    // progressBarLayout
    private TextView errorMsgTxtView;
    private View errorMsgLayout;
    private Button retryBtn, shareAppBtn, transactionHistoryBtn;
    private RelativeLayout contentContainer, claimNowBtn;
    private List<WalletVO> wallets;
    /**
     * hasValidCoinsToClaim is written by setUiData and read by the claim row's click listener, so
     * it always reflects the most recent successful load.
     */
    private boolean isSessionExpired = false,hasValidCoinsToClaim = false,rewardTypeListNotNull =false;;
    private TextView referralCodeMsg,availInr,redeemWarningTxt,claimNowErrorMsg,redeemBalance;
    private UserDTO userDetail;
    private ImageView errorMsgImg;
    private String currencyShortName;
    private TextView  freeEarningsBalance;
    /**
     * walletVO is the wallet with id 3, or an empty WalletVO when none matches. redeemVO is the
     * wallet with id 0; it is not reset between loads, so it keeps an earlier value when a later
     * list has no id 0.
     */
    private WalletVO walletVO,redeemVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.rewards_activity_name));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.user_coins_layout, container, false);
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.content_container);
        progressBar = rootView.findViewById(R.id.progressBar);
        shareAppBtn = (Button) rootView.findViewById(R.id.shareApp);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        redeemWarningTxt = (TextView) rootView.findViewById(R.id.redeemWarningTxt);
        errorMsgImg = (ImageView) errorMsgLayout.findViewById(R.id.errorMsgImg);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        availInr = (TextView)  rootView.findViewById(R.id.availInr);
        referralCodeMsg = (TextView) rootView.findViewById(R.id.referralCodeMsg);
        claimNowErrorMsg = (TextView) rootView.findViewById(R.id.claimNowErrorMsg);
        claimNowBtn = (RelativeLayout) rootView.findViewById(R.id.freeEarning);
        RelativeLayout depositBal = (RelativeLayout) rootView.findViewById(R.id.depositBal);
        RelativeLayout bonusAcc = (RelativeLayout) rootView.findViewById(R.id.bonusAcc);
        RelativeLayout winningAcc = (RelativeLayout) rootView.findViewById(R.id.winningAcc);
        // The three balance rows are only displays and are switched off here; the claim row
        // (freeEarning) is the one setUiData later switches on or off.
        depositBal.setEnabled(false);
        bonusAcc.setEnabled(false);
        winningAcc.setEnabled(false);
        transactionHistoryBtn = (Button) rootView.findViewById(R.id.transactionHistoryBtn);
        redeemBalance = (TextView) rootView.findViewById(R.id.redeemBalance);

        shareAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareApp(getActivity());
            }
        });

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the session flag is set, a tap logs the user out; otherwise it repeats the
                // rewards request.
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getUserRewardsInfo();
                }
            }
        });

        // This is only the starting state; setUiData sets it again from the loaded balance.
        claimNowBtn.setEnabled(true);
        transactionHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show history
                Intent creditCoinsIntent = new Intent(getActivity(), TransactionHistoryActivity.class);
                // The activity is started from the application context rather than from an
                // activity, and Android needs FLAG_ACTIVITY_NEW_TASK for that.
                creditCoinsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(creditCoinsIntent);
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        // Fetching on every start, not once in onCreate, refreshes the balance when the user comes
        // back, for example from the claim screen.
        super.onStart();
        getUserRewardsInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Uses the account saved in preferences as the gate, and uses the server response for the
     * balances.
     */
    private void getUserRewardsInfo() {
        userDetail = PreferenceServiceUtils.getAccount();

        // getRewardsEnabled returns a Boolean object, so it is checked for null before it is
        // unboxed; a null value is treated as disabled.
        if (userDetail != null && userDetail.getCountryRewardInfo() != null
                && userDetail.getCountryRewardInfo().getRewardsEnabled() != null && userDetail.getCountryRewardInfo().getRewardsEnabled()) {
            progressBar.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.GONE);
            errorMsgImg.setVisibility(View.VISIBLE);

            final OnDataCallback onDataCallback = new OnDataCallback() {
                @Override
                public void OnFetchComplete(Object result) {
                    // The result arrives after the task finishes, so the fragment may already be
                    // detached; isAdded skips view updates in that case.
                    if (isAdded()) {
                        ResponseDTO responseDTO = (ResponseDTO) result;
                        // Jackson converts the untyped response data into wallets; the anonymous
                        // TypeReference keeps the List<WalletVO> element type at runtime.
                        wallets = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(),
                                new TypeReference<List<WalletVO>>() { });
                        if (!CollectionUtils.isEmpty(wallets)) {
                            setUiData(wallets);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            contentContainer.setVisibility(View.GONE);
                            errorMsgLayout.setVisibility(View.VISIBLE);
                            errorMsgTxtView.setText("Error " );
                        }
                    }
                }
                @Override
                public void onFetchError(String errCode) {
                    if (isAdded()) {
                        progressBar.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(errCode);
                    }
                }
            };
            // The thread pool executor runs this task alongside other AsyncTasks instead of
            // queuing it behind them on the default serial executor.
            new TransactionRestApiTask(onDataCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    TransactionRestApiTask.REQUEST_USERS_REWARDS);
        } else {
            // Shown when there is no account or rewards are off. The retry button is hidden, so
            // this message stays until the next onStart runs the check again.
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.reward_not_available));
            retryBtn.setVisibility(View.GONE);
            errorMsgImg.setVisibility(View.VISIBLE);
        }
    }

    private void setUiData(List<WalletVO> wallets) {
        if (userDetail != null && !CollectionUtils.isEmpty(wallets)) {
            errorMsgLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            // An empty string is used when the country info or its short name is missing, so the
            // claim screen always gets a non-null currency name.
            currencyShortName = (userDetail.getCountryRewardInfo() != null && userDetail.getCountryRewardInfo()
                    .getCurrencyShortName() != null) ? userDetail.getCountryRewardInfo().getCurrencyShortName() : "";
           // Starting from an empty wallet means the later walletVO calls never see null, even
           // when the list has no wallet with id 3.
           walletVO = new  WalletVO();
            for (WalletVO wallet : wallets) {
                if (wallet != null) {
                    // If several wallets share an id, the last one in the list wins.
                    if (wallet.getWalletId() == 3) {
                       walletVO = wallet;
                    }
                    if(wallet.getWalletId() == 0){
                        redeemVO = wallet;
                    }
                }
            }

            // The minimum is read as an int and widened to long; without country info it is 0, so
            // any non-null balance qualifies.
            Long minimumRedeemAmt = (userDetail.getCountryRewardInfo() != null) ?
                    (long) userDetail.getCountryRewardInfo().getMinimumRedeemCoins().intValue() : 0L;

            availInr.setText(getCurrencyFormat(walletVO));
            redeemBalance.setText(getCurrencyFormat(walletVO));

            claimNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time because it is assigned further down, after this
                    // listener is installed.
                    if (hasValidCoinsToClaim) {
                        Intent claimCoinsIntent = new Intent(getActivity(), RequestToClaimCoinsActivity.class);
                        claimCoinsIntent.putExtra("redeemwallet", redeemVO );
                        claimCoinsIntent.putExtra("wallet", walletVO );
                        claimCoinsIntent.putExtra("currencyShortName", currencyShortName );
                        claimCoinsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(claimCoinsIntent);
                    }
                }
            });

            String userRefCode;
            if (userDetail.getUserRefCode() != null) {
                userRefCode = userDetail.getUserRefCode().toString();
            } else {
                userRefCode = "NA";
            }
            // The "XXX" placeholder in the message is replaced by the referral code, or by "NA"
            // when the account has none.
            referralCodeMsg.setText(MyApp.getStringValue(R.string.reward_referral_code_msg).replace("XXX", userRefCode));
            // longValue drops the fractional part. With a minimum of 100, an amount of 150 gives
            // 100.compareTo(150) = -1, so a claim is allowed. An amount of 99.9 becomes 99 and
            // gives 1, so the claim is blocked. A null amount also blocks it.
            hasValidCoinsToClaim = (walletVO.getAmount() != null) ?  minimumRedeemAmt.compareTo(walletVO.getAmount().longValue()) <= 0 :  false;
            claimNowBtn.setEnabled(hasValidCoinsToClaim);
            claimNowErrorMsg.setVisibility(( hasValidCoinsToClaim ? View.GONE : View.VISIBLE));
            String s = ((userDetail.getCountryRewardInfo() != null && userDetail.getCountryRewardInfo().getCurrencySymbol() != null) ? userDetail.getCountryRewardInfo().getCurrencySymbol() : MyApp.getStringValue(R.string.ind_rs_symbol));
            // "xxx" is replaced by the currency symbol followed directly by the minimum, with no
            // space, for example symbol + "100".
            claimNowErrorMsg.setText(MyApp.getStringValue(R.string.minimum_claim_amt_text).replace("xxx",s + minimumRedeemAmt));

            CommonUtils.logStatus("userDetail", userDetail.toString());
        } else {
            // Reached when the account is gone by the time the data arrives or the list is empty.
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText("No data found");
        }
    }

    /**
     * Rounds half-up to two decimals and then formats with UK grouping. NumberFormat drops
     * trailing zeros, so 1234.5 shows as "1,234.5" and 1234.567 shows as "1,234.57", each after
     * the currency symbol and a space.
     */
    private String getCurrencyFormat(WalletVO walletVO) {
        String amount;
        if (walletVO == null) {
            // A null wallet always uses the default symbol string, not the country symbol,
            // followed by " 0".
            amount = MyApp.getStringValue(R.string.ind_rs_symbol) + " 0";
        } else {
            BigDecimal bigDecimal = BigDecimal.valueOf((walletVO.getAmount() != null) ? walletVO.getAmount().doubleValue() : 0)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            amount = ((userDetail.getCountryRewardInfo() != null && userDetail.getCountryRewardInfo().getCurrencySymbol() != null) ? userDetail.getCountryRewardInfo().getCurrencySymbol() :
                    MyApp.getStringValue(R.string.ind_rs_symbol)) + " " + NumberFormat.getNumberInstance(Locale.UK).format(bigDecimal);
        }
        return amount;
    }
}
