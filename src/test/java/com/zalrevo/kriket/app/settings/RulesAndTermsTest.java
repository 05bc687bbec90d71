package com.zalrevo.kriket.app.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesAndTermsTest extends KriketTestBase {

    @Test
    public void rulesPointsRulesAndTermsShowTheirLinesFromTheDrawer() {
        MainScreen main = signIn();

        openDrawerItem(main, R.string.rules_txt);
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
        TextView secondTab = (TextView) points.findViewById(R.id.secondTab);
        assertEquals("ODI", secondTab.getText().toString());
        assertEquals(View.GONE, points.findViewById(R.id.lastTab).getVisibility());
        secondTab.performClick();
        assertShown(points, "10 bonus points for a half century.");
        // Of two tabs, the second is the right end of the pill.
        assertEquals(points.getDrawable(R.drawable.right_rounded_rectangle_fill).getConstantState(),
                secondTab.getBackground().getConstantState());
    }
}
