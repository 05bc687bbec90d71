/*
 * Robolectric tests of the series screen and of a series' rewards screen. Both are reached through
 * openSeries(), which signs in and opens the drawer item again each time it is called. Most checks
 * go through assertListed, which waits until one series is listed and the others are not, so a tab
 * switch passes only once the list has been replaced. The backend's Series can call series off
 * before a screen loads, and its accounts can be signed out to end the session.
 */
package com.zalrevo.kriket.app.performance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.loginpage.LoginScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Series;

/**
 * The series list and a series' rewards, from MainScreen's drawer. The stand-in holds a
 * past series (Spring Trophy, no matches), an ongoing one (Summer Cup, 3 T20 matches) and an
 * upcoming one (Autumn Shield).
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest extends KriketTestBase {

    @Test
    public void eachTabListsItsSeriesAndASeriesOpensItsRewards() {
        SeriesActivity series = openSeries();
        // The screen opens on the ongoing tab, so only the ongoing series is listed.
        assertListed(series, "Summer Cup", "Spring Trophy", "Autumn Shield");
        series.findViewById(R.id.pastTab).performClick();
        assertListed(series, "Spring Trophy", "Summer Cup", "Autumn Shield");
        series.findViewById(R.id.upcomingTab).performClick();
        assertListed(series, "Autumn Shield", "Spring Trophy", "Summer Cup");
        series.findViewById(R.id.ongoingTab).performClick();
        tapRow(series, "Summer Cup");

        SeriesRewardActivity rewards = follow(SeriesRewardActivity.class);
        assertShown(rewards, "5,000 coins");
        assertEquals("3", ((TextView) rewards.findViewById(R.id.matchCountTxt)).getText().toString());
        rewards.findViewById(R.id.matchTab).performClick();
        assertListed(rewards, "500 coins", "5,000 coins");
        assertEquals("each rank once", 4, ((RecyclerView) rewards.findViewById(R.id.fixturesRecycler)).getAdapter().getItemCount());
        rewards.findViewById(R.id.seriesTab).performClick();
        assertListed(rewards, "5,000 coins", "500 coins");
    }

    @Test
    public void tabsOfKindsWithoutSeriesAreHiddenAndNoSeriesAtAllShowsNotEnoughInfo() {
        Series.callOff(2);
        SeriesActivity series = openSeries();
        // With the ongoing tab hidden, the list opens on the past series without the upcoming one,
        // and the disclaimer text becomes visible.
        assertListed(series, "Spring Trophy", "Autumn Shield");
        assertEquals(View.GONE, series.findViewById(R.id.ongoingTab).getVisibility());
        assertEquals(View.VISIBLE, series.findViewById(R.id.seriesDisclaimerTxt).getVisibility());

        Series.callOff(1);
        Series.callOff(3);
        // This openSeries call signs in again, so the screen reloads with no series left at all.
        assertShown(openSeries(), series.getString(R.string.not_enough_info));
    }

    @Test
    public void aSeriesWithNoMatchesYetHasNoPrizesAnnounced() {
        SeriesActivity series = openSeries();
        // Waiting for the ongoing list first means the past tab is tapped on a screen that has
        // loaded.
        assertShown(series, "Summer Cup");
        series.findViewById(R.id.pastTab).performClick();
        tapRow(series, "Spring Trophy");

        SeriesRewardActivity rewards = follow(SeriesRewardActivity.class);
        assertShown(rewards, rewards.getString(R.string.series_prize_not_announced));
        // No announced prizes is shown as a state of its own, not as a failed load, so no retry
        // button is offered.
        assertEquals(View.GONE, rewards.findViewById(R.id.retryBtn).getVisibility());
    }

    @Test
    public void seriesRewardsAfterTheSessionEndedOfferToSignInAgain() {
        SeriesActivity series = openSeries();
        tapRow(series, "Summer Cup");
        // The sign-out comes after the tap on the loaded series list, so only the rewards screen
        // meets the ended session.
        backend.accounts.signOutEverywhere(DEMO_ISD + DEMO_NUMBER);

        SeriesRewardActivity rewards = follow(SeriesRewardActivity.class);
        assertShown(rewards, rewards.getString(R.string.session_expired));
        // Tapping the re-login text must lead to the login screen, which follow then requires.
        tapRow(rewards, rewards.getString(R.string.re_login_msg));
        follow(LoginScreen.class);
    }

    private SeriesActivity openSeries() {
        openDrawerItem(signIn(), R.string.series_standing);
        return follow(SeriesActivity.class);
    }

    /** Waits until the screen shows the first text and none of the others. */
    private static void assertListed(Activity activity, String shown, String... hidden) {
        View root = activity.getWindow().getDecorView();
        // The hidden texts are checked before the shown one, so a list still holding the previous
        // tab's series keeps the wait going.
        waitUntil("\"" + shown + "\" alone", () -> {
            for (String text : hidden) {
                if (showsText(root, text)) {
                    return false;
                }
            }
            return showsText(root, shown);
        });
    }
}
