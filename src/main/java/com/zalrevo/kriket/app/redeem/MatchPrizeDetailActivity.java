/*
 * Hosts the match prize screen. It reports a screen view to the analytics tracker, reads the match
 * passed in the intent under the key match, and titles the screen with the two team short names.
 * It then places a MatchPrizeDetailFragment in the container, with the same match in its
 * arguments. It keeps no other state, and its home button acts as back.
 */
package com.zalrevo.kriket.app.redeem;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseMatchDTO;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Used for Man Of the Match prize detail
 */
public class MatchPrizeDetailActivity extends ActionBarActivity {

	private ActionBar actionBar;
	private ResponseMatchDTO matchDTO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.match_detail_container);
		// Get tracker.
		PackageInfo pInfo = null;
		try {
			pInfo = MyApp.getContext()
                   .getPackageManager()
                   .getPackageInfo(
							 MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Tracker t = ((MyApp) getApplication())
					  .getTracker(MyApp.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName(MyApp.getStringValue(R.string.match_prize));
		
		// A failed package lookup sends an empty version string.
		t.setAppVersion(pInfo != null ? pInfo.versionName : "");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		matchDTO = (ResponseMatchDTO) getIntent().getSerializableExtra("match");

		restoreActionBar();

		// Without a match the default title stays. With one, the title reads the first team's
		// short name, vs, the second team's short name, a dash and the match prize text.
		if (matchDTO != null) {
			setTitle(matchDTO.getTeam1().getTeamShortName() + " vs "
					+ matchDTO.getTeam2().getTeamShortName() + " - " + MyApp.getStringValue(R.string.match_prize));
		}

		Bundle arguments = new Bundle();
		// The match is passed on even when it is null, so the fragment must cope with a missing
		// match.
		arguments.putSerializable("match", matchDTO);

		Fragment fragment = new MatchPrizeDetailFragment();
		fragment.setArguments(arguments);

		FragmentManager fragmentManager = getFragmentManager();
		// replace removes any fragment already in the container before adding the new one.
		fragmentManager.beginTransaction().replace(R.id.container, fragment)
				.commit();

	}

	public void restoreActionBar() {
		actionBar = getSupportActionBar();
		// Guards against a theme that provides no action bar.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_manofthematch, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			onBackPressed();
			// Returns true so the home tap is not passed on to the superclass.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

}
