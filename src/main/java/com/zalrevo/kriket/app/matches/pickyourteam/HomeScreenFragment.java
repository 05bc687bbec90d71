/*
 * Shows the home screen's list of open matches as swipeable pages with a dot indicator, or a logo
 * and a server-supplied message when the list is empty. onStart runs a foreground fetch through
 * getPYTMatchesInfo. If the auto-refresh preference is on, each fetch result and onResume start a
 * countdown in refresh; when it ends, a background fetch runs and starts the next countdown. The
 * isActive flag and the autoRefresh timer are shared by the lifecycle methods and the fetch
 * callbacks, so a paused or detached fragment stops the cycle. Tiles on the screen open the store
 * rating page, rewards, series stats or an app share.
 */
package com.zalrevo.kriket.app.matches.pickyourteam;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.library.viewpagerindicator.CirclePageIndicator;
import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;
import com.zalrevo.kriket.app.navbar.LeftNavigationFragment;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.MatchHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.ScorecardType;
import com.zalrevo.kriket.app.newdomain.SquadInfoType;
import com.zalrevo.kriket.app.performance.SeriesActivity;
import com.zalrevo.kriket.app.redeem.UserRewardActivity;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.AutoRefreshCountDown;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * The host must be a FragmentActivity that implements
 * LeftNavigationFragment.NavigationDrawerCallbacks; onAttach casts it to both and fails otherwise.
 */
public class HomeScreenFragment extends Fragment {

    private View progressBar;
    private TextView progressTitle;
    private ImageView logo;
    private LinearLayout logoContainer;
    private RelativeLayout contentContainer;
    private TextView errorMsgTxtView;
    private Button retryBtn;
    private View errorMsgLayout;
    private ViewPager viewPager;
    private LinearLayout carousel;
    private CirclePageIndicator pageIndicator;
    private HomeScreenPagerAdapter pagerAdapter;
    private TextView msgContent;
    private LeftNavigationFragment.NavigationDrawerCallbacks mCallbacks;
    /**
     * Set in onAttach; its support fragment manager backs each new pager adapter.
     */
    private FragmentActivity activityContext;
    private ActionBar actionBar;

