/*
 * Hosts PrizeBreaksUpFragment for a club's prize details. On creation it reports a screen view to
 * the Google Analytics app tracker, tagged with the installed version name. It then reads the
 * serialized ClubVO from the "club" intent extra, sets up an action bar with up navigation, and
 * places the fragment carrying that club into the container.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * This is the Activity for the Prize Details Screen with screen tracking
 * through Google Analytics.
 *
 * @see ActionBarActivity
 */
public class PrizeBreaksUpActivity extends ActionBarActivity {
    private ActionBar actionBar;
    private ClubVO club;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_detail_container);

        // Stays null if the package lookup fails. The version sent to the tracker is then empty.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager()
                    .getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Tracker t = ((MyApp) getApplication())
                .getTracker(MyApp.TrackerName.APP_TRACKER);

        t.setScreenName(MyApp.getStringValue(R.string.prize_break_up));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        // Each onCreate sends one screen view, including recreation after a rotation.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Read before menuDetails so the fragment receives it in its arguments.
        club = (ClubVO) getIntent().getSerializableExtra("club");
        restoreActionBar();

        menuDetails(savedInstanceState);
    }

    /**
     * Ignores savedInstanceState and calls replace on every onCreate, so a fresh fragment takes
     * the container's place each time.
     */
    private void menuDetails(Bundle savedInstanceState) {
        Fragment fragment = new PrizeBreaksUpFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("club", club);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar. In that case the
        // title is not set.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            setTitle(MyApp.getStringValue(R.string.prize_break_up));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Up navigation in the action bar is handled as a back press. Other items go to the
            // default handling.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
