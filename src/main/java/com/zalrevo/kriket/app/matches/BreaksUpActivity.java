/*
 * Shows one player's points breakdown for a match. onCreate reads the squad entry, team,
 * multiplier and points rules from the launching intent, fills a header with the player's name,
 * group and multiplied total, and then lists per-category counts in a RecyclerView. Three tabs for
 * batting, bowling and fielding each install a fresh BreaksUpAdapter built from a prebuilt list of
 * counts. The tab helpers restyle the pressed tab and reset the other two. The click listeners
 * reuse the view and list fields that onCreate fills once.
 */
package com.zalrevo.kriket.app.matches;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.BreakUpCategory;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.zalrevo.kriket.app.newdomain.PlayerProfileVO;
import com.zalrevo.kriket.app.newdomain.PointsMultiplierVO;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BreaksUpActivity extends ActionBarActivity {

	private ActionBar actionBar;
	private MatchSquadVO playerDetail;
	private PytTeamDTO team;
	private PytTeamDTO team1;
	private PytTeamDTO team2;
	/**
	 * Read from the "multiplier" extra; the header total multiplies the raw point sum by it, and
	 * every adapter also receives it.
	 */
	private Integer multiplier;
	private PointsMultiplierVO pointsMultiplier;
	private RecyclerView mRecyclerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.myteam_perforamance_breakup_layouts);

		// If the package lookup fails, pInfo stays null and the tracker gets an empty app version
		// instead of a version name.
		PackageInfo pInfo = null;
		try {
			pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Tracker t = ((MyApp) this.getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
		t.setScreenName(MyApp.getStringValue(R.string.break_up));
		t.setAppVersion((pInfo != null) ? pInfo.versionName : "");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		// Each extra is read by its string key, so the launching code must put serializable values
		// under these exact keys; team1 and team2 are only used for the title.
		playerDetail = (MatchSquadVO) getIntent().getSerializableExtra("squad");
		team = (PytTeamDTO) getIntent().getSerializableExtra("team");
		multiplier = (Integer) getIntent().getSerializableExtra("multiplier");
		pointsMultiplier = (PointsMultiplierVO) getIntent().getSerializableExtra("pointsMultiplier");
		team1 = (PytTeamDTO) getIntent().getSerializableExtra("team1");
		team2 = (PytTeamDTO) getIntent().getSerializableExtra("team2");

		mRecyclerView = (RecyclerView) findViewById(R.id.breakUpRecycler);
		// The list area's size does not depend on the adapter contents, so swapping adapters on
		// tab clicks does not force the RecyclerView to re-measure itself.
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(MyApp.getContext());
		mRecyclerView.setLayoutManager(mLayoutManager);

		//Player Info Layout
		playerInfoLayout = findViewById(R.id.playerInfo);
		playerName = (TextView) playerInfoLayout.findViewById(R.id.playerName);
		groupName = (TextView) playerInfoLayout.findViewById(R.id.groupName);
		totalPoints = (TextView) playerInfoLayout.findViewById(R.id.grpPoint);
		totalPointsDetail = (TextView) playerInfoLayout.findViewById(R.id.actualPoint);

		playerImage = (ImageView) playerInfoLayout.findViewById(R.id.playerImg);
		// The image stays hidden unless the account settings check further down turns it on.
		playerImage.setVisibility(View.GONE);

		battingTab = (LinearLayout) findViewById(R.id.battingTab);
		bowlingTab = (LinearLayout) findViewById(R.id.bowlingTab);
		fieldingTab = (LinearLayout) findViewById(R.id.fieldingTab);

		battingPoint = (TextView) findViewById(R.id.battingPoint);
		bowlingPoint = (TextView) findViewById(R.id.bowlingPoint);
		fieldingPoint = (TextView) findViewById(R.id.fieldingPoint);

		battingPointText = (TextView) findViewById(R.id.battingPointText);
		bowlingPointText = (TextView) findViewById(R.id.bowlingPointText);
		fieldingPointText = (TextView) findViewById(R.id.fieldingPointText);

		//Populate Player Info Layout
		PlayerProfileVO playerProfile = playerDetail.getPlayerProfile();
		// Group code "e" gives the elite label, "p" the premium label, and any other value the
		// standard label; the next statement makes the same choice for the background colour.
		groupName.setText(playerDetail.getGroup().equals("e") ? MyApp.getStringValue(R.string.elite_tab) :
				(playerDetail.getGroup().equals("p")) ?
						MyApp.getStringValue(R.string.premium_tab) : MyApp.getStringValue(R.string.standard_tab));
		groupName.setBackgroundColor(MyApp.getColorValue(playerDetail.getGroup().equals("e") ? R.color.sectionOrange1 :
				(playerDetail.getGroup().equals("p")) ? R.color.sectionGreen1 : R.color.sectionBlue1));
		String displayName = playerProfile.getDisplayName();
		String teamShortName = team.getTeamShortName();
		playerName.setText(displayName + " (" + teamShortName + ")");

		// For example, batting 20, bowling 12.5 and fielding 4 sum to 36.5. With multiplier 2, the
		// header shows "73" and the detail line shows "( 36.5 x 2 )".
		double totalPointsVal = playerDetail.getBattingPoints() + playerDetail.getBowlingPoints() +
				playerDetail.getFieldingPoints();

		// The UK number format uses a dot for decimals and commas for thousands, so the text is
		// the same whatever the device locale.
		totalPoints.setText(NumberFormat.getNumberInstance(Locale.UK).format(multiplier * totalPointsVal));
		totalPointsDetail.setText("( " + NumberFormat.getNumberInstance(Locale.UK).format(totalPointsVal) + " x " + multiplier + " )");

		//show player Image
		UserDTO userDTO = PreferenceServiceUtils.getAccount();
		// Each link of the account and settings chain is null-checked, so the picture only loads
		// when a stored account exists and its settings enable player images.
		if (userDTO != null && userDTO.getAppSettings() != null && userDTO.getAppSettings().isPlayerImgShow()) {
			Picasso.with(MyApp.getContext()).load(playerProfile.getProfilePicUrl()).into(playerImage);
			playerImage.setVisibility(View.VISIBLE);
		}

		// A null category total is shown as 0 in its tab label.
		battingPoint.setText(NumberFormat.getNumberInstance(Locale.UK).format(playerDetail.getBattingPoints() != null ?
				playerDetail.getBattingPoints() : 0));
		bowlingPoint.setText(NumberFormat.getNumberInstance(Locale.UK).format(playerDetail.getBowlingPoints() != null ?
				playerDetail.getBowlingPoints() : 0));
		fieldingPoint.setText(NumberFormat.getNumberInstance(Locale.UK).format(playerDetail.getFieldingPoints() != null ?
				playerDetail.getFieldingPoints() : 0));

		// constructList keeps the argument order: fours, sixes, dot balls, runs for batting. Each
		// list is built once here and reused by every later click on its tab.
		battingDetail = constructList(playerDetail.getNoOfFours(), playerDetail.getNoOfSixes(),
				playerDetail.getNoOfDotBalls(), playerDetail.getRunsScored());

		// Batting is the tab shown first, with balls faced and runs scored passed next to its
		// counts.
		mAdapter = new BreaksUpAdapter(battingDetail, multiplier, BreakUpCategory.BATTING,
				pointsMultiplier, playerDetail.getBallsFaced(), playerDetail.getRunsScored());
		mRecyclerView.setAdapter(mAdapter);

		// The bowling list takes five values: fours conceded, sixes conceded, dot balls, maidens
		// and wickets. The bowling tab passes balls bowled and runs conceded with it.
		bowlingDetail = constructList(playerDetail.getNoOFFoursConceded(), playerDetail.getNoOfSixesConceded(),
				playerDetail.getNoOfDotBallsBowled(), playerDetail.getNoOfMaidens(), playerDetail.getNoOfWicketsTaken());

		fieldingDetail = constructList(playerDetail.getNoOfCatches(), playerDetail.getNoOfStumpings(),
				playerDetail.getNoOfDirectHits(), playerDetail.getNoOfInvolvedRunOuts());

		//Handling Tab Click - Batting
		battingTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFirstTabSelected(battingTab, battingPointText, battingPoint);
				setUnselectedTab(bowlingTab, bowlingPointText, bowlingPoint);
				setUnselectedTab(fieldingTab, fieldingPointText, fieldingPoint);
				// Every click creates a new adapter rather than updating the current one, so
				// returning to a tab rebuilds its rows from the stored list.
				mAdapter = null;
				mAdapter = new BreaksUpAdapter(battingDetail, multiplier,
						BreakUpCategory.BATTING, pointsMultiplier, playerDetail.getBallsFaced(),
						playerDetail.getRunsScored());
				mRecyclerView.setAdapter(mAdapter);
			}
		});

		//Handling Tab Click - Bowling
		bowlingTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUnselectedTab(battingTab, battingPointText, battingPoint);
				setMiddleTabSelected(bowlingTab, bowlingPointText, bowlingPoint);
				setUnselectedTab(fieldingTab, fieldingPointText, fieldingPoint);
				mAdapter = null;
				mAdapter = new BreaksUpAdapter(bowlingDetail, multiplier,
						BreakUpCategory.BOWLING, pointsMultiplier, playerDetail.getBallsBowled(),
						playerDetail.getRunsConceded());
				mRecyclerView.setAdapter(mAdapter);
			}
		});

		//Handling Tab Click - Fielding
		fieldingTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUnselectedTab(battingTab, battingPointText, battingPoint);
				setUnselectedTab(bowlingTab, bowlingPointText, bowlingPoint);
				setLastTabSelected(fieldingTab, fieldingPointText, fieldingPoint);
				mAdapter = null;
				// Fielding has no balls or runs figure of its own, so zeros are passed in those
				// two positions.
				mAdapter = new BreaksUpAdapter(fieldingDetail, multiplier,
						BreakUpCategory.FIELDING, pointsMultiplier, 0, 0);
				mRecyclerView.setAdapter(mAdapter);
			}
		});

		restoreActionBar();
	}

	/**
	 * The three selected-tab helpers differ only in the background drawable: left-rounded for the
	 * first tab, right-rounded for the last, plain fill for the middle one.
	 */
	private void setFirstTabSelected(LinearLayout parent, TextView text1, TextView text2) {
		text1.setTextColor(Color.WHITE);
		text2.setTextColor(Color.WHITE);
		parent.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
	}

	private void setLastTabSelected(LinearLayout parent, TextView text1, TextView text2) {
		text1.setTextColor(Color.WHITE);
		text2.setTextColor(Color.WHITE);
		parent.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
	}

	private void setMiddleTabSelected(LinearLayout parent, TextView text1,
									TextView text2) {
		text1.setTextColor(Color.WHITE);
		text2.setTextColor(Color.WHITE);
		parent.setBackgroundResource(R.drawable.middle_rectangle_fill);
	}

	/**
	 * Resource id 0 removes the background, and both labels go back to the theme blue.
	 */
	private void setUnselectedTab(LinearLayout parent, TextView text1, TextView text2) {
		text1.setTextColor(getResources().getColor(R.color.baseThemeBlue));
		text2.setTextColor(getResources().getColor(R.color.baseThemeBlue));
		parent.setBackgroundResource(0);
	}

	/**
	 * Copies the varargs into a new ArrayList in the same order; null counts are kept as null
	 * entries, not replaced.
	 */
	private List<Integer> constructList(Integer... args) {
		List<Integer> list = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			list.add(args[i]);
		}
		return list;
	}

	/**
	 * These fields are all assigned in onCreate; the tab listeners read and reassign mAdapter.
	 */
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	private List<Integer> battingDetail, bowlingDetail, fieldingDetail;
	private TextView playerName, groupName, totalPoints, totalPointsDetail;
	private ImageView playerImage;
	private View playerInfoLayout;
	private LinearLayout battingTab, bowlingTab, fieldingTab;
	private TextView battingPoint, bowlingPoint, fieldingPoint;
	private TextView battingPointText, bowlingPointText, fieldingPointText;

	public void restoreActionBar() {

		actionBar = getSupportActionBar();
		// With no support action bar, neither the up button nor the title is set.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);

			// The title becomes "<break up> - AAA vs BBB" only when both team1 and team2 were
			// passed; otherwise it is just the break-up label.
			setTitle(MyApp.getStringValue(R.string.break_up) + ((team1 != null && team2 != null) ?
					" - " + team1.getTeamShortName() + " vs " + team2.getTeamShortName() : ""));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action bar's home arrow acts the same as the device back button.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
