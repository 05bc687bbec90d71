/*
 * Reads match, team and member values from the launching intent, titles the action bar from the
 * two teams, and shows a MyPytTeamFragment in R.id.container with those values passed on as
 * arguments. onCreate must fill the fields before restoreActionBar and menuDetails run, because
 * both read them.
 */
package com.zalrevo.kriket.app.matches.results;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.matches.MyPytTeamFragment;
import com.zalrevo.kriket.app.newdomain.ClubMemberVO;

/**
 * This Activity holds the Match menus and fragments
 * 
 */
public class MyPytTeamActivity extends ActionBarActivity {
	/**
	 * Each field is copied once from an intent extra. When the extra is absent it gets the default
	 * passed to the getter (-1 or false) or null.
	 */
	private Long matchId;
	private String userRefId;
	private Integer teamId;
	PytTeamDTO team1, team2;
	private ActionBar actionBar;
	private String userName;
	private boolean isLeaderBoard;
	/**
	 * Used only as a flag. Any value other than -1 selects the friend_team label. A missing
	 * "title" extra gives -1, which selects fantasy_team_screen.
	 */
	private int titleTxt;
	private boolean isViewTeam;
	private ClubMemberVO memberVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleTxt = getIntent().getIntExtra("title", -1);
		matchId = getIntent().getLongExtra("matchId", -1);
		userRefId = getIntent().getStringExtra("userRefId");
		teamId = getIntent().getIntExtra("teamId", -1);
		team1 = (PytTeamDTO) getIntent().getSerializableExtra("team1");
		team2 = (PytTeamDTO) getIntent().getSerializableExtra("team2");
		isLeaderBoard = getIntent().getBooleanExtra("isLeaderBoard", false);
		userName = getIntent().getStringExtra("userName");
		isViewTeam = getIntent().getBooleanExtra("isViewTeam", false);
		memberVO = (ClubMemberVO) getIntent().getSerializableExtra("memberVO");

		// Set before the action bar and fragment steps, since the layout supplies both the bar
		// context and the container that the fragment replaces into.
		setContentView(R.layout.match_detail_container);
		restoreActionBar();
		menuDetails(savedInstanceState);

	}

	public void restoreActionBar() {
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			// Builds "<team1 short name> vs <team2 short name> - <label>", with the label chosen
			// by titleTxt.
			setTitle(team1.getTeamShortName() + " vs " + team2.getTeamShortName() + " - " + MyApp.getStringValue(titleTxt != -1 ? R.string.friend_team : R.string.fantasy_team_screen));
		}

	}

	private void menuDetails(Bundle savedInstanceState) {

		final Fragment fragment = new MyPytTeamFragment();
		final Bundle arguments = new Bundle();
		// Keys mirror the extras read in onCreate, except "title", which stays in this activity.
		arguments.putLong("matchId", matchId);
		arguments.putString("userRefId", userRefId);
		arguments.putInt("teamId", teamId);
		arguments.putSerializable("team1", team1);
		arguments.putSerializable("team2", team2);
		arguments.putBoolean("isLeaderBoard", isLeaderBoard);
		arguments.putString("userName", userName);
		arguments.putBoolean("isViewTeam", isViewTeam);
		arguments.putSerializable("memberVO", memberVO);
		fragment.setArguments(arguments);
		final FragmentManager fragmentManager = getFragmentManager();
		// Insert the fragment by replacing any existing fragment
		fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// The Up arrow acts like Back. Returning true marks the item as handled.
		case android.R.id.home:
			onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated menu be displayed.
		getMenuInflater().inflate(R.menu.menu_manofthematch, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
