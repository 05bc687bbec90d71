/*
 * Reuses the verification layout to host UpdateProfileFragment in R.id.contentFrame, under a "my
 * profile" title, with the up arrow acting as Back. Of the IVerificationCallBack methods, only
 * profileUpdateCompleted does anything; the other three are empty here.
 */
package com.zalrevo.kriket.app.loginpage;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.utils.CommonUtils;

/**
 * The profile screen started from the settings: it hosts UpdateProfileFragment and, when the
 * fragment reports the updated account, stores it as VerificationActivity does.
 */
public class UpdateProfileActivity extends ActionBarActivity implements IVerificationCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(MyApp.getStringValue(R.string.settings_my_profile));
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, and replacing it again would throw away what the user had entered.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.contentFrame, new UpdateProfileFragment()).commit();
        }
    }

    @Override
    public void profileUpdateCompleted(UserDTO userDTO) {
        // A null result saves nothing and shows no snackbar; a non-null one replaces the stored
        // account and then confirms it to the user.
        if (userDTO != null) {
            PreferenceServiceUtils.saveAccount(userDTO);
            CommonUtils.displaySnackbar(this, MyApp.getStringValue(R.string.saved_successfully), R.color.success);
        }
    }

    @Override
    public void verificationCompleted() {
    }

    @Override
    public void previousCallBack() {
    }

    @Override
    public void nextCallBack() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
