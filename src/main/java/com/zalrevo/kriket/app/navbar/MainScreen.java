/*
 * Home activity after sign-in. onCreate stores an "account" extra in MyApp when one is passed,
 * sets up the drawer fragment with DRAWER_ITEMS and that account (or the one saved in
 * preferences), and ties an ActionBarDrawerToggle to the DrawerLayout. Drawer taps come back
 * through onNavigationDrawerItemSelected, which either replaces the content fragment or starts a
 * separate activity. Logging out goes through AuthenticateRestApiTask before the local session is
 * cleared. The toggle is kept in step with the activity: its state is synced after restore,
 * configuration changes are forwarded to it, and menu taps are offered to it first.
 */
package com.zalrevo.kriket.app.navbar;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.matches.fixtures.FixturesFragment;
import com.zalrevo.kriket.app.matches.live.LiveMatchesFragment;
import com.zalrevo.kriket.app.matches.pickyourteam.HomeScreenFragment;
import com.zalrevo.kriket.app.matches.results.RMatchesFragment;
import com.zalrevo.kriket.app.performance.SeriesActivity;
import com.zalrevo.kriket.app.redeem.ClaimHistoryActivity;
import com.zalrevo.kriket.app.redeem.RewardPrizeDetailActivity;
import com.zalrevo.kriket.app.redeem.UserRewardActivity;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.settings.AutoRefreshSettingFragment;
import com.zalrevo.kriket.app.settings.PointsRuleActivity;
import com.zalrevo.kriket.app.settings.RulesActivity;
import com.zalrevo.kriket.app.settings.TermsAndConditionsActivity;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.winnertoday.WinnerOfTheDay;

/**
 * The home screen after sign-in. Its navigation drawer (LeftNavigationFragment) leads to each part
 * of the app; the part shown here sits in R.id.container.
 */
public class MainScreen extends ActionBarActivity implements LeftNavigationFragment.NavigationDrawerCallbacks {
    /**
     * The drawer's entries, by their titles, in the order shown.
     */
    private static final int[] DRAWER_ITEMS = {
            R.string.home, R.string.live_matches_screen, R.string.fixture_matches_screen, R.string.recent_matches_screen,
            R.string.series_standing,
            R.string.rewards_activity_name, R.string.activity_claim_history, R.string.dp_activity_name,
            R.string.drawer_winner_of_the_day,
            R.string.rules_txt, R.string.drawer_rules_and_points, R.string.point_Calculation_txt, R.string.terms_and_conditions,
            R.string.action_settings,
            R.string.log_out_txt};

    private LeftNavigationFragment navigationFragment;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // The extra is present only when the starter supplied it; otherwise the drawer falls back
        // to the account saved in preferences, and MyApp is left as it is.
        UserDTO account = (UserDTO) getIntent().getSerializableExtra("account");
        if (account != null) {
            MyApp.setAccount(account);
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The fragment is looked up by id right after setContentView, so it must already be in the
        // inflated layout. setUp comes next because it uses the fragment's views.
        navigationFragment = (LeftNavigationFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationFragment.setUp(R.id.navigation_drawer, drawerLayout, DRAWER_ITEMS,
                account != null ? account : PreferenceServiceUtils.getAccount());
        // The two strings are the accessibility descriptions the toggle announces for opening and
        // closing the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // As a drawer listener, the toggle moves its indicator while the drawer slides and updates
        // it when the drawer opens or closes.
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        if (savedInstanceState == null) {
            // Home is shown only on first creation. After recreation the FragmentManager restores
            // the part that was showing, and selecting Home again would replace it.
            onNavigationDrawerItemSelected(R.string.home);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing here, after the drawer's state has been restored, makes the indicator match
        // whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button by opening or closing the drawer; any other item goes
        // to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onNavigationDrawerItemSelected(int titleId) {
        // Fragment cases swap the content inside this activity, while activity cases open a screen
        // on top and leave the content as it was. A title id with no case does nothing.
        switch (titleId) {
            case R.string.home:
                show(new HomeScreenFragment());
                break;
            case R.string.live_matches_screen:
                show(new LiveMatchesFragment());
                break;
            case R.string.fixture_matches_screen:
                show(new FixturesFragment());
                break;
            case R.string.recent_matches_screen:
                show(new RMatchesFragment());
                break;
            case R.string.action_settings:
                show(new AutoRefreshSettingFragment());
                break;
            case R.string.rules_txt:
                // One activity serves both rules and terms; the KEY_IS_RULES extra picks which one
                // is shown, true here and false for the terms case below.
                startActivity(new Intent(this, TermsAndConditionsActivity.class).putExtra(TermsAndConditionsActivity.KEY_IS_RULES, true));
                break;
            case R.string.drawer_rules_and_points:
                startActivity(new Intent(this, RulesActivity.class));
                break;
            case R.string.point_Calculation_txt:
                startActivity(new Intent(this, PointsRuleActivity.class));
                break;
            case R.string.terms_and_conditions:
                startActivity(new Intent(this, TermsAndConditionsActivity.class).putExtra(TermsAndConditionsActivity.KEY_IS_RULES, false));
                break;
            case R.string.drawer_winner_of_the_day:
                show(new WinnerOfTheDay());
                break;
            case R.string.rewards_activity_name:
                startActivity(new Intent(this, UserRewardActivity.class));
                break;
            case R.string.activity_claim_history:
                startActivity(new Intent(this, ClaimHistoryActivity.class));
                break;
            case R.string.dp_activity_name:
                startActivity(new Intent(this, RewardPrizeDetailActivity.class));
                break;
            case R.string.series_standing:
                startActivity(new Intent(this, SeriesActivity.class));
                break;
            case R.string.log_out_txt:
                logout();
                break;
        }
    }

    /**
     * Shows a part of the app in the home screen's content.
     */
    private void show(Fragment fragment) {
        // The replace is not added to the back stack, so Back never returns to an earlier part;
        // onBackPressed decides what Back does.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Ends the session on the server, then clears it here and returns to the sign-in screen,
     * whatever the server answered.
     */
    private void logout() {
        // THREAD_POOL_EXECUTOR lets the call run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor. The task gets the R.string.log_out text and
        // the stored access token as its two parameters, and both callbacks run the same local
        // logout.
        new AuthenticateRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object data) {
                CommonUtils.logout();
            }

            @Override
            public void onFetchError(String data) {
                CommonUtils.logout();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getString(R.string.log_out), PreferenceServiceUtils.getAccessToken());
    }

    /**
     * Back closes an open drawer; otherwise it leaves the app, since the sign-in screen below is
     * not a place to return to.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // moveTaskToBack(true) sends the whole task to the background without finishing this
            // activity, so reopening the app returns to the home screen as it was left.
            moveTaskToBack(true);
        }
    }
}