    private View pytPagerLayout;
    private LinearLayout rateUs, shareApp, myStats, rewards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays null if the package lookup fails, and the tracker then gets an empty app version.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //Analytics
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.home));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Without this, onCreateOptionsMenu is not called and the sync item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_summary, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sync runs a foreground fetch, so the loading layout replaces the current pages until
            // the result arrives.
            case R.id.sync:
                getPYTMatchesInfo(false);
                break;
        }
        // Returning false lets the menu event continue to normal processing instead of marking it
        // consumed here.
        return false;
    }

    private ViewGroup rootView;
    private UserDTO account;
    /**
     * Built once in onCreateView and reused unchanged for every fetch, foreground or background.
     */
    private ScorecardRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home_screen, container, false);

        getArguments();

        account = PreferenceServiceUtils.getAccount();
        request = new ScorecardRequest();
        // Asks for headers, squads and innings headers only, with no ball-by-ball data and no
        // scorecard.
        request.setBallByBallReqd(false);
        request.setScorecardType(ScorecardType.NONE);
        request.setMatchHeaderType(MatchHeaderType.ALL);
        request.setSquadInfoType(SquadInfoType.ALL);
        request.setInningsHeaderType(InningsHeaderType.ALL);

        progressBar = rootView.findViewById(R.id.progressBar);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        progressTitle = (TextView) progressBar.findViewById(R.id.title);
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.content_container);

        viewPager = (ViewPager) rootView.findViewById(R.id.pickYourTeamViewPager);
        logoContainer = (LinearLayout) rootView.findViewById(R.id.logoContainer);
        logo = (ImageView) rootView.findViewById(R.id.logo);
        msgContent = (TextView) rootView.findViewById(R.id.msg);
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        pytPagerLayout = rootView.findViewById(R.id.pytPagerLayout);

        rateUs = (LinearLayout) rootView.findViewById(R.id.liveMatches);
        shareApp = (LinearLayout) rootView.findViewById(R.id.recentMatches);
        myStats = (LinearLayout) rootView.findViewById(R.id.myStats);
        rewards = (LinearLayout) rootView.findViewById(R.id.inviteFriends);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a SESSION EXPIRED error the retry button acts as re-login and logs out
                // instead of fetching again.
                if(isSessionExpired)
                    CommonUtils.logout();
                else
                    getPYTMatchesInfo(false);
            }
        });

        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app's market URI first; if no activity handles it, the catch
                    // opens the same listing as a web page. NEW_TASK is needed because the
                    // activity is started from the application context, not an activity.
                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyApp.getStringValue(R.string.APPNAME)));
                    ratingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(ratingIntent);
                } catch (ActivityNotFoundException e) {
                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MyApp.getStringValue(R.string.APPNAME)));
                    ratingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(ratingIntent);
                }
            }
        });

        rewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rewardsIntent = new Intent(MyApp.getContext(), UserRewardActivity.class);
                rewardsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(rewardsIntent);
            }
        });

        myStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent seriesIntent = new Intent(MyApp.getContext(), SeriesActivity.class);
                seriesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(seriesIntent);
            }
        });

        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareApp(getActivity());
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return rootView;
    }

    /**
     * Null until a fetch starts while an adapter already exists; it lets a reload return to the
     * match the user was looking at.
     */
    private Long lastViewedMatchId = null;
    private void saveLastViewedMatchId(int position) {
        // Each step of the chain is null-checked, and a missing list, item, header or static info
        // gives -1. Example: three pages, the current item is 1 and its match id is 42, so 42 is
        // stored. After the reload, getMatchIdPosition(42) picks the page that now holds that
        // match.
        lastViewedMatchId = pagerAdapter.getMatchScoreCardVOList() != null &&
                pagerAdapter.getMatchScoreCardVOList().get(position) != null && pagerAdapter.getMatchScoreCardVOList().get(position)
                .getMatchHeader() != null && pagerAdapter.getMatchScoreCardVOList().get(position).getMatchHeader().getStaticInfo() != null ?
                pagerAdapter.getMatchScoreCardVOList().get(position).getMatchHeader().getStaticInfo().getMatchId() : -1;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs every time the fragment starts, in foreground mode, so returning to the screen
        // always shows the loading layout first.
        getPYTMatchesInfo(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be set before refresh, because refresh returns without starting a timer while
        // isActive is false.
        isActive = true;
        if (PreferenceServiceUtils.getAutoRefresh())
            refresh();
    }

    /**
     * Set only by setErrorLayout for a SESSION EXPIRED code; once set, the retry button logs out.
     */
    private boolean isSessionExpired = false;

    @Override
    public void onPause() {
        // Cleared before the timer is cancelled, so a fetch callback that arrives later cancels
        // the timer and its refresh call starts no new countdown.
        isActive = false;
        CommonUtils.logStatus("pause before super");
        super.onPause();
        CommonUtils.logStatus("pause super");
        if (autoRefresh != null) {
            CommonUtils.logStatus("pause autorefresh cancel");
            autoRefresh.cancel();
        }

    }

    private void changeState(ImageView previousPage, ImageView nextPage, int nextItem, int maxCount) {
        previousPage.setVisibility(nextItem <= 0 ? View.GONE : View.VISIBLE);
        nextPage.setVisibility(nextItem < maxCount - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loading state for a foreground fetch. The pager is INVISIBLE rather than GONE, so it keeps
     * its space while the progress view shows.
     */
    private void layoutSetting() {
        errorMsgLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        logo.setVisibility(View.GONE);
        logoContainer.setVisibility(View.GONE);
        progressTitle.setTextColor(MyApp.getColorValue(R.color.def_FontColor));
        progressTitle.setText(MyApp.getStringValue(R.string.match_retrieve_live));
        viewPager.setVisibility(View.INVISIBLE);
    }

    /**
     * errorCode must not be null, since equals is called on it. Code "01" is handled as the empty
     * state: it shows the logo and hides both the pager and the error layout that was just made
     * visible. Any other unmatched code is turned into text by CommonUtils.getErrorMsg.
     */
    private void setErrorLayout(String errorCode) {
        progressBar.setVisibility(View.INVISIBLE);
        errorMsgLayout.setVisibility(View.VISIBLE);

        if (errorCode.equals(MyApp.getStringValue(R.string.no_live_matches_available))) {
            errorMsgTxtView.setText(errorCode);
        } else if (errorCode.equals("01")) {
            logo.setVisibility(View.VISIBLE);
            logoContainer.setVisibility(View.VISIBLE);
            pytPagerLayout.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.GONE);
        }
        else if (errorCode.equals("SESSION EXPIRED")) {
            isSessionExpired = true;
            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
        } else{
            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
        }
    }

    /**
     * Starts true so the fetch from onStart, which runs before onResume, can still start a refresh
     * countdown.
     */
    private boolean isActive = true;

    /**
     * With isAutoRefresh true, the loading layout is skipped and errors show no error layout, so a
     * background refresh leaves the current pages alone and replaces them only when new data
     * arrives.
     */
    private void getPYTMatchesInfo(final boolean isAutoRefresh) {

        if (!isAutoRefresh) {
            layoutSetting();
        }

        // Records the current match before the adapter is replaced, so the later postDelayed step
        // can restore it.
        if (pagerAdapter != null)
            saveLastViewedMatchId(viewPager.getCurrentItem());

        MatchesRestApiTask pytMatchesTask = new MatchesRestApiTask(new OnDataCallback() {

            @Override
            public void OnFetchComplete(Object result) {

                // A result that arrives after onPause cancels any pending countdown, but the data
                // is still shown if the fragment is attached.
                if (!isActive) {
                    if(autoRefresh != null)
                        autoRefresh.cancel();
                }

                // Once detached, the fragment returns before touching views or the host activity,
                // and before starting another countdown.
                if (!isAdded()) {
                    CommonUtils.logStatus("OnFetchComplete autorefresh cancel");
                    return;
                }
                ResponseMatch responseMatch = (ResponseMatch) result;
                progressBar.setVisibility(View.INVISIBLE);

                // CollectionUtils.isEmpty is true for both a null and an empty list, so either
                // case falls back to the static message and logo.
                if (CollectionUtils.isEmpty(responseMatch.getListOfObject()))
                    getStaticInfo();
                else {
                    logo.setVisibility(View.GONE);
                    logoContainer.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    // A new adapter is built for every successful fetch, so the pager's page list
                    // always matches the latest response.
                    pagerAdapter = new HomeScreenPagerAdapter(
                            activityContext.getSupportFragmentManager(),
                            (List<MatchScoreCardVO>) responseMatch.getListOfObject());
                    viewPager.setAdapter(pagerAdapter);
                    pytPagerLayout.setVisibility(View.VISIBLE);
                    if (pagerAdapter.getCount() > 0) {
                        // The page change waits 100 ms after setAdapter, then selects the
                        // remembered match, or page 0 on the first load, and only then binds the
                        // indicator to the pager.
                        viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(lastViewedMatchId != null ? pagerAdapter.
                                        getMatchIdPosition(lastViewedMatchId) : 0, false);
                                pageIndicator.setViewPager(viewPager);
                            }
                        }, 100);
                    }
                    errorMsgLayout.setVisibility(View.GONE);
                }
                // Each completed fetch starts a new countdown, which keeps the fetch, countdown,
                // fetch cycle going while the preference stays on.
                if (PreferenceServiceUtils.getAutoRefresh())
                    refresh();
            }

            @Override
            public void onFetchError(String errCode) {
                if (!isActive) {
                    if(autoRefresh != null)
                        autoRefresh.cancel();
                }
                if (!isAdded()) {
                    CommonUtils.logStatus("OnFetchComplete autorefresh cancel");
                    return;
                }
                progressBar.setVisibility(View.INVISIBLE);
                // Background failures only hide the progress bar; the pages from the last good
                // fetch stay on screen.
                if (!isAutoRefresh)
                    setErrorLayout(errCode);
                if (PreferenceServiceUtils.getAutoRefresh())
                    refresh();
            }
        });
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        pytMatchesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.PYT_MATCHES, MatchCategory.PYT_OPEN, request);
    }

    /**
     * Fetches config/match_detail.json for the empty state. On success, the response data is shown
     * as HTML in msgContent if it is not blank. On error, the logo still shows, but without a
     * message.
     */
    private void getStaticInfo() {

        // Shows progress again because OnFetchComplete in the caller has just hidden it before
        // calling this method.
        progressBar.setVisibility(View.VISIBLE);

        ClubsRestApiTask task = new ClubsRestApiTask(new OnDataCallback() {

            @Override
            public void OnFetchComplete(Object result) {
                if (isAdded()) {
                    ResponseDTO response = (ResponseDTO) result;
                    String msg = response.getData().toString();
                    if (!StringUtils.isNullOrWhitespace(msg))
                        msgContent.setText(Html.fromHtml(msg));
                    logo.setVisibility(View.VISIBLE);
                    logoContainer.setVisibility(View.VISIBLE);
                    pytPagerLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFetchError(String errorCode) {
                progressBar.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logoContainer.setVisibility(View.VISIBLE);
                pytPagerLayout.setVisibility(View.GONE);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.STATIC_INFO, "config/match_detail.json");
    }

    private AutoRefreshCountDown autoRefresh = null;

    private void refresh() {
        // Uses the default from Constants until the user has visited the auto-refresh settings
        // screen; after that, the stored interval is used.
        int reFreshTime = Constants.AUTOREFRESHSECONDS;
        if (PreferenceServiceUtils.isVisitedAutoRefreshScreen()) {
            reFreshTime = PreferenceServiceUtils.getAutoRefreshTime();
        }
        // Any running countdown is cancelled first, so at most one timer from this fragment runs
        // at a time.
        if(autoRefresh != null) {
            CommonUtils.logStatus("refresh autorefresh cancel");
            autoRefresh.cancel();
        }
        // Checked after the cancel, so a paused fragment ends up with no timer at all.
        if (!isActive) {
            return;
        }
        autoRefresh = new AutoRefreshCountDown(new AutoRefreshCallBack() {
            @Override
            public void onFinish() {
                // Stops the finished timer, then runs a background fetch; that fetch's callback
                // calls refresh to start the next one.
                autoRefresh.cancel();
                getPYTMatchesInfo(true);
            }
        }, reFreshTime * 1000, 1000);
        autoRefresh.start();
    }

    @Override
    public void onDetach() {
        // Cancels the countdown so that no timer outlives the fragment's attachment to the
        // activity.
        if(autoRefresh != null) {
            autoRefresh.cancel();
        }
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        activityContext = (FragmentActivity) activity;
        // The cast is wrapped so that a host without the callbacks fails with a clearer message.
        try {
            mCallbacks = (LeftNavigationFragment.NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
        super.onAttach(activity);
    }
}
