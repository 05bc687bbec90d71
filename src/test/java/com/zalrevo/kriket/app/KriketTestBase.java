package com.zalrevo.kriket.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.loginpage.LoginScreen;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.clubs.ManageMatchTeamActivity;
import com.zalrevo.kriket.app.controllers.ClubsController;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.newdomain.FantasyTeamVO;
import com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StandInBackend;

/**
 * What the app's tests share: a fresh stand-in backend and a freshly installed app for each test,
 * waiting for the app's background calls, following the activities it starts, and signing in.
 */
public abstract class KriketTestBase {
    public static final String DEMO_ISD = "+91";
    public static final String DEMO_NUMBER = "9876543210";
    public static final String DEMO_PASSWORD = "kriket123";

    protected StandInBackend backend;

    @Before
    public void freshBackendAndInstall() throws Exception {
        backend = StandInBackend.start();
        backend.reset();
        // The app keeps its SharedPreferences in a static field from its first start; each test
        // starts on an empty store, as a new install would.
        Application app = RuntimeEnvironment.getApplication();
        Field preferences = PreferenceServiceUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, app.getSharedPreferences(app.getString(R.string.preference_name), Context.MODE_PRIVATE));
    }

    /** Runs the main looper until the condition holds, while the app's calls run in the background. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the app to start an activity of the class, and starts it as the system would. */
    public static <T extends Activity> T follow(Class<T> activityClass) {
        return following(activityClass).get();
    }

    /** As follow, but gives the controller, to take the activity through its lifecycle. */
    public static <T extends Activity> ActivityController<T> following(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass, started(activityClass)).setup();
    }

    /** Waits for the app to start an activity of the class, and gives the Intent it was started with. */
    private static Intent started(Class<? extends Activity> activityClass) {
        Intent[] started = new Intent[1];
        waitUntil("start of " + activityClass.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activityClass.getName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** Signs in with the demo account through the launcher, as a user would, and lands on MainScreen. */
    public static MainScreen signIn() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        typeCredentials(login, DEMO_ISD, DEMO_NUMBER, DEMO_PASSWORD);
        login.findViewById(R.id.signInBtn).performClick();
        return follow(MainScreen.class);
    }

    public static void typeCredentials(Activity login, String isd, String number, String password) {
        ((EditText) login.findViewById(R.id.mobileNumCodeEdTxt)).setText(isd);
        ((EditText) login.findViewById(R.id.mobileNumberEdTxt)).setText(number);
        ((EditText) login.findViewById(R.id.passwordEdTxt)).setText(password);
    }

    /** Taps the entry of MainScreen's drawer that has the title. */
    public static void openDrawerItem(MainScreen main, int titleId) {
        ListView list = (ListView) main.findViewById(R.id.drawerList);
        String title = main.getString(titleId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no drawer entry " + title);
    }

    /** Whether a view under the root shows the text, e.g. a snackbar's message. */
    public static boolean showsText(View root, String text) {
        return shownText(root, text) != null;
    }

    public static void assertShown(Activity activity, String text) {
        assertNotNull(activity);
        waitUntil("\"" + text + "\" on screen", () -> showsText(activity.getWindow().getDecorView(), text));
    }

    // Sign-up, verification and migrate.

    /** Types the account's number (ISD +91) and password into a new LoginScreen and signs in. */
    public static LoginScreen signInAs(String number, String password) {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        typeCredentials(login, DEMO_ISD, number, password);
        login.findViewById(R.id.signInBtn).performClick();
        return login;
    }

    /** Waits for an alert dialog whose message holds the text, and returns it. */
    public static android.support.v7.app.AlertDialog alertDialogSaying(String text) {
        waitUntil("a dialog saying \"" + text + "\"", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(text));
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    // ---- the match centre

    /** Taps an item of a match screen's menu bar (R.id.contextMenu). */
    public static void tapMenu(Activity activity, int position) {
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.contextMenu);
        menu.scrollToPosition(position);
        waitUntil("menu item " + position, () -> menu.findViewHolderForAdapterPosition(position) != null);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    public static void tapRow(Activity activity, String text) {
        assertShown(activity, text);
        View view = shownText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View shownText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown());
    }

    // ---- pick your team and clubs

    /** Opens a match's teams (ManageMatchTeamActivity) from its card in the upcoming matches' list. */
    public static ActivityController<ManageMatchTeamActivity> manageTeams(MainScreen main, String match) {
        tapMatchCard(main, R.string.fixture_matches_screen, match);
        ActivityController<ManageMatchTeamActivity> manage = Robolectric.buildActivity(ManageMatchTeamActivity.class,
                started(ManageMatchTeamActivity.class)).setup();
        waitUntil("the match's teams", () -> teamList(manage.get()).getExpandableListAdapter() != null
                || manage.get().findViewById(R.id.emptyLayout).isShown());
        return manage;
    }

    public static ExpandableListView teamList(ManageMatchTeamActivity manage) {
        return (ExpandableListView) manage.findViewById(R.id.manageTeamListView);
    }

    /** The header of a team in the list (the list's own view of it, drawn or not). */
    public static View teamHeader(ManageMatchTeamActivity manage, int position) {
        ExpandableListView list = teamList(manage);
        return list.getExpandableListAdapter().getGroupView(position, true, null, list);
    }

    /** What the list shows for each club a team joined. */
    public static List<String> joinedClubs(ManageMatchTeamActivity manage, int position) {
        ExpandableListView list = teamList(manage);
        List<String> clubs = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(position); i++) {
            View row = list.getExpandableListAdapter().getChildView(position, i, false, null, list);
            clubs.add(((TextView) row.findViewById(R.id.clubName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.clubMembersCount)).getText());
        }
        return clubs;
    }

    /** The clubs step (step 4) for a saved team, opened with its header's attach-club ("Join"). */
    public static PlayerSelectionActivity clubsOfTeam(MainScreen main, String match, int position) {
        teamHeader(manageTeams(main, match).get(), position).findViewById(R.id.attachClub).performClick();
        PlayerSelectionActivity clubs = follow(PlayerSelectionActivity.class);
        waitUntil("the public clubs", () -> clubs.findViewById(R.id.freeClubRecycler) != null
                && ((RecyclerView) clubs.findViewById(R.id.freeClubRecycler)).getAdapter() != null);
        return clubs;
    }

    /** The groups (e, p, s) of the demo user's team as the stand-in keeps it, read through the app's own call for a team. */
    public static Map<String, List<Long>> savedTeam(long matchId, int teamId) {
        ResponseDTO[] response = new ResponseDTO[1];
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> response[0] = new ClubsController().getPytTeam(matchId, "U1001", teamId));
        waitUntil("team " + teamId, () -> response[0] != null);
        Map<String, List<Long>> groups = new TreeMap<>(ObjectMapperHelper.objectMapper
                .convertValue(response[0].getData(), FantasyTeamVO.class).getUserTeam().getPlayersGroup());
        for (List<Long> group : groups.values()) {
            Collections.sort(group);
        }
        return groups;
    }

    /** Eleven players within the role and team limits: 4 batsmen, 2 all-rounders, 4 bowlers and a keeper. */
    public static void pickEleven(Activity pick) {
        tapPlayers(pick, "A Rao", "V Das", "N Joshi", "O Prakash");
        filter(pick, R.id.allrounderFilter);
        tapPlayers(pick, "F Pillai", "S Patel");
        filter(pick, R.id.bowlerFilter);
        tapPlayers(pick, "H Bose", "I Gill", "U Kapoor", "V Mehta");
        filter(pick, R.id.keeperFilter);
        tapPlayers(pick, "R Verma");
    }

    public static void filter(Activity pick, int filter) {
        pick.findViewById(filter).findViewById(R.id.playerByRoleFilterLayout).performClick();
    }

    public static void next(Activity pick) {
        pick.findViewById(R.id.nextBtnLayout).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the players' rows in step 1's list, scrolling to each. */
    public static void tapPlayers(Activity pick, String... names) {
        for (String name : names) {
            playerRow(pick, name).findViewById(R.id.playerLayout).performClick();
        }
    }

    public static View playerRow(Activity pick, String name) {
        waitUntil("the players", () -> pick.findViewById(R.id.playersList) != null);
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.playersList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int position = i;
            list.scrollToPosition(position);
            waitUntil("player row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (((TextView) row.findViewById(R.id.playerName)).getText().toString().equals(name)) {
                return row;
            }
        }
        fail("no player " + name);
        return null;
    }

    // ---- the home screen and the match lists

    /** Opens a match list from MainScreen's drawer and taps the card of the match that shows the text. */
    public static void tapMatchCard(MainScreen main, int list, String match) {
        openDrawerItem(main, list);
        matchCard(main, match).performClick();
    }

    /** The card in MainScreen's match list that shows the text (e.g. the match's "Match 4"), once it can be tapped. */
    public static View matchCard(MainScreen main, String match) {
        View[] card = new View[1];
        waitUntil("the card of " + match, () -> {
            RecyclerView list = (RecyclerView) find(main.findViewById(R.id.container), view -> view instanceof RecyclerView);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.hasOnClickListeners() && find(row, view -> view instanceof TextView && view.isShown()
                        && ((TextView) view).getText().toString().contains(match)) != null) {
                    card[0] = row;
                    return true;
                }
            }
            return false;
        });
        return card[0];
    }

    /** The first view under the root (itself included) that passes the test, or null. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
