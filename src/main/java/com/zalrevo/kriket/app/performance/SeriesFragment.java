/*
 * Fragment that fetches the series list grouped by match category and shows it in three tabs:
 * ongoing for LIVE, past for COMPLETED and upcoming for UPCOMING. onCreate reports a screen view
 * to the analytics tracker. onCreateView binds the views, starts the fetch through getSeriesInfo
 * and wires the retry button and tab listeners. The fetch callback stores its result in
 * seriesVOMap, which setTab, setAdapter and every tab listener read. setTab decides which tabs
 * exist and which starts selected, and setAdapter installs a new SeriesRecyclerAdapter for the
 * chosen category.
 */
package com.zalrevo.kriket.app.performance;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.SeriesVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class SeriesFragment extends Fragment {
    private RecyclerView seriesRecycler;
    private RecyclerView.Adapter seriesAdapter;
    private RecyclerView.LayoutManager seriesLayoutManager;
    /**
     * Category-to-series map from the last fetch: null until a result arrives and after a null
     * response, and an empty map when the response holds no categories.
     */
    private Map<MatchCategory, List<SeriesVO>> seriesVOMap;
    private RelativeLayout contentContainer;
    private TextView ongoingTab,pastTab,upComingTab,progressTitle,errorMsgTxtView,seriesDisclaimerTxt;
    private ImageView pastTabBorder,upComingTabBorder;
    private Button retryBtn;
    private LinearLayout seriesLayout;
    private View progressBar;
    private View errorMsgLayout;
    /**
     * Set only when the fetch fails with SESSION EXPIRED; from then on the retry button logs out
     * instead of fetching again.
     */
    private boolean isSessionExpired=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up only for its versionName; if the package lookup fails, pInfo stays null and an
        // empty version string is sent.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The cast requires the application object to be a MyApp; the screen name and version are
        // set on the tracker before the hit is sent.
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.series_standing));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");

        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_series, container, false);
        seriesDisclaimerTxt = (TextView) rootView.findViewById(R.id.seriesDisclaimerTxt);
        seriesLayout = (LinearLayout) rootView.findViewById(R.id.seriesLayout);
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.content_container);
        ongoingTab=(TextView) rootView.findViewById(R.id.ongoingTab);
        pastTab=(TextView) rootView.findViewById(R.id.pastTab);
        upComingTab=(TextView) rootView.findViewById(R.id.upcomingTab);
        pastTabBorder =(ImageView) rootView.findViewById(R.id.pastTabBorder);
        upComingTabBorder =(ImageView) rootView.findViewById(R.id.upcomingTabBorder);
        seriesRecycler = (RecyclerView) rootView
                .findViewById(R.id.seriesRecycler);
        // Row count changes with each tab, so the recycler is not told its size is fixed.
        seriesRecycler.setHasFixedSize(false);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressTitle = (TextView) progressBar.findViewById(R.id.title);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        seriesLayoutManager = new LinearLayoutManager(MyApp.getContext());
        seriesRecycler.setLayoutManager(seriesLayoutManager);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a SESSION EXPIRED error the same button logs out; otherwise it repeats the
                // whole fetch, which resets the progress and error views.
                if(isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getSeriesInfo();
                }
            }
        });
        // The fetch is started before the tab listeners are attached; the listeners read
        // seriesVOMap only at click time, not here.
        getSeriesInfo();
        ongoingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ongoing is the leftmost tab, so it always takes the left-rounded selected
                // background, and the other two are cleared.
                setFirstTabSelected(ongoingTab);
                setUnselectedTab(pastTab);
                setUnselectedTab(upComingTab);
                seriesDisclaimerTxt.setVisibility(View.INVISIBLE);
                setLayoutTitle(MatchCategory.LIVE);
                setAdapter(MatchCategory.LIVE,seriesVOMap.get(MatchCategory.LIVE));
            }
        });
        pastTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The past tab's shape follows its neighbours. With no LIVE series the ongoing tab
                // is hidden and past becomes leftmost, so it is left-rounded. Otherwise an empty
                // COMPLETED list picks the right-rounded shape, and any other case the middle one.
                if(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))){
                    setFirstTabSelected(pastTab);
                }else if(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.COMPLETED))){
                    setLastTabSelected(pastTab);
                }else{
                    setMiddleTabSelected(pastTab);
                }
                // The disclaimer is shown only while the past tab is active; the other two tabs
                // hide it.
                seriesDisclaimerTxt.setVisibility(View.VISIBLE);
                setUnselectedTab(ongoingTab);
                setUnselectedTab(upComingTab);
                setLayoutTitle(MatchCategory.COMPLETED);
                setAdapter(MatchCategory.COMPLETED,seriesVOMap.get(MatchCategory.COMPLETED));
            }
        });
        upComingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seriesDisclaimerTxt.setVisibility(View.INVISIBLE);
                // Upcoming is the rightmost tab, so it gets the right-rounded background.
                setLastTabSelected(upComingTab);
                setUnselectedTab(ongoingTab);
                setUnselectedTab(pastTab);
                setLayoutTitle(MatchCategory.UPCOMING);
                setAdapter(MatchCategory.UPCOMING,seriesVOMap.get(MatchCategory.UPCOMING));
            }
        });
        return rootView;
    }

    private void setFirstTabSelected(TextView view){
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
    }

    private void setLastTabSelected(TextView view){
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
    }

    private void setMiddleTabSelected(TextView view){
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.middle_rectangle_fill);
    }

    private void setUnselectedTab(TextView view){
        view.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        view.setBackgroundResource(0);
    }

    private void setLayoutTitle(MatchCategory category) {
    }

    /*
    * Loads the series list and fills the tabs*/
    private void getSeriesInfo() {
        // Resets the screen to the loading state. Content is made INVISIBLE rather than GONE, so
        // it keeps its layout space while the progress view shows.
        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        new MatchesRestApiTask(new OnDataCallback() {

            @Override
            public void OnFetchComplete(Object result) {
                // The callback can arrive after the fragment has been removed, so views and
                // resources are touched only while it is still added.
                if (isAdded()) {
                    ResponseMatch responseMatch = (ResponseMatch) result;

                    if (responseMatch != null ) {
                        // Stored before any tab or adapter work, since setTab and the tab
                        // listeners read this field rather than the response.
                        seriesVOMap=responseMatch.getSeriesCategoryMap();
                        progressBar.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.VISIBLE);
                        if(!CollectionUtils.isEmpty(seriesVOMap)) {
                            setTab();
                            // Opens on the first non-empty category in the order LIVE, COMPLETED,
                            // UPCOMING, and passes that same category's list. For example, with
                            // LIVE empty and COMPLETED holding three series it shows COMPLETED,
                            // matching setTab, which has just marked the past tab as first
                            // selected. If all three are empty, UPCOMING's list goes to
                            // setAdapter, which shows the snackbar and hides the recycler.
                            setAdapter(!CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))?MatchCategory.LIVE:
                                    !CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.COMPLETED))?MatchCategory.COMPLETED:
                                            MatchCategory.UPCOMING,
                                    !CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))?seriesVOMap.get(MatchCategory.LIVE):
                                            !CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.COMPLETED))?
                                                    seriesVOMap.get(MatchCategory.COMPLETED):
                                                    (seriesVOMap.get(MatchCategory.UPCOMING)));

                        }else {
                            // Here contentContainer stays visible from the lines above, with the
                            // error layout shown on top of it. Its tabs then read an empty map,
                            // not a missing one.
                            seriesVOMap = new HashMap<MatchCategory, List<SeriesVO>>();
                            progressBar.setVisibility(View.INVISIBLE);
                            errorMsgLayout.setVisibility(View.VISIBLE);
                            errorMsgTxtView.setText(MyApp.getStringValue(R.string.not_started));
                        }

                    } else {
                        // A null response clears the map. contentContainer is not made visible on
                        // this path, so it stays INVISIBLE from the start of getSeriesInfo.
                        seriesVOMap=null;
                        progressBar.setVisibility(View.INVISIBLE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                    }
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (isAdded()) {
                    progressBar.setVisibility(View.INVISIBLE);
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    // Two error codes get fixed messages; any other code is turned into text by
                    // CommonUtils.getErrorMsg.
                    if (errCode.equals("01")) {
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_scorecard));
                    }else if (errCode.equals("SESSION EXPIRED")) {
                        // Turns the retry button into a re-login action for the rest of the
                        // fragment's life, since the flag is not cleared anywhere.
                        isSessionExpired=true;
                        retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                    } else {
                        errorMsgTxtView.setText(CommonUtils.getErrorMsg(errCode));
                    }
                }
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SERIESLIST");
    }

    private void setTab(){
        // Each tab is shown only when its category has series. The first selected tab is ongoing
        // when LIVE has series, otherwise past, and the disclaimer and both tab borders follow the
        // same LIVE check. For example, LIVE 2, COMPLETED 0, UPCOMING 1 shows ongoing (selected)
        // and upcoming, hides past and the disclaimer, and shows both borders.
        if(!CollectionUtils.isEmpty(seriesVOMap)) {
            ongoingTab.setVisibility(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))?View.GONE:View.VISIBLE);
            upComingTab.setVisibility(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.UPCOMING)) ? View.GONE : View.VISIBLE);
            pastTab.setVisibility(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.COMPLETED))?View.GONE:View.VISIBLE);
            setFirstTabSelected(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))?pastTab:ongoingTab);
            seriesDisclaimerTxt.setVisibility(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))?View.VISIBLE:View.INVISIBLE);
            pastTabBorder.setVisibility(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))?View.GONE:View.VISIBLE);
            upComingTabBorder.setVisibility(CollectionUtils.isEmpty(seriesVOMap.get(MatchCategory.LIVE))?View.GONE:View.VISIBLE);
        }
    }

    private void setAdapter(MatchCategory category,List<SeriesVO> seriesVOList){
        // A non-empty list replaces the adapter with a new one for that category. An empty or null
        // list keeps the old adapter, but hides the recycler and shows a snackbar.
        if(!CollectionUtils.isEmpty(seriesVOList)) {
            seriesAdapter = null;
            seriesAdapter = new SeriesRecyclerAdapter(getActivity(), seriesVOList, category);
            seriesRecycler.setAdapter(seriesAdapter);
            seriesRecycler.setVisibility(View.VISIBLE);
        } else {
            CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.not_enough_info), R.color.info);
            seriesRecycler.setVisibility(View.GONE);
        }
    }
}
