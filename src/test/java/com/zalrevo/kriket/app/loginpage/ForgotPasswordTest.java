/*
 * Opens the forgot-password dialog from a fresh login screen and submits it twice. The first try
 * has only the country code and is refused with an error on the number field. The second has the
 * demo number and ends in a confirmation alert.
 */
package com.zalrevo.kriket.app.loginpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password, from LoginScreen's dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends KriketTestBase {

    @Test
    public void aBlankNumberKeepsTheDialogThenTheNewPasswordGoesToTheMaskedNumber() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        login.findViewById(R.id.forgotPassTxt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = (EditText) dialog.findViewById(R.id.mobileNumberEdTxt);
        ((EditText) dialog.findViewById(R.id.mobileNumCodeEdTxt)).setText(DEMO_ISD);

        // The number field is still empty here; only the country code was typed.
        dialog.findViewById(R.id.forgotPasswordBtn).performClick();
        assertEquals(login.getString(R.string.error_enter_valid_number), number.getError().toString());
        assertTrue(dialog.isShowing());
        // No request reaches the backend when the number is blank, so the check runs before any
        // call is made.
        assertTrue(backend.calls.isEmpty());

        number.setText(DEMO_NUMBER);
        dialog.findViewById(R.id.forgotPasswordBtn).performClick();

        // The expected text fills the message's xxxx placeholder with the number masked down to
        // its last four digits, as xxxxxx3210.
        alertDialogSaying(login.getString(R.string.forgot_pass_sucess).replace("xxxx", "xxxxxx3210"));
    }
}
