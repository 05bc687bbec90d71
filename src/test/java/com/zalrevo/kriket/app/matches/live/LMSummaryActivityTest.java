package com.zalrevo.kriket.app.matches.live;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.loginpage.LoginScreen;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LMSummaryActivityTest extends KriketTestBase {

    @Test
    public void aLiveMatchShowsEachTabAndItsFullCommentary() {
        signIn();
        LMSummaryActivity activity = openMatch(LMSummaryActivity.class, listedMatch(501L));

        assertShown(activity, "HLH need 66 runs from 52 balls");
        assertShown(activity, "150/6 (20.0 ov)");
        assertShown(activity, "R Verma*");
        assertShown(activity, "11.2 - I Gill to Q Ali, OUT! caught by G Nair");

        tapMenu(activity, 1);
        assertShown(activity, "HLH 85/3 (11.2 Ovs)");
        assertShown(activity, "c R Iyer b G Nair");
        activity.findViewById(R.id.innings1).performClick();
        assertShown(activity, "RVR 150/6 (20.0 Ovs)");

        tapMenu(activity, 4);
        assertShown(activity, "P Kulkarni");

        tapMenu(activity, 5);
        assertShown(activity, "A Rao");
        activity.findViewById(R.id.team2Name).performClick();
        assertShown(activity, "N Joshi");

        tapMenu(activity, 0);
        tapRow(activity, activity.getString(R.string.full_commentary));
        CommentaryActivity commentary = follow(CommentaryActivity.class);
        assertShown(commentary, "End of over 20 (5 runs)");
        commentary.findViewById(R.id.innings2Tab).performClick();
        assertShown(commentary, "11.2 - I Gill to Q Ali, OUT! caught by G Nair");
    }

    @Test
    public void aMatchWithoutInningsYetSaysItHasNotStarted() {
        signIn();
        LMSummaryActivity activity = openMatch(LMSummaryActivity.class, listedMatch(503L));

        assertShown(activity, activity.getString(R.string.not_started));
        assertShown(activity, activity.getString(R.string.retry));
    }

    @Test
    public void aSummaryAfterTheSessionEndedOffersToSignInAgain() {
        signIn();
        MatchScoreCardVO match = listedMatch(501L);
        backend.accounts.signOutEverywhere(DEMO_ISD + DEMO_NUMBER);

        LMSummaryActivity activity = openMatch(LMSummaryActivity.class, match);

        assertShown(activity, activity.getString(R.string.session_expired));
        tapRow(activity, activity.getString(R.string.re_login_msg));
        follow(LoginScreen.class);
    }
}
