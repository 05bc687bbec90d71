/*
 * Robolectric tests of the team builder, reached from Match 6's manage-teams screen. One test
 * picks a new team, groups it and saves it; one edits a saved team; one hits step one's keeper and
 * squad limits. The builder moves forward through next(), and after the last step the success
 * dialog's OK is tapped. The team then saved for the match is compared with groups(), player ids
 * listed under each group key.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.clubs.ManageMatchTeamActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerSelectionActivityTest extends KriketTestBase {

    @Test
    public void aNewTeamOfElevenInItsThreeGroupsIsSavedAsPicked() {
        PlayerSelectionActivity pick = newTeam();

        pickEleven(pick);
        next(pick);
        // Step 2 groups the eleven in the order picked; R Verma moves up to elite, A Rao down.
        tapGroupPlayer(pick, "R Verma");
        pick.findViewById(R.id.eliteGrpLayout).performClick();
        tapGroupPlayer(pick, "A Rao");
        pick.findViewById(R.id.standardGrpLayout).performClick();
        next(pick);
        next(pick);
        // The terms box is still unticked, so this next() is refused with a prompt to agree.
        assertShown(pick, pick.getString(R.string.please_agree_conditons_txt));
        pick.findViewById(R.id.checkBox).performClick();
        next(pick);

        alertDialogSaying(pick.getString(R.string.team_submission_success)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Eleven players in all: 2 elite, 5 premium and 4 standard.
        assertEquals(groups(Arrays.asList(1002L, 2005L), Arrays.asList(1006L, 1008L, 2001L, 2002L, 2006L),
                Arrays.asList(1001L, 1009L, 2008L, 2009L)), savedTeam(503L, 3));
        assertShown(pick, pick.getString(R.string.skip_label));
    }

    @Test
    public void anEditReplacesTheSavedTeam() {
        teamHeader(manageTeams(signIn(), "Match 6").get(), 1).findViewById(R.id.editTeam).performClick();
        PlayerSelectionActivity edit = follow(PlayerSelectionActivity.class);

        playerRow(edit, "S Sen (as Wicket Keeper)");
        tapPlayers(edit, "Q Ali", "A Rao");
        next(edit);
        next(edit);
        edit.findViewById(R.id.checkBox).performClick();
        next(edit);

        alertDialogSaying(edit.getString(R.string.team_submission_success)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The builder finishes after OK, and the saved team is read only once it is closing.
        waitUntil("the builder to close", edit::isFinishing);
        assertEquals(groups(Arrays.asList(1005L, 2001L), Arrays.asList(1003L, 1007L, 1010L, 2003L, 2007L),
                Arrays.asList(1001L, 1011L, 2010L, 2011L)), savedTeam(503L, 2));
    }

    @Test
    public void stepOneStopsASecondKeeperAndATwelfthPlayer() {
        PlayerSelectionActivity pick = newTeam();
        filter(pick, R.id.keeperFilter);
        tapPlayers(pick, "S Sen");
        // Picking a keeper opens a dialog, and its OK confirms the role, after which the row reads
        // as keeper.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_okBtn).performClick();
        assertShown(pick, "S Sen (as Wicket Keeper)");

        tapPlayers(pick, "R Verma");
        assertShown(pick, "Wicket Keeper limit reached.\nMax : 1");

        filter(pick, R.id.batsmenFilter);
        tapPlayers(pick, "A Rao", "V Das", "N Joshi", "O Prakash");
        filter(pick, R.id.allrounderFilter);
        tapPlayers(pick, "F Pillai", "S Patel");
        filter(pick, R.id.bowlerFilter);
        tapPlayers(pick, "H Bose", "I Gill", "U Kapoor", "V Mehta", "J Shah");
        // The picks run 1 keeper + 4 batsmen + 2 all-rounders + 5 bowlers = 12, so the fifth
        // bowler is the twelfth pick and is refused.
        assertShown(pick, "Total players limit reached.\nMax : 11");
    }

    private static PlayerSelectionActivity newTeam() {
        manageTeams(signIn(), "Match 6").get().findViewById(R.id.fabBtn).performClick();
        PlayerSelectionActivity pick = follow(PlayerSelectionActivity.class);
        // The players list exists only once the builder has laid out step one.
        waitUntil("the players", () -> pick.findViewById(R.id.playersList) != null);
        return pick;
    }

    /** Taps a player's row in step 2's groups (the list's own view of it, drawn or not). */
    private static void tapGroupPlayer(Activity pick, String name) {
        ExpandableListView list = (ExpandableListView) pick.findViewById(R.id.playersExpandableList);
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            for (int child = 0; child < list.getExpandableListAdapter().getChildrenCount(group); child++) {
                // getChildView with no convertView builds a fresh row for any child, collapsed or
                // off-screen, so the click reaches only a listener the adapter set on the row
                // itself.
                View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
                if (((TextView) row.findViewById(R.id.expandablePlayerName)).getText().toString().equals(name)) {
                    row.performClick();
                    return;
                }
            }
        }
        // Reached only when no row in any group carries the name.
        fail("no player " + name + " in the groups");
    }

    private static Map<String, List<Long>> groups(List<Long> elite, List<Long> premium, List<Long> standard) {
        // Map equality ignores order. The TreeMap only keeps failure messages sorted by key.
        Map<String, List<Long>> groups = new TreeMap<>();
        groups.put("e", elite);
        groups.put("p", premium);
        groups.put("s", standard);
        return groups;
    }
}
