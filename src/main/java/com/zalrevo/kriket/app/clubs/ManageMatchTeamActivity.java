/*
 * Hosts the manage-teams screen: it reads the match id from an Intent extra or, when opened from a
 * link, from the URI query parameters together with club and pool reference ids. It then places
 * ManageMatchTeamFragment in the container with these values as arguments. Up and back both go
 * through onBackPressed, which jumps to MainScreen when a match id was supplied.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.utils.StringUtils;

public class ManageMatchTeamActivity extends ActionBarActivity {
	private ActionBar actionBar;

	private MatchScoreCardVO scoreCardVO;
	/**
	 * urlMatchId is kept as a string, and null means no match id; it drives the back behaviour.
	 */
	private String urlMatchId, clubRefId, poolRefId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_detail_container);

		scoreCardVO = (MatchScoreCardVO) getIntent().getSerializableExtra(
				"scoreCardVO");

		long matchId = getIntent().getLongExtra(
				"matchId", 0);

		// The extra defaults to 0, which counts as absent; for example, 57 becomes "57".
		urlMatchId = (matchId == 0) ? null : matchId + "";

		// Opened from a link: take the ids from the query parameters
		if (getIntent() != null && getIntent().getData() != null) {
			Uri data = getIntent().getData();
			// Link data overrides the extra: a link without a matchId parameter sets urlMatchId to
			// null even if the extra held an id.
			urlMatchId = data.getQueryParameter("matchId");
			clubRefId = data.getQueryParameter("clubRefId");
			poolRefId = data.getQueryParameter("poolRefId");
		}

		restoreActionBar();
		menuDetails(savedInstanceState);

	}

	/**
	 * Method Name : restoreActionBar
	 * 
	 * Method used to initialize ActionBar
	 */
	public void restoreActionBar() {
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			setTitle(R.string.manage_teams);
		}
	}

	/**
	 * Shows ManageMatchTeamFragment in the container with the match details
	 * as arguments.
	 * 
	 * @param savedInstanceState
	 */
	private void menuDetails(Bundle savedInstanceState) {
		Fragment myTeamFragment = new ManageMatchTeamFragment();

		Bundle args = new Bundle();
		args.putSerializable("scoreCardVO", scoreCardVO);
		args.putString("clubRefId", clubRefId);
		args.putString("poolRefId", poolRefId);
		// Null or blank becomes -1; any other value must be numeric for parseLong.
		args.putLong("matchId", Long
				.parseLong(StringUtils.isNullOrWhitespace(urlMatchId) ? "-1"
						: urlMatchId));
		myTeamFragment.setArguments(args);

		FragmentManager fragmentManager = getFragmentManager();
		// replace swaps out whatever fragment the container already holds.
		fragmentManager.beginTransaction().replace(R.id.container, myTeamFragment)
				.commit();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_manofthematch, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		// Whenever a match id came in, by extra or by link, back opens MainScreen in place of this
		// screen instead of returning to the previous screen.
		if (urlMatchId != null) {
			homeScreen();
		} else {
			super.onBackPressed();
		}
	}

	private void homeScreen() {
		Intent intent = new Intent(this, MainScreen.class);
		startActivity(intent);
		// finish removes this screen, so back from MainScreen does not return here.
		finish();
	}

}
