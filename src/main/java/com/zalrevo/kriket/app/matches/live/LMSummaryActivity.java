/*
 * Shows one live match as six tabs: a horizontal RecyclerView menu built from
 * contextMenuItemCallBack, arrow buttons that scroll that menu one item at a time, and a container
 * that holds the fragment for the chosen tab. onCreate reads the match from the intent and the
 * scorecard from saved state or the intent. It then wires the menu and calls
 * loadSelectedItemFragment to open the requested tab. That method builds the fragment's arguments
 * from the matchDTO and scoreCardVO fields, marks the tab selected and swaps the fragment in.
 * Newer scorecards arrive through scoreCardVO, and onSaveInstanceState keeps the scorecard and the
 * current tab so a recreated activity reopens the same one.
 */
package com.zalrevo.kriket.app.matches.live;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.clubs.ManageMatchStartedTeamFragment;
import com.zalrevo.kriket.app.domainobject.ResponseMatchDTO;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.interfaces.SummaryFragmentCommunicator;
import com.zalrevo.kriket.app.leaderboard.LeaderBoardMatchPublicClubsFragment;
import com.zalrevo.kriket.app.matches.ContextMenuAdapter;
import com.zalrevo.kriket.app.matches.ContextMenuItemVO;
import com.zalrevo.kriket.app.matches.CurrentPartnerShipFragment;
import com.zalrevo.kriket.app.matches.ScoreCardFragment;
import com.zalrevo.kriket.app.matches.SquadFragment;
import com.zalrevo.kriket.app.matches.callback.ContextMenuItemCallBack;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class LMSummaryActivity extends ActionBarActivity implements SummaryFragmentCommunicator{

    private RelativeLayout dataLayout;
    private View progressBar;
    private TextView progressTitle;
    private ResponseMatchDTO matchDTO;
    private MatchScoreCardVO scoreCardVO;
    private ImageView rightArrow ,leftArrow;
    private RecyclerView contextMenuBar;
    private LinearLayoutManager layoutManager;
    private ContextMenuAdapter adapter;
    /**
     * Index of the tab on screen. It is set at the end of each loadSelectedItemFragment call and
     * saved under LOADING_FRAGMENT_KEY so onCreate can reopen that tab.
     */
    private int mCurrentPosition;
    private String mTitle;
    /**
     * Number of menu entries, written each time getContextMenuItemList runs and read by the right
     * arrow. It stays 0 until that list has been built once.
     */
    private int contextMenuItemSize;
    private ActionBar actionBar;
    /**
     * Intent extra and saved-state key for the tab index to open; the index follows the order of
     * getContextMenuItemList.
     */
    public static final String LOADING_FRAGMENT_KEY = "fragment_key";
    /**
     * Set true in onCreate and false in onStop; because it is static, every instance of this
     * activity shares it.
     */
    private static boolean isActive;

    /**
     * Supplies the tab list and turns a tab index into a fragment. Its methods read and write the
     * activity's fields, so they always act on the current matchDTO, scoreCardVO and adapter.
     */
    private ContextMenuItemCallBack contextMenuItemCallBack = new ContextMenuItemCallBack() {

        @Override
        public List<ContextMenuItemVO> getContextMenuItemList() {

            // Each call builds a new list with new item objects, so flags set on one returned list
            // do not carry over to the next call.
            List<ContextMenuItemVO> contextMenuItems = new ArrayList<ContextMenuItemVO>();

            // This order fixes the tab indexes used by loadSelectedItemFragment: 0 summary, 1 full
            // scorecard, 2 manage teams, 3 public clubs, 4 partnership, 5 squad. Each entry takes
            // two drawables and a label.
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_summary, R.drawable.ic_summary_def, MyApp.getStringValue(R.string.summary)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_scorecard, R.drawable.ic_scorecard_def, MyApp.getStringValue(R.string.full_scorecard)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_pyt, R.drawable.ic_pyt_def, MyApp.getStringValue(R.string.manage_teams)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_performance, R.drawable.ic_performance_def, MyApp.getStringValue(R.string.public_club_tab)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_partnership, R.drawable.ic_partnership_def, MyApp.getStringValue(R.string.partnership)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_squad, R.drawable.ic_squad_def, MyApp.getStringValue(R.string.squad)));
            contextMenuItemSize=contextMenuItems.size();
            return contextMenuItems;
        }

        @Override
        public void loadSelectedItemFragment(int position, boolean isContextMenuClicked) {
            Fragment fragment;
            String category;
            String label;
            // Each case picks the fragment, the title suffix and an analytics label equal to that
            // suffix, and every case uses the same category. In this switch an index outside 0 to
            // 5 picks the summary fragment.
            switch (position) {
                case 0:
                    fragment = new LMatchSummaryFragment();
                    mTitle = MyApp.getStringValue(R.string.summary);
                    category=MyApp.getStringValue(R.string.context);
                    label=MyApp.getStringValue(R.string.summary);
                    break;
                case 1:
                    fragment = new ScoreCardFragment();
                    mTitle = MyApp.getStringValue(R.string.full_scorecard);
                    category=MyApp.getStringValue(R.string.context);
                    label=MyApp.getStringValue(R.string.full_scorecard);
                    break;
                case 2:
                    fragment = new ManageMatchStartedTeamFragment();
                    mTitle = MyApp.getStringValue(R.string.manage_teams);
                    category=MyApp.getStringValue(R.string.context);
                    label=MyApp.getStringValue(R.string.manage_teams);

                    break;
                case 3:
                    fragment = new LeaderBoardMatchPublicClubsFragment();
                    mTitle = MyApp.getStringValue(R.string.public_club_tab);
                    category=MyApp.getStringValue(R.string.context);
                    category=MyApp.getStringValue(R.string.context);
                    label=MyApp.getStringValue(R.string.public_club_tab);
                    break;
                case 4:
                    fragment = new CurrentPartnerShipFragment();
                    mTitle = MyApp.getStringValue(R.string.partnership);
                    category=MyApp.getStringValue(R.string.context);
                    label=MyApp.getStringValue(R.string.partnership);
                    break;
                case 5:
                    fragment = new SquadFragment();
                    mTitle = MyApp.getStringValue(R.string.squad);
                    category=MyApp.getStringValue(R.string.context);
                    category=MyApp.getStringValue(R.string.context);
                    label=MyApp.getStringValue(R.string.squad);
                    break;
                default:
                    fragment = new LMatchSummaryFragment();
                    mTitle = MyApp.getStringValue(R.string.summary);
                    category=MyApp.getStringValue(R.string.context);
                    label=MyApp.getStringValue(R.string.summary);

            }
            // Events are sent only when isContextMenuClicked is true, and onCreate passes false.
            // The app version falls back to an empty string when the package lookup throws.
            if(isContextMenuClicked){
                PackageInfo pInfo=null;
                try {
                    pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String action = MyApp.getStringValue(R.string.clicked);
                Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
                t.setScreenName(MyApp.getStringValue(R.string.past_summary_screen));
                t.setAppVersion(pInfo != null ? pInfo.versionName : "");
                t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
                CommonUtils.logStatus("google analytics","context menu clicked");
            }
            // Every tab's fragment gets the same bundle. The match-derived keys are added only
            // when matchDTO is non-null, so a fragment may find them absent.
            Bundle arguments = new Bundle();
            arguments.putSerializable("match", matchDTO);
            arguments.putSerializable("scoreCardVO", scoreCardVO);
            arguments.putBoolean("isMatch", true);
            arguments.putBoolean("isLive", true);
            if(matchDTO!=null){
                arguments.putLong("matchId", matchDTO.getMatchId());
                arguments.putSerializable("team1", matchDTO.getTeam1());
                arguments.putSerializable("team2", matchDTO.getTeam2());
                arguments.putString("venue", matchDTO.getVenue());
                arguments.putString("seriesName", matchDTO.getSeriesName());
                arguments.putString("matchDesc", matchDTO.getMatchDescription());
            }
            fragment.setArguments(arguments);
            // updateContextMenuItems indexes the adapter's list by position, so position must lie
            // within that list.
            updateContextMenuItems(position);
            FragmentManager fragmentManager = getFragmentManager();
            // replace removes the fragments already in R.id.container, so the new tab's fragment
            // takes their place.
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
            contextMenuItemCallBack.getContextMenuItemList().get(position).setItemSelected(true);
            // The title joins both teams' short names from scoreCardVO's match header with the tab
            // name. For example, position 5 gives "A vs B - Squad".
            LMSummaryActivity.this.setTitle(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getTeamShortName()+" vs "+scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getTeamShortName()+
                    " - "+mTitle);
            setCurrentItemPosition(position);
        }

        @Override
        public void setCurrentItemPosition(int position) {
            mCurrentPosition = position;
        }

        // Clears the selected flag on every adapter item and sets it on position. It then redraws
        // the whole list and scrolls the menu so the chosen tab comes into view.
        @Override
        public void updateContextMenuItems(int position) {
            List<ContextMenuItemVO> contextMenuItemList = adapter.getContextMenuItemList();
            for (ContextMenuItemVO vo : contextMenuItemList) {
                vo.setItemSelected(false);
            }
            contextMenuItemList.get(position).setItemSelected(true);
            adapter.notifyDataSetChanged();
            if(contextMenuBar != null) {
                contextMenuBar.smoothScrollToPosition(position);
            }

        }

    };

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lmatchsummary_container);
        isActive=true;
		matchDTO = (ResponseMatchDTO) getIntent().getSerializableExtra("match");
		// Saved state takes precedence over the intent, so a recreated activity keeps the
		// scorecard that scoreCardVO last stored rather than the one it was launched with.
		scoreCardVO = savedInstanceState != null
				? (MatchScoreCardVO) savedInstanceState.getSerializable("scoreCardVO")
				: (MatchScoreCardVO) getIntent().getSerializableExtra("scoreCardVO");
        dataLayout = (RelativeLayout)findViewById(R.id.dataLayout);
        progressBar = findViewById(R.id.progressBar);
        progressTitle = (TextView)progressBar.findViewById(R.id.title);
        progressTitle.setTextColor(MyApp.getColorValue(R.color.def_FontColor));
        rightArrow = (ImageView) findViewById(R.id.rightArrow);
        leftArrow=(ImageView)findViewById(R.id.leftArrow);
        contextMenuBar = (RecyclerView)findViewById(R.id.contextMenu);
        // With a fixed size set, changes to the items do not make the RecyclerView re-measure
        // itself. The layout manager lays the tabs out horizontally.
        contextMenuBar.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        contextMenuBar.setLayoutManager(layoutManager);
        contextMenuBar.setItemAnimator(new DefaultItemAnimator());
        //animator
        ((SimpleItemAnimator) contextMenuBar.getItemAnimator()).setSupportsChangeAnimations(true);
        contextMenuBar.getItemAnimator().setAddDuration(1000);
        contextMenuBar.getItemAnimator().setChangeDuration(1000);
        contextMenuBar.getItemAnimator().setMoveDuration(1000);
        // Content is shown at once and the progress view is hidden, because the match data comes
        // from the intent and no fetch happens here.
        dataLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        int requestedFragment = getIntent().getIntExtra(LOADING_FRAGMENT_KEY, 0);
        CommonUtils.logStatus("actual_data",requestedFragment+"");
        // This read is the one used, unless a saved state names the tab. Without the extra,
        // position 1 (full scorecard) opens. With the extra, both reads return the same value.
        requestedFragment = savedInstanceState != null
                ? savedInstanceState.getInt(LOADING_FRAGMENT_KEY, 1)
                : getIntent().getIntExtra(LOADING_FRAGMENT_KEY, 1);
        adapter = new ContextMenuAdapter(contextMenuItemCallBack);
        contextMenuBar.setAdapter(adapter);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Scrolls right by one only while the last item is off screen. With six items and
               // item 3 the last one visible, 5 > 3, so the menu scrolls to item 4; once item 5 is
               // visible nothing happens. Posting puts the scroll on the main thread's queue
               // instead of running it inside the click.
               if(contextMenuItemSize-1>layoutManager.findLastVisibleItemPosition()){
                contextMenuBar.post(new Runnable() {
                    @Override
                    public void run() {
                        contextMenuBar.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                    }
                });}
            }

        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the right arrow in the other direction: it scrolls to the item before
                // the first visible one and does nothing once item 0 is visible.
                if(layoutManager.findFirstVisibleItemPosition()>0){
                contextMenuBar.post(new Runnable() {
                    @Override
                    public void run() {
                        contextMenuBar.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition()-1);
                    }
                });}
            }

        });
        // Must run after setAdapter, because loadSelectedItemFragment updates the adapter's items.
        // Passing false keeps this first load out of analytics.
        contextMenuItemCallBack.loadSelectedItemFragment(requestedFragment, false);
        restoreActionBar();
	}


    /**
     * Turns on the up button in the action bar; a tap on it reaches onOptionsItemSelected as
     * android.R.id.home.
     */
    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
	    super.onBackPressed();
    }

    @Override
    protected void onStop() {
        isActive=false;
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the open tab and the latest scorecard; onCreate reads both back from this bundle.
        outState.putInt(LOADING_FRAGMENT_KEY, mCurrentPosition);
        outState.putSerializable("scoreCardVO", scoreCardVO);
    }


    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_summary, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed;
		switch (item.getItemId()) {
            // The up button behaves the same as the back key.
            case android.R.id.home:
                onBackPressed();
                isConsumed = true;
                break;
            default:
                isConsumed = super.onOptionsItemSelected(item);
		}
		return isConsumed;
	}

    /**
     * Replaces the stored scorecard only when the new one has a match header with static info and
     * a non-empty squad; otherwise the old one stays. What is stored is ScoreHelper.shadowCopy's
     * result, with matchId taken from the header's static info. Later tab loads and saved state
     * use it.
     */
    @Override
    public void scoreCardVO(MatchScoreCardVO responseVO) {

        if (responseVO != null
                && (responseVO != null && responseVO.getMatchHeader() != null)){
            if (responseVO != null && !CollectionUtils.isEmpty(responseVO.getMatchSquad())
                    && responseVO.getMatchHeader().getStaticInfo() != null) {
                this.scoreCardVO = ScoreHelper.shadowCopy(responseVO);
                this.scoreCardVO.setMatchId(responseVO.getMatchHeader().getStaticInfo().getMatchId());
            }
        }

    }
}
