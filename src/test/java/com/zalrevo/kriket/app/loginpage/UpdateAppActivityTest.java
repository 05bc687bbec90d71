/*
 * Signs in with an account that the backend marks as needing a newer app, which lands on
 * UpdateAppActivity. The test checks that its button starts a VIEW intent for the store's details
 * page of this package.
 */
package com.zalrevo.kriket.app.loginpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest extends KriketTestBase {

    @Test
    public void anAccountThatNeedsANewerAppGetsTheUpdateScreenWhichOpensTheStore() {
        signInAs("9800000004", "update123");

        UpdateAppActivity update = follow(UpdateAppActivity.class);
        update.findViewById(R.id.updateAppBtn).performClick();

        // Reads the intent the button asked to start, as recorded by Robolectric.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zalrevo.kriket", store.getDataString());
    }
}
