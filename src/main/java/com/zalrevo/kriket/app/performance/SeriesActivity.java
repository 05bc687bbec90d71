package com.zalrevo.kriket.app.performance;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;

/**
 * The series screen: hosts SeriesFragment (the ongoing, past and upcoming series, each opening its
 * rewards). Started with no extras, from the drawer, the home screen's "my stats" tile and a push.
 */
public class SeriesActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        setTitle(MyApp.getStringValue(R.string.series_standing));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.container, new SeriesFragment()).commit();
        }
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
