/*
 * Checks that the drawer's rules, terms and points entries open screens showing lines from the
 * backend's data, including tab switching on the rules and points screens. It also checks that
 * points rules whose reply arrives while PointsRuleActivity is paused are requested again when it
 * resumes.
 */
package com.zalrevo.kriket.app.settings;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RulesAndTermsTest extends KriketTestBase {

    @Test
    public void rulesPointsRulesAndTermsShowTheirLinesFromTheDrawer() {
        MainScreen main = signIn();

        openDrawerItem(main, R.string.rules_txt);
        // Rules and terms both open TermsAndConditionsActivity; the text it shows differs by the
        // drawer item used.
        assertShown(follow(TermsAndConditionsActivity.class), "Teams can be changed until the match starts.");

        openDrawerItem(main, R.string.terms_and_conditions);
        assertShown(follow(TermsAndConditionsActivity.class), "You must be 18 years or older to play.");

        openDrawerItem(main, R.string.drawer_rules_and_points);
        RulesActivity rules = follow(RulesActivity.class);
        assertShown(rules, "Take at most 7 players from one team.");
        rules.findViewById(R.id.pointsTab).performClick();
        assertShown(rules, "Bowling");
        assertShown(rules, "20 points for each wicket taken.");

        openDrawerItem(main, R.string.point_Calculation_txt);
        PointsRuleActivity points = follow(PointsRuleActivity.class);
        assertShown(points, "25 points for each wicket taken.");
        // Only two tabs are visible here: the second reads ODI and lastTab is GONE.
        TextView secondTab = (TextView) points.findViewById(R.id.secondTab);
        assertEquals("ODI", secondTab.getText().toString());
        assertEquals(View.GONE, points.findViewById(R.id.lastTab).getVisibility());
        secondTab.performClick();
        assertShown(points, "10 bonus points for a half century.");
        // Of two tabs, the second is the right end of the pill.
        assertEquals(points.getDrawable(R.drawable.right_rounded_rectangle_fill).getConstantState(),
                secondTab.getBackground().getConstantState());
    }

    @Test
    public void pointsRulesThatArriveWhilePausedAreFetchedAgainOnResume() {
        signIn();
        ActivityController<PointsRuleActivity> points;
        // the stand-in answers one call at a time under its lock, so holding it keeps the reply back
        // until the screen is paused
        synchronized (backend) {
            points = Robolectric.buildActivity(PointsRuleActivity.class).setup().pause();
        }
        // The executor is cast so getActiveCount can be read. The wait ends once the
        // points_calculation.json call is recorded and no AsyncTask is still running, so the reply
        // has reached the paused screen.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitUntil("the reply while paused", () -> backend.calls.stream().anyMatch(call -> call.endsWith("points_calculation.json"))
                && tasks.getActiveCount() == 0);
        // Runs what the finished task posted to the main thread, before the resume.
        ShadowLooper.idleMainLooper();

        // The text is asserted right after resume with no further wait, so resuming itself must
        // bring the rules back.
        points.resume();
        assertShown(points.get(), "25 points for each wicket taken.");
    }
}
