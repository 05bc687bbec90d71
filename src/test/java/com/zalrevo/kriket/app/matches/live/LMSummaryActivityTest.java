/*
 * Checks a live match summary opened from the live matches list: the summary tab, the scorecards
 * of both innings, two further tabs, and the full commentary per innings. It also checks that each
 * team's score follows its name when the listed order differs from the batting order. A match with
 * no innings yet says it has not started, reached by letting the home screen's countdown run out
 * with auto refresh off. A summary opened after the backend ended every session offers to sign in
 * again.
 */
package com.zalrevo.kriket.app.matches.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.loginpage.LoginScreen;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.MatchLists;

@RunWith(RobolectricTestRunner.class)
public class LMSummaryActivityTest extends KriketTestBase {

    @Test
    public void aLiveMatchShowsEachTabAndItsFullCommentary() {
        tapMatchCard(signIn(), R.string.live_matches_screen, "Match 5");
        LMSummaryActivity activity = follow(LMSummaryActivity.class);

        // The summary tab shows the target, the finished innings, the batter marked with an
        // asterisk, and the latest ball.
        assertShown(activity, "HLH need 66 runs from 52 balls");
        assertShown(activity, "150/6 (20.0 ov)");
        assertShown(activity, "R Verma*");
        assertShown(activity, "11.2 - I Gill to Q Ali, OUT! caught by G Nair");

        // Tab 1 shows the scorecard of the current innings first, and innings1 switches to the
        // first innings.
        tapMenu(activity, 1);
        assertShown(activity, "HLH 85/3 (11.2 Ovs)");
        assertShown(activity, "c R Iyer b G Nair");
        activity.findViewById(R.id.innings1).performClick();
        assertShown(activity, "RVR 150/6 (20.0 Ovs)");

        tapMenu(activity, 4);
        assertShown(activity, "P Kulkarni");

        // Tab 5 lists one team's players, and team2Name switches to the other team.
        tapMenu(activity, 5);
        assertShown(activity, "A Rao");
        activity.findViewById(R.id.team2Name).performClick();
        assertShown(activity, "N Joshi");

        tapMenu(activity, 0);
        tapRow(activity, activity.getString(R.string.full_commentary));
        CommentaryActivity commentary = follow(CommentaryActivity.class);
        assertShown(commentary, "End of over 20 (5 runs)");
        // The commentary opens on the first innings, whose last over is the 20th, and innings2Tab
        // shows the innings in progress.
        commentary.findViewById(R.id.innings2Tab).performClick();
        assertShown(commentary, "11.2 - I Gill to Q Ali, OUT! caught by G Nair");
    }

    @Test
    public void eachTeamsScoreStandsUnderItsNameWhenTheTeamNamedSecondBattedFirst() {
        // Swaps the two teams of match 501 in the served lists, so the team named first is the one
        // batting second.
        MatchLists.swapTeams(501L);
        tapMatchCard(signIn(), R.string.live_matches_screen, "Match 5");
        LMSummaryActivity activity = follow(LMSummaryActivity.class);

        assertShown(activity, "150/6 (20.0 ov)");
        assertEquals("HLH", ((TextView) activity.findViewById(R.id.team1Name)).getText().toString());
        // Scores follow names, not batting order: HLH, now named first, shows its own 85/3, and
        // 150/6 stands under the second name.
        assertEquals("85/3 (11.2 ov)", ((TextView) activity.findViewById(R.id.team1Score)).getText().toString());
        assertEquals("150/6 (20.0 ov)", ((TextView) activity.findViewById(R.id.team2Score)).getText().toString());
    }

    @Test
    public void aMatchWithoutInningsYetSaysItHasNotStarted() {
        // With auto refresh off, the open match's page on the home screen counts down to its
        // start, 5 hours on, and then offers the match's summary.
        MainScreen main = signIn();
        openDrawerItem(main, R.string.action_settings);
        ShadowLooper.idleMainLooper();
        ((Switch) main.findViewById(R.id.autoRefreshSwitch)).setChecked(false);
        main.findViewById(R.id.saveButton).performClick();
        openDrawerItem(main, R.string.home);
        waitUntil("the open match's countdown", () -> main.findViewById(R.id.timerTxt) != null && main.findViewById(R.id.timerTxt).isShown());
        // 301 minutes is one past the five-hour countdown, so the timer has run out and the match
        // button is shown.
        ShadowLooper.idleMainLooper(301, TimeUnit.MINUTES);
        assertTrue(main.findViewById(R.id.matchHomeBtn).isShown());
        main.findViewById(R.id.matchHomeBtn).performClick();
        LMSummaryActivity activity = follow(LMSummaryActivity.class);

        assertShown(activity, activity.getString(R.string.not_started));
        assertShown(activity, activity.getString(R.string.retry));
    }

    @Test
    public void aSummaryAfterTheSessionEndedOffersToSignInAgain() {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.live_matches_screen);
        View card = matchCard(main, "Match 5");
        // Ending the sessions after the card is already on screen makes only the summary's own
        // requests meet an expired session.
        backend.accounts.signOutEverywhere(DEMO_ISD + DEMO_NUMBER);

        card.performClick();
        LMSummaryActivity activity = follow(LMSummaryActivity.class);

        assertShown(activity, activity.getString(R.string.session_expired));
        // The re-login row takes the user back to the login screen.
        tapRow(activity, activity.getString(R.string.re_login_msg));
        follow(LoginScreen.class);
    }
}
