/*
 * Opens Winner of the Day from the drawer and checks that its heading carries today's date and
 * that tapping the date opens a dialog holding a CalendarView.
 */
package com.zalrevo.kriket.app.winnertoday;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CalendarView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WinnerOfTheDayTest extends KriketTestBase {

    @Test
    public void todaysDateHeadsTheListAndOpensTheCalendar() {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.drawer_winner_of_the_day);

        // Today is written as two-digit day, two-digit month and the year, joined by " - ", as the
        // heading is expected to show it.
        String today = new SimpleDateFormat("dd - MM - yyyy").format(Calendar.getInstance().getTime());
        assertShown(main, " Winner of the Day : " + today);
        main.findViewById(R.id.dayTxt).performClick();

        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        assertNotNull(find(calendar.getWindow().getDecorView(), view -> view instanceof CalendarView));
    }
}
