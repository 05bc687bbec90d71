/*
 * Covers the manage-teams screen of a match still open for picking: the team and club list with
 * the team quota, adding a first team, back navigation, cloning up to the quota, moving a club
 * between teams, and opening from an invite link. Helpers from KriketTestBase open screens and
 * read the expandable list, whose groups are teams and whose children are joined clubs. After the
 * team builder closes, tests pause and resume the controller and then wait, because the list fills
 * only after its data arrives.
 */
package com.zalrevo.kriket.app.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionActivity;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ManageMatchTeamActivityTest extends KriketTestBase {

    @Test
    public void theMatchsTeamsAreListedWithTheQuotaAndAddOpensTheTeamBuilder() {
        MainScreen main = signIn();
        // From the open match's page on the home screen, which hands on the match it shows.
        waitUntil("the open match's page", () -> main.findViewById(R.id.myTeamBtn) != null);
        main.findViewById(R.id.myTeamBtn).performClick();
        ManageMatchTeamActivity manage = follow(ManageMatchTeamActivity.class);
        // The adapter stays null until the teams load, and teams() would fail on it before then.
        waitUntil("the match's teams", () -> teamList(manage).getExpandableListAdapter() != null);

        assertEquals(Arrays.asList("Team # 1", "Team # 2"), teams(manage));
        assertEquals(Arrays.asList("Win ₹200 Filled 3/10 users"), joinedClubs(manage, 0));
        TextView disclaimer = (TextView) manage.findViewById(R.id.disclaimerText);
        // The text is passed as the failure message so a mismatch shows it. The 3 here is the
        // limit the clone test later reaches.
        assertTrue(disclaimer.getText().toString(), disclaimer.getText().toString().startsWith("Teams used: 2 out of 3\n*"));
        manage.findViewById(R.id.fabBtn).performClick();

        PlayerSelectionActivity builder = follow(PlayerSelectionActivity.class);
        assertShown(builder, "A Rao");
    }

    @Test
    public void aNewUserAddsAFirstTeamWithTheAddButtonAndTheEmptyNoteGoes() {
        // Asha, once her email is verified, has no team yet for match 503.
        backend.accounts.byLogin("+919800000002").put("emailVerified", true);
        signInAs("9800000002", "email123");
        ActivityController<ManageMatchTeamActivity> controller = manageTeams(follow(MainScreen.class), "Match 6");
        ManageMatchTeamActivity manage = controller.get();
        manage.findViewById(R.id.fabBtn).performClick();

        PlayerSelectionActivity pick = follow(PlayerSelectionActivity.class);
        // The steps mirror the clone test: two steps forward, the checkbox ticked, and a last step
        // that submits and shows the success dialog.
        pickEleven(pick);
        next(pick);
        next(pick);
        pick.findViewById(R.id.checkBox).performClick();
        next(pick);
        alertDialogSaying(pick.getString(R.string.team_submission_success)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The screen stayed alive under the builder, and pausing and resuming it is what lets it
        // show the new team.
        controller.pause().resume();
        waitUntil("the first team", () -> teamList(manage).getExpandableListAdapter() != null && teams(manage).size() == 1);
        // With a team listed, the empty-state layout is no longer shown.
        assertFalse(manage.findViewById(R.id.emptyLayout).isShown());
    }

    @Test
    public void backFromTheTeamsOfAnUpcomingMatchGoesHomeAndClosesThem() {
        ManageMatchTeamActivity manage = manageTeams(signIn(), "Match 6").get();
        manage.onBackPressed();

        follow(MainScreen.class);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aCloneIsSavedAsItsSourceAndThenTheLimitStopsAFurtherTeam() {
        ActivityController<ManageMatchTeamActivity> controller = manageTeams(signIn(), "Match 6");
        ManageMatchTeamActivity manage = controller.get();
        manage.findViewById(R.id.cloneTeam).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_okBtn).performClick();

        PlayerSelectionActivity clone = follow(PlayerSelectionActivity.class);
        waitUntil("the players", () -> clone.findViewById(R.id.playersList) != null);
        // step takes the values 1 and 2, so this makes two steps forward. Idling after each tap
        // lets the step change land before the next tap.
        for (int step = 1; step < 3; step++) {
            clone.findViewById(R.id.nextBtnLayout).performClick();
            ShadowLooper.idleMainLooper();
        }
        clone.findViewById(R.id.checkBox).performClick();
        clone.findViewById(R.id.nextBtnLayout).performClick();
        alertDialogSaying(clone.getString(R.string.team_submission_success)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The third team saved for match 503 equals team 1, the source the clone copied.
        assertEquals(savedTeam(503L, 1), savedTeam(503L, 3));

        controller.pause().resume();
        waitUntil("the third team", () -> teams(manage).size() == 3);
        // Three teams now fill the quota of 3 that the disclaimer stated, so the add button shows
        // an error instead of opening the builder.
        manage.findViewById(R.id.fabBtn).performClick();
        assertShown(manage, manage.getString(R.string.error_add_team));
    }

    @Test
    public void aClubChangedToAnotherTeamMovesToIt() {
        ManageMatchTeamActivity manage = manageTeams(signIn(), "Match 6").get();
        android.widget.ExpandableListView list = teamList(manage);
        // The adapter builds the first club row of team 1 afresh, with no view to reuse, and the
        // edit button on that row is tapped as if the row were on screen.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.editClub).performClick();

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_okBtn).performClick();

        // The test waits for the club to appear under team index 1 before checking that team index
        // 0 is left empty.
        waitUntil("the club under team 2", () -> joinedClubs(manage, 1).equals(Arrays.asList("Win ₹200 Filled 3/10 users")));
        assertEquals(Arrays.asList(), joinedClubs(manage, 0));
    }

    @Test
    public void anInviteLinkOpensTheJoinWithTheClubFilledInAndJoinsIt() {
        MainScreen main = signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The link as CommonUtils.inviteFriends builds it.
        Uri link = Uri.parse(app.getString(R.string.http) + app.getString(R.string.crickathon_base_url)
                + app.getString(R.string.invite_friends_url) + "?matchId=503&clubRefId=C5034&poolRefId=PL1");
        // Sent as a browser would, with ACTION_VIEW and the browsable category, so resolveActivity
        // tests the manifest's intent filter.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(ManageMatchTeamActivity.class.getName(), handler.activityInfo.name);
        // Naming the resolved class makes the intent explicit, so Robolectric can build that
        // activity with the link as its data.
        Robolectric.buildActivity(ManageMatchTeamActivity.class, view.setClassName(app, handler.activityInfo.name)).setup();

        JoinClubMatchActivity join = follow(JoinClubMatchActivity.class);
        assertEquals("C5034", ((TextView) join.findViewById(R.id.clubCode)).getText().toString());
        join.findViewById(R.id.saveButton).performClick();
        waitUntil("the join", join::isFinishing);
        // The joined club follows the one team 1 already had.
        assertEquals(Arrays.asList("Win ₹200 Filled 3/10 users", "Weekend Eleven Filled 2/5 users"),
                joinedClubs(manageTeams(main, "Match 6").get(), 0));
    }

    /** The teams the list shows, as their headers read. */
    private static List<String> teams(ManageMatchTeamActivity manage) {
        // One entry per group, read from each group's header view in group order.
        List<String> teams = new ArrayList<>();
        for (int i = 0; i < teamList(manage).getExpandableListAdapter().getGroupCount(); i++) {
            teams.add(((TextView) teamHeader(manage, i).findViewById(R.id.teamName)).getText().toString());
        }
        return teams;
    }
}
