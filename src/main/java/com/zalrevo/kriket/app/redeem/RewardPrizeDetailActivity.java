/*
 * Shows the daily reward table for the signed-in account: coin prizes for the top three match
 * ranks and the top three series ranks, the lucky winner prizes and a list of disclaimers, with
 * each coin amount also converted to the account's currency. onCreate binds the views, logs a
 * screen view and calls getDailyPrizeInfo. That method checks the stored account and starts a
 * background request whose callback hands the first result to setUiData. The isActive flag,
 * flipped by onPause and onResume, decides whether a callback may touch the views. A callback that
 * lands while paused sets isResultMissed, so onResume fetches again.
 */
package com.zalrevo.kriket.app.redeem;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.DailyRewardVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.RewardsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.springframework.util.CollectionUtils;

public class RewardPrizeDetailActivity extends ActionBarActivity {
    private View progressBar;
    private View errorMsgLayout;
    private ImageView errorMsgImg;
    private TextView errorMsgTxtView;
    private LinearLayout contentContainer;
    private Button retryBtn;
    private TextView matchLBRank1;
    private TextView seriesLBRank1;
    private TextView matchLBRank2;
    private TextView matchLBRank3;
    private TextView seriesLBRank2;
    private TextView seriesLBRank3;
    private TextView luckyWinnerTop;
    private TextView luckyWinnerCoins;
    private ActionBar actionBar;
    private LinearLayout disclaimerLayout;
    /**
     * True from onCreate or onResume until onPause; both fetch callbacks read it before changing
     * any view.
     */
    private boolean isActive;
    private UserDTO userDetail;
    /**
     * Recomputed on every setUiData call from the account's country info and multiplied into each
     * coin count to get the currency amount; 0.0 when that info is missing.
     */
    private Double coinsMultiplier;
    private String currencyShortName;
    /**
     * Starts false; while true, the retry button logs the user out instead of fetching again.
     */
    private boolean isSessionExpired = false;
    /**
     * Set by a callback that arrives while paused, then cleared and acted on in onResume.
     */
    private boolean isResultMissed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreActionBar();

        // pInfo stays null if the lookup throws, and the tracker is then given an empty version
        // string.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Tracker tracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        tracker.setScreenName(MyApp.getStringValue(R.string.dp_activity_name));
        tracker.setAppVersion(pInfo != null ? pInfo.versionName : "");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        setContentView(R.layout.activity_prize_detail);

        // Set before the first fetch so its callback is allowed to draw; onResume sets it again
        // after every pause.
        isActive = true;
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        progressBar = findViewById(R.id.progressBar);
        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgImg = (ImageView) errorMsgLayout.findViewById(R.id.errorMsgImg);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        matchLBRank1 = (TextView) findViewById(R.id.rank1Coins);
        matchLBRank2 = (TextView) findViewById(R.id.rank2Coins);
        matchLBRank3 = (TextView) findViewById(R.id.rank3Coins);
        seriesLBRank1 = (TextView) findViewById(R.id.seriesRank1Coins);
        seriesLBRank2 = (TextView) findViewById(R.id.seriesRank2Coins);
        seriesLBRank3 = (TextView) findViewById(R.id.seriesRank3Coins);
        luckyWinnerTop = (TextView) findViewById(R.id.luckyWinnerTop);
        luckyWinnerCoins = (TextView) findViewById(R.id.luckyWinnerCoins);
        disclaimerLayout = (LinearLayout) findViewById(R.id.disclaimerLayout);

