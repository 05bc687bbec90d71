/*
 * Shows the rewards for one series, passed in the intent under "series", in two tabs:
 * series-winner rewards and rewards per match type. onCreate binds the views and listeners, then
 * starts getSeriesRewardsInfo. Its background task reports back through an OnDataCallback. On
 * success, the first SeriesRewardVO becomes seriesRewards, and setUiData builds the lists, the
 * spinner and the grid adapter from its rewards map. Tab clicks and spinner choices rebuild or
 * refill those lists, and setTab restyles the two tab labels. isActive and isResultDropped tie
 * each fetch to the pause/resume cycle, so a result that arrives while paused leads to a new fetch
 * on resume.
 */
package com.zalrevo.kriket.app.performance;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.newdomain.SeriesRewardVO;
import com.zalrevo.kriket.app.newdomain.SeriesVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.RewardsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class SeriesRewardActivity extends ActionBarActivity {
    /**
     * Set when a fetch fails with "SESSION EXPIRED"; from then on the retry button logs out
     * instead of refetching. Nothing in this class clears it.
     */
    private boolean isSessionExpired;
    /**
     * True when a fetch callback ran while the activity was paused and its result was not applied;
     * onResume refetches and clears it.
     */
    private boolean isResultDropped;
    private  boolean isActive;
    /**
     * 1 means the series tab and 2 the match tab; the value is passed to setTab.
     */
    private int currentSelectedTab=1;
    private LinearLayout countLayout;
    private ActionBar actionBar;
    private SeriesVO series;
    private LinearLayout matchCountLayout,boostCountLayout,tabLayout;
    private TextView matchCountTxt,boostCountTxt,rewardDisclaimerText,seriesTab,dataNotAvailable,matchTab;
    private Spinner matchTypeSpinner;
    private View progressBar,errorLayout;
    private RelativeLayout containerLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Both lists are replaced by new ones on each setUiData call. The grid's adapter holds one of
     * them by reference, so refilling that list and notifying the adapter updates the screen.
     */
    private List<String> seriesRewardList;
    private List<String> matchRewardList;
    private SeriesRewardRecyclerAdapter recyclerAdapter;
    private MatchTypeSpinnerApdater spinnerAdapter;
    /**
     * First element of the last successful fetch result; null before that. setUiData and the
     * spinner listener need it to be set.
     */
    private SeriesRewardVO seriesRewards;
    /**
     * Keys of the match entry in the rewards map, in spinner order: spinner position i stands for
     * matchTypeList.get(i).
     */
    private List<Long> matchTypeList;
    private TextView matchTxtView,boostTxtView,errorMsgTxtView;
    private Button retryBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.sendScreenInfoToAnalytics(MyApp.getStringValue(R.string.series_rewards_title),this);
        setContentView(R.layout.activity_series_reward_layout);
        countLayout=(LinearLayout)findViewById(R.id.countLayout);
        containerLayout=(RelativeLayout)findViewById(R.id.containerLayout);
        matchCountLayout=(LinearLayout)findViewById(R.id.matchCountLayout);
        boostCountLayout=(LinearLayout)findViewById(R.id.boostCountLayout);
        tabLayout=(LinearLayout)findViewById(R.id.tabLayout);
        matchCountTxt=(TextView)findViewById(R.id.matchCountTxt);
        boostCountTxt=(TextView)findViewById(R.id.boostCountTxt);
        rewardDisclaimerText=(TextView)findViewById(R.id.rewardDisclaimerText);
        seriesTab=(TextView)findViewById(R.id.seriesTab);
        dataNotAvailable=(TextView)findViewById(R.id.dataNotAvailable);
        matchTab=(TextView)findViewById(R.id.matchTab);
        matchTypeSpinner=(Spinner)findViewById(R.id.matchTypeSpinner);
        mRecyclerView=(RecyclerView)findViewById(R.id.fixturesRecycler);
        progressBar=findViewById(R.id.progressBar);
        matchTxtView=(TextView)findViewById(R.id.matchTxtView);
        boostTxtView=(TextView)findViewById(R.id.boostTxtView);
        errorLayout=findViewById(R.id.errorLayout);
        errorMsgTxtView=(TextView)errorLayout.findViewById(R.id.errorMsgTxt);
        retryBtn=(Button)errorLayout.findViewById(R.id.retryBtn);
        // Fetch callbacks only touch views while this is true. It is cleared in onPause and set
        // again in onResume, so a result arriving while paused is not applied and is requested
        // again on resume.
        isActive=true;
        if(getIntent()!=null){
            // The series extra gives both the title and the request id; getSeriesRewardsInfo calls
            // getSeriesId on it, so the activity needs this extra to be present.
            series=(SeriesVO)getIntent().getSerializableExtra("series");
        }
        restoreActionBar();
        // two-column grid of reward ranks
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // After a session-expired error, the button label has been changed to the re-login text
        // and a click logs out; otherwise a click repeats the fetch.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getSeriesRewardsInfo();
                }
            }
        });
        // Rebuilds the series-winner list and adapter; the spinner is hidden because it only
        // chooses among match rewards.
        seriesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectedTab=1;
                setUiData(false);
                matchTypeSpinner.setVisibility(View.GONE);
                setTab(currentSelectedTab);
            }
        });

        // Rebuilds for the match tab starting at the first match type. The spinner is shown only
        // when its adapter has more than one entry: two match types show it, one hides it.
        matchTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectedTab=2;
                setUiData(true);
                matchTypeSpinner.setVisibility(matchTypeSpinner.getAdapter()!=null&&matchTypeSpinner.getAdapter().getCount()>1?View.VISIBLE:View.GONE);
                setTab(currentSelectedTab);
            }
        });
        matchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The list is refilled in place rather than replaced, so the adapter bound to it
                // sees the new entries. The position indexes matchTypeList, which holds the same
                // keys the spinner adapter was built from.
                matchRewardList.clear();
                matchRewardList.addAll(seriesRewards.getRewardsMap().get(Constants.REWARD_REASON_MATCH).get(matchTypeList.get(position)));
                // setUiData's setSelection(0) can call this before the first list adapter is built.
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Initial request; onResume refetches only when a result was dropped, so opening the
        // screen sends one request.
        getSeriesRewardsInfo();
    }

    /**
     * Enables the up arrow, which onOptionsItemSelected turns into back, and titles the bar with
     * the series name, falling back to the generic rewards title.
     */
    public void restoreActionBar(){
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        if(series!=null&&series.getSeriesName()!=null){
            actionBar.setTitle(series.getSeriesName());
        }else{
            actionBar.setTitle(MyApp.getStringValue(R.string.series_rewards_title));
        }

    }
    /**
     * Switches to the loading state, then runs the reward request on the shared thread pool with
     * the series id. Each callback touches views only while isActive; otherwise it only marks the
     * result as dropped for onResume.
     */
    private void getSeriesRewardsInfo(){
        containerLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        new RewardsRestApiTask(new OnDataCallback(){

            @Override
            public void OnFetchComplete(Object result) {
                // Records whether this result is being discarded, so that onResume can request it
                // again.
                isResultDropped=!isActive;
                if(isActive){
                    progressBar.setVisibility(View.GONE);
                    ResponseApp responseApp = (ResponseApp)result;
                    List<SeriesRewardVO> output=(List<SeriesRewardVO>)responseApp.getResult();
                    // Only the first element is used. An empty list or a null first element means
                    // no rewards yet, shown as an error with the retry button hidden.
                    if(!CollectionUtils.isEmpty(output)&&output.get(0)!=null){
                        seriesRewards=output.get(0);
                        containerLayout.setVisibility(View.VISIBLE);
                        CommonUtils.logStatus("seriesRewards", "" + seriesRewards);
                        // Null counts are shown as "0".
                        matchCountTxt.setText(seriesRewards.getNoOfMatches()!=null?(""+seriesRewards.getNoOfMatches()):"0");
                        boostCountTxt.setText(seriesRewards.getBoostCount()!=null?(""+seriesRewards.getBoostCount()):"0");
                        // Always fills the grid with series-winner rewards and hides the spinner,
                        // whichever tab was selected before the fetch.
                        setUiData(false);
                        matchTypeSpinner.setVisibility(View.GONE);
                    }else{
                        containerLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        retryBtn.setVisibility(View.GONE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.series_prize_not_announced));
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFetchError(String errCode) {
                isResultDropped=!isActive;
                if(isActive){
                    containerLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.VISIBLE);
                    // "SESSION EXPIRED" turns retry into logout, and "01" is shown as the
                    // not-announced message. Any other code is shown as the message text itself.
                    if(errCode.equals("SESSION EXPIRED")){
                        isSessionExpired=true;
                        retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                    }else if(errCode.equals("01")){
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.series_prize_not_announced));
                    }
                    else {
                        errorMsgTxtView.setText(errCode);
                    }

                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RewardsRestApiTask.REQUEST_TO_SERIES_REWARD,series.getSeriesId());
    }
    /**
     * Rebuilds both lists and the spinner adapter from seriesRewards, then binds the grid to the
     * series-winner list when isMatch is false, or to the first match type's list when it is true.
     * When match stages or the rewards map are empty, no view changes. Example: a match entry with
     * two keys gives a visible two-entry spinner, and with isMatch true the grid shows the first
     * key's list; with one key the spinner stays hidden.
     */
    private void setUiData(boolean isMatch){
        boolean isSeriesDataNotAvailable=false, isMatchDataNotAvailable =false;
        matchRewardList =new ArrayList<>();
        seriesRewardList=new ArrayList<>();
        if(!CollectionUtils.isEmpty(seriesRewards.getMatchStages())&&!CollectionUtils.isEmpty(seriesRewards.getRewardsMap())){
            matchTypeList =new ArrayList<>();
            Map<Long, List<String>> matchRewards=seriesRewards.getRewardsMap().get(Constants.REWARD_REASON_MATCH);
            if(matchRewards!=null){
                matchTypeList.addAll(matchRewards.keySet());
            }
            if(!CollectionUtils.isEmpty(matchTypeList)){
                spinnerAdapter =new MatchTypeSpinnerApdater(getApplicationContext(), matchTypeList,seriesRewards.getMatchStages());
                matchTypeSpinner.setAdapter(spinnerAdapter);
                matchTypeSpinner.setSelection(0);
                matchTypeSpinner.setVisibility(matchTypeList.size()==1?View.GONE:View.VISIBLE);
            }else{
                matchTypeSpinner.setVisibility(View.GONE);
                dataNotAvailable.setText(MyApp.getStringValue(R.string.match_prize_not_available));
                isMatchDataNotAvailable =true;
            }
            if(!isMatch){
                // A series entry without the winner key gives an empty grid, not the not-available
                // text.
                if(seriesRewards.getRewardsMap().get(Constants.REWARD_REASON_SERIES)!=null){
                    List<String> seriesWinners=seriesRewards.getRewardsMap().get(Constants.REWARD_REASON_SERIES).get(Constants.REWARD_SERIES_WINNER);
                    if(seriesWinners!=null){
                        seriesRewardList.addAll(seriesWinners);
                    }
                    recyclerAdapter = new SeriesRewardRecyclerAdapter(seriesRewardList);
                    mRecyclerView.setAdapter(recyclerAdapter);
                }else{
                    dataNotAvailable.setText(MyApp.getStringValue(R.string.series_prize_not_available));
                    isSeriesDataNotAvailable=true;
                }
            }else{
                // Entering the match tab always starts at the first match type, whatever the
                // spinner showed before. setSelection(0) above may have filled the list already.
                matchRewardList.clear();
                if(!isMatchDataNotAvailable){
                    matchRewardList.addAll(seriesRewards.getRewardsMap().get(Constants.REWARD_REASON_MATCH).get(matchTypeList.get(0)));
                }
                recyclerAdapter = new SeriesRewardRecyclerAdapter(matchRewardList);
                mRecyclerView.setAdapter(recyclerAdapter);
            }
            // For the current tab, exactly one of the grid and the not-available text is visible.
            mRecyclerView.setVisibility(isMatch?(!isMatchDataNotAvailable?View.VISIBLE:View.GONE):(!isSeriesDataNotAvailable?View.VISIBLE:View.GONE));
            dataNotAvailable.setVisibility(isMatch?(!isMatchDataNotAvailable?View.GONE:View.VISIBLE):(!isSeriesDataNotAvailable?View.GONE:View.VISIBLE));
        }

    }
    /**
     * Values other than 1 and 2 leave both labels unchanged.
     */
    private void setTab(int currentSelectedTab){
        switch (currentSelectedTab){
            case 1:
                setFirstTabSelected(seriesTab);
                setUnselectedTab(matchTab);
                break;
            case 2:
                setLastTabSelected(matchTab);
                setUnselectedTab(seriesTab);
                break;
        }
    }


    /**
     * The left tab, when selected, gets white text on a fill with rounded left corners;
     * setLastTabSelected does the same for the right tab with rounded right corners.
     */
    private void setFirstTabSelected(TextView view){
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
    }

    private void setLastTabSelected(TextView view){
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
    }

    private void setUnselectedTab(TextView view){
        view.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        // Resource id 0 removes the selected-tab fill.
        view.setBackgroundResource(0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // From here on, fetch callbacks only record that their result was dropped.
        isActive=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive=true;
        // Refetches a result that arrived while paused. The flag is cleared before the new
        // request, so only a later dropped result sets it again.
        if(isResultDropped){
            isResultDropped=false;
            getSeriesRewardsInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
