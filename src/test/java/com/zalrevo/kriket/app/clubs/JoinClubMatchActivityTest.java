/*
 * Drives the join-by-code screen for a private club, opened from the clubs page of one team of
 * Match 6. joinWithTeamTwo opens the screen, and joinWith types a code and taps save. Each test
 * then checks the message shown and the clubs that team lists afterwards on the manage-teams page.
 */
package com.zalrevo.kriket.app.clubs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionActivity;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class JoinClubMatchActivityTest extends KriketTestBase {

    @Test
    public void aPrivateClubIsJoinedByItsCode() {
        MainScreen main = signIn();
        ActivityController<JoinClubMatchActivity> joining = joinWithTeamTwo(main);
        JoinClubMatchActivity join = joining.get();
        join.findViewById(R.id.saveButton).performClick();
        // Saving with the code field empty is refused with this message before any code is tried.
        assertShown(join, "Please enter clubCode");
        // the user leaves the screen and comes back before joining
        joining.pause().stop().restart().start().resume();

        // The same activity instance survives the stop and restart, so its field and button are
        // still reached through join.
        joinWith(join, "WKD5034");

        assertShown(join, "SuccessFully Joined");
        // A successful join closes the screen, and waiting for that comes before the manage-teams
        // page is opened and read.
        waitUntil("the join to close", join::isFinishing);
        assertEquals(Arrays.asList("Weekend Eleven Filled 2/5 users"), joinedClubs(manageTeams(main, "Match 6").get(), 1));
    }

    @Test
    public void aFullClubIsRefusedAndAClubJoinedBeforeSaysSo() {
        MainScreen main = signIn();
        JoinClubMatchActivity join = joinWithTeamTwo(main).get();

        joinWith(join, "TWO5035");
        assertShown(join, join.getString(R.string.MAX_TEAMS_CLUBBED));
        // The demo user's team 1 is in Mega Ten, a club that takes one team a user.
        joinWith(join, "C5031");
        assertShown(join, "Already Joined");
        // Neither refused code adds a club, so team index 1 still lists none.
        assertEquals(Arrays.asList(), joinedClubs(manageTeams(main, "Match 6").get(), 1));
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the screen's lifecycle.
     */
    private static ActivityController<JoinClubMatchActivity> joinWithTeamTwo(MainScreen main) {
        PlayerSelectionActivity clubs = clubsOfTeam(main, "Match 6", 1);
        clubs.findViewById(R.id.privateClubTab).performClick();
        clubs.findViewById(R.id.joinPrivateClubBtn).performClick();
        return following(JoinClubMatchActivity.class);
    }

    private static void joinWith(JoinClubMatchActivity join, String code) {
        ((EditText) join.findViewById(R.id.clubCode)).setText(code);
        join.findViewById(R.id.saveButton).performClick();
    }
}