        // Must stay after the view lookups above, since both the fetch and its callbacks write to
        // those views.
        getDailyPrizeInfo();
        retryBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getDailyPrizeInfo();
                }
            }
        });
    }

    /**
     * Re-reads the stored account on every call, so a retry sees the current reward settings. A
     * fetch only starts when getRewardsEnabled is non-null and true; a null value is treated the
     * same as disabled.
     */
    private void getDailyPrizeInfo() {
        userDetail = PreferenceServiceUtils.getAccount();
        if (userDetail != null && userDetail.getCountryRewardInfo() != null && userDetail.getCountryRewardInfo().getRewardsEnabled() != null &&
                userDetail.getCountryRewardInfo().getRewardsEnabled()) {
            // Loading state: only the spinner shows, and the error image is made visible ahead of
            // time so it appears if an error layout follows.
            progressBar.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.GONE);
            errorMsgImg.setVisibility(View.VISIBLE);
            (new RewardsRestApiTask(new OnDataCallback() {
                public void OnFetchComplete(Object result) {
                    // A result that arrives while the screen is paused is dropped, and the fetch
                    // runs again on resume.
                    if (isActive) {
                        // Only the first element of the result list is used, cast to
                        // DailyRewardVO; any further elements are ignored.
                        ResponseApp responseApp = (ResponseApp) result;
                        // A null or empty result list shows the error layout instead of content.
                        if (!CollectionUtils.isEmpty(responseApp.getResult())) {
                            setUiData((DailyRewardVO) responseApp.getResult().get(0));
                        } else {
                            progressBar.setVisibility(View.GONE);
                            contentContainer.setVisibility(View.GONE);
                            errorMsgLayout.setVisibility(View.VISIBLE);
                            errorMsgTxtView.setText("Error ");
                        }
                    } else {
                        isResultMissed = true;
                    }
                }

                public void onFetchError(String errCode) {
                    if (isActive) {
                        progressBar.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(errCode);
                    } else {
                        isResultMissed = true;
                    }
                }
            })).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RewardsRestApiTask.REQUEST_TO_DAILY_REWARD);
        } else {
            // Rewards are off for this account, so the retry button is hidden; fetching again
            // would fail the same check.
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.reward_not_available));
            retryBtn.setVisibility(View.GONE);
            errorMsgImg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fills every section from one DailyRewardVO using the account read by the last
     * getDailyPrizeInfo. If either the account or the data is null, it shows "No data found"
     * instead.
     */
    private void setUiData(DailyRewardVO dailyRewardVO) {
        // Cleared first so that a second call, after a retry or a resume, does not stack duplicate
        // disclaimer rows.
        disclaimerLayout.removeAllViews();
        if (userDetail != null && dailyRewardVO != null) {
            errorMsgLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);

            /*user country reward details setup*/
            coinsMultiplier = userDetail.getCountryRewardInfo() != null ? userDetail.getCountryRewardInfo().getCoinsMultiplier().doubleValue() : 0.0;
            currencyShortName = userDetail.getCountryRewardInfo() != null ? userDetail.getCountryRewardInfo().getCurrencyShortName() : "";

            /*Match Rewards Ui*/
            Long mr1 = dailyRewardVO.getMatch() != null && dailyRewardVO.getMatch().get(1) != null ? dailyRewardVO.getMatch().get(1) : 0;
            Long mr2 = dailyRewardVO.getMatch() != null && dailyRewardVO.getMatch().get(2) != null ? dailyRewardVO.getMatch().get(2) : 0;
            Long mr3 = dailyRewardVO.getMatch() != null && dailyRewardVO.getMatch().get(3) != null ? dailyRewardVO.getMatch().get(3) : 0;
            // The exact binary value of the double product is rounded half-up to two places. For
            // example, 125 coins times a multiplier of 0.1 gives 12.5, which becomes 12.50.
            BigDecimal value1 = new BigDecimal(mr1 * coinsMultiplier).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal value2 = new BigDecimal(mr2 * coinsMultiplier).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal value3 = new BigDecimal(mr3 * coinsMultiplier).setScale(2, BigDecimal.ROUND_HALF_UP);

            // Gives text such as "125 coins ( USD 12.50 )" for 125 coins, short name USD and
            // multiplier 0.1.
            matchLBRank1.setText(String.valueOf(mr1) + " coins ( " + currencyShortName + " " + value1.toString() + " )");
            matchLBRank2.setText(String.valueOf(mr2) + " coins ( " + currencyShortName + " " + value2.toString() + " )");
            matchLBRank3.setText(String.valueOf(mr3) + " coins ( " + currencyShortName + " " + value3.toString() + " )");


            /*Series Reward Ui*/
            Long sr1 = dailyRewardVO.getSeries() != null && dailyRewardVO.getSeries().get(1) != null ? dailyRewardVO.getSeries().get(1) : 0;
            Long sr2 = dailyRewardVO.getSeries() != null && dailyRewardVO.getSeries().get(2) != null ? dailyRewardVO.getSeries().get(2) : 0;
            Long sr3 = dailyRewardVO.getSeries() != null && dailyRewardVO.getSeries().get(3) != null ? dailyRewardVO.getSeries().get(3) : 0;
            BigDecimal svalue1 = new BigDecimal(sr1 * coinsMultiplier).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal svalue2 = new BigDecimal(sr2 * coinsMultiplier).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal svalue3 = new BigDecimal(sr3 * coinsMultiplier).setScale(2, BigDecimal.ROUND_HALF_UP);

            seriesLBRank1.setText(String.valueOf(sr1) + " coins ( " + currencyShortName + " " + svalue1.toString() + " )");
            seriesLBRank2.setText(String.valueOf(sr2) + " coins ( " + currencyShortName + " " + svalue2.toString() + " )");
            seriesLBRank3.setText(String.valueOf(sr3) + " coins ( " + currencyShortName + " " + svalue3.toString() + " )");

            /*Lucky Winner Ui*/
            StringBuilder luckyWinnerTxt = new StringBuilder("");
            StringBuilder luckyCoinsTxt = new StringBuilder("");
            // Each key of the lucky map is appended to the label, in the map's iteration order.
            // The coins text lists each key's amount in the same order.
            // Keys {10} give the label "10 lucky winners".
            Set<Integer> tops = !CollectionUtils.isEmpty(dailyRewardVO.getLucky()) ? dailyRewardVO.getLucky().keySet() : null;
            // When the lucky map is null or empty, tops is null, the loop is skipped and the label
            // reads just "lucky winners".
            if (tops != null) {
                for (Integer top : tops) {
                    if (top != null) {
                        luckyWinnerTxt.append(top + " ");

                        // A key whose amount is null counts as 0 coins. For keys {10, 50} with
                        // amounts 100 and 20 and multiplier 0.1, the text becomes "100 coins ( USD
                        // 10.00 ) each, 20 coins ( USD 2.00 ) each".
                        Long coins = !CollectionUtils.isEmpty(dailyRewardVO.getLucky()) && dailyRewardVO.getLucky().get(top) != null ? dailyRewardVO.getLucky().get(top) : 0;
                        BigDecimal winnerCoins = new BigDecimal(coins * coinsMultiplier).setScale(2, BigDecimal.ROUND_HALF_UP);

                        // The comma goes only between entries, never before the first one.
                        if (luckyCoinsTxt.length() > 0) {
                            luckyCoinsTxt.append(", ");
                        }
                        luckyCoinsTxt.append(String.valueOf(coins) + " coins ( " + currencyShortName + " " + winnerCoins.toString() + " ) each");
                        // Rewritten after each entry, so once the loop ends the view holds the
                        // full list.
                        luckyWinnerCoins.setText(luckyCoinsTxt);
                    }
                }
            }
            // The suffix is added whether or not any keys were appended.
            luckyWinnerTxt.append("lucky winners");
            luckyWinnerTop.setText(luckyWinnerTxt);

            /*Disclaimer Ui*/
            LayoutInflater inflater = (LayoutInflater) MyApp.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null or empty list adds no rows, leaving the layout empty after the earlier clear.
            List<String> disclaimerList = !CollectionUtils.isEmpty(dailyRewardVO.getDisclaimers()) ? dailyRewardVO.getDisclaimers() : null;
            if (disclaimerList != null) {
                for (String disclaimer : disclaimerList) {
                    if (!StringUtils.isNullOrWhitespace(disclaimer)) {
                        // Inflating with attachToRoot false takes layout params from
                        // disclaimerLayout without attaching the row; addView below attaches it.
                        LinearLayout disclaimerLinearLayout = (LinearLayout) inflater.inflate(R.layout.disclaimer_list_item_layout, disclaimerLayout, false);
                        TextView disclaimerText = (TextView) disclaimerLinearLayout.findViewById(R.id.disclaimerText);
                        ImageView view = (ImageView) disclaimerLinearLayout.findViewById(R.id.img);
                        disclaimerText.setText(disclaimer);
                        disclaimerLayout.addView(disclaimerLinearLayout);
                    } else {
                        // A blank disclaimer is skipped, and later disclaimers are still shown.
                        // Everything above it has already been set.
                        continue;
                    }
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText("No data found");
        }
    }

    /**
     * Runs in onCreate before setContentView; it turns on the up arrow and uses the same title
     * string as the tracker's screen name.
     */
    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(MyApp.getStringValue(R.string.dp_activity_name));
    }

    /**
     * The home arrow acts like the back key, then the item still goes to the superclass and its
     * result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after super.onPause so that callbacks arriving from now on are deferred.
        isActive = false;
    }

    /**
     * Also runs right after onCreate, when isResultMissed is still false, so no second fetch
     * starts then. A deferred result triggers a full new fetch rather than reusing the result that
     * was dropped.
     */
    protected void onResume() {
        super.onResume();
        isActive = true;
        if (isResultMissed) {
            isResultMissed = false;
            getDailyPrizeInfo();
        }
    }

}
