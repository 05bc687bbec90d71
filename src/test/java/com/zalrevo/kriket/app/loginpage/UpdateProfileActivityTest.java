/*
 * Opens the profile through the drawer's settings screen and waits for the state list. It checks
 * that saving a name, a birth date and a state updates both the backend's account and the one
 * stored on the device. It also checks that an unticked acknowledgement blocks the save. Results
 * are read from backend.accounts by the demo login, and from PreferenceServiceUtils.
 */
package com.zalrevo.kriket.app.loginpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileActivityTest extends KriketTestBase {

    /** Opens the profile from the settings and waits for the state list of the account's country. */
    private static UpdateProfileActivity openProfile() {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.action_settings);
        // Idling lets the settings content load so its profile button can be found.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.myProfileBtn).performClick();
        UpdateProfileActivity profile = follow(UpdateProfileActivity.class);
        // The state spinner has no adapter until the states are fetched, so the test waits for
        // one.
        waitUntil("the state list", () -> ((Spinner) profile.findViewById(R.id.stateEdTxt)).getAdapter() != null);
        return profile;
    }

    @Test
    public void nameDateOfBirthAndStateAreSavedOnTheAccount() {
        UpdateProfileActivity profile = openProfile();
        Spinner states = (Spinner) profile.findViewById(R.id.stateEdTxt);
        // Before any change, the spinner shows the account's current state.
        assertEquals("Karnataka", states.getSelectedItem());

        ((EditText) profile.findViewById(R.id.fullName)).setText("Asha");
        profile.findViewById(R.id.dobEdTxt).requestFocus();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(1995, Calendar.JUNE, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Selects the state by its key rather than by a fixed position in the list.
        states.setSelection(((StateListAdapter) states.getAdapter()).getPositionByKey("MH"));
        ShadowLooper.idleMainLooper();
        ((CheckBox) profile.findViewById(R.id.checkBox)).setChecked(true);
        profile.findViewById(R.id.updateBtn).performClick();

        assertShown(profile, profile.getString(R.string.saved_successfully));
        ObjectNode account = backend.accounts.byLogin(DEMO_ISD + DEMO_NUMBER);
        assertEquals("Asha", account.path("firstName").asText());
        assertEquals("MH", account.path("stateOfResidence").asText());
        // The birth date is stored as epoch milliseconds, and reading them in UTC expects them to
        // fall on 15 June 1995 there.
        Calendar dateOfBirth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        dateOfBirth.setTimeInMillis(account.path("dateOfBirth").asLong());
        assertEquals(1995, dateOfBirth.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, dateOfBirth.get(Calendar.MONTH));
        assertEquals(15, dateOfBirth.get(Calendar.DAY_OF_MONTH));
        // The account stored on the device carries the new name too.
        assertEquals("Asha", PreferenceServiceUtils.getAccount().getFirstName());
    }

    @Test
    public void anUntickedAcknowledgementShowsPleaseAcknowledgeAndSendsNothing() {
        UpdateProfileActivity profile = openProfile();
        ((EditText) profile.findViewById(R.id.fullName)).setText("Asha");
        profile.findViewById(R.id.updateBtn).performClick();

        assertShown(profile, profile.getString(R.string.please_acknowledge));
        // backend.calls holds method-and-path strings, so the profile POST must be absent from
        // them.
        assertFalse(backend.calls.contains("POST /app/rest/account/profile"));
        // The name on the backend is unchanged.
        assertEquals("Demo", backend.accounts.byLogin(DEMO_ISD + DEMO_NUMBER).path("firstName").asText());
    }
}
