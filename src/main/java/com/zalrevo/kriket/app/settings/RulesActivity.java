/*
 * Shows a two-tab screen: a plain list of rule strings, and an expandable list of point
 * calculations. Both lists are filled from one rules-and-points request. onCreate wires the views,
 * the retry button and the tab clicks, then starts the fetch. getRulesInfo shows the progress view
 * and runs a RewardsRestApiTask. Its callback either passes the first result item to setUiData or
 * shows the error layout. The isActive and fetchDropped pair links onPause and onResume to the
 * callbacks, and currentSelectedTab keeps the chosen tab across reloads.
 */
package com.zalrevo.kriket.app.settings;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.newdomain.RulesVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.RewardsRestApiTask;

import org.springframework.util.CollectionUtils;

public class RulesActivity extends ActionBarActivity{
    private RelativeLayout containerLayout;
    private LinearLayout tabLayout;
    private TextView rulesTab;
    private TextView pointsTab;
    private ListView rulesRecycler;
    private ExpandableListView pointCalculation;
    private View progressBar;
    private View errorLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;

    private ActionBar actionBar;
    private ArrayAdapter<String> adapter;
    private RulesVO result;

    /**
     * Cleared in onPause so that a fetch finishing while the screen is paused does not touch its
     * views. Such a result is dropped and the request is made again on resume.
     */
    private boolean isActive;

    /**
     * Set by a callback that arrived while isActive was false. onResume checks it, clears it and
     * calls getRulesInfo once, so the dropped result is fetched again.
     */
    private boolean fetchDropped;

    /**
     * Tab id read by setTab: 1 is the rules list and 2 the points list. It starts at 1, so the
     * first successful load shows the rules.
     */
    private int currentSelectedTab = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApp.sendScreenInfoToAnalytics(MyApp.getStringValue(R.string.rules_txt), this);

        setContentView(R.layout.activity_rules_layout);

        restoreActionBar();

        containerLayout = (RelativeLayout) findViewById(R.id.containerLayout);
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        rulesTab = (TextView) findViewById(R.id.rulesTab);
        pointsTab = (TextView) findViewById(R.id.pointsTab);
        rulesRecycler = (ListView) findViewById(R.id.rulesRecycler);
        pointCalculation = (ExpandableListView) findViewById(R.id.pointCalculation);

        progressBar = findViewById(R.id.progressBar);
        errorLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorLayout.findViewById(R.id.retryBtn);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRulesInfo();
            }
        });
        isActive = true;

        getRulesInfo();

       // Each tab click stores its id in the field before calling setTab, so a later reload
       // through setUiData reopens the same tab.
       rulesTab.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               currentSelectedTab = 1;
               setTab(currentSelectedTab);
           }
       });

       pointsTab.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               currentSelectedTab = 2;
               setTab(currentSelectedTab);
           }
       });
    }

    /**
     * The parameter shadows the field. Only 1 and 2 change anything; any other value leaves the
     * tabs and lists as they are.
     */
    private void setTab(int currentSelectedTab) {
        switch (currentSelectedTab) {
            case 1:
                setFirstTabSelected(rulesTab);
                setUnselectedTab(pointsTab);

                rulesRecycler.setVisibility(View.VISIBLE);
                pointCalculation.setVisibility(View.GONE);

            break;
            case 2:
                setLastTabSelected(pointsTab);
                setUnselectedTab(rulesTab);

                rulesRecycler.setVisibility(View.GONE);
                pointCalculation.setVisibility(View.VISIBLE);

                // result is null until the first successful load. Before then nothing is expanded.
                // After it, every group is opened: with three groups, expandGroup runs for 0, 1
                // and 2.
                if (result != null && result.getPointsCalculation() != null) {
                    for (int i = 0; i < result.getPointsCalculation().size(); i++) {
                        pointCalculation.expandGroup(i);
                    }
                }
            break;

        }
    }

    private void setFirstTabSelected(TextView tab){
        tab.setTextColor(Color.WHITE);
        tab.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
    }
    private void setLastTabSelected(TextView tab){
        tab.setTextColor(Color.WHITE);
        tab.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
    }

    private void setUnselectedTab(TextView tab){
        tab.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        // Resource id 0 removes the background, which drops the rounded fill of a selected tab.
        tab.setBackgroundResource(0);
    }

    /**
     * Used for the first load, for retry and for a refetch on resume. It hides both the content
     * and the error layout so that only the progress view shows while waiting.
     */
    private void getRulesInfo() {
        progressBar.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        new RewardsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object resultObj) {
                if (isActive) {
                    ResponseApp result = (ResponseApp) resultObj;
                    if (!CollectionUtils.isEmpty(result.getResult())) {
                        // Only the first element of the result list is used, cast to RulesVO. It
                        // carries both the rules and the points data.
                        setUiData((RulesVO) result.getResult().get(0));
                    } else {
                        progressBar.setVisibility(View.GONE);
                        containerLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText("Error ");
                    }
                } else {
                    fetchDropped = true;
                }
            }

            @Override
            public void onFetchError(String err) {
                if (isActive) {
                    progressBar.setVisibility(View.GONE);
                    containerLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMsgTxtView.setText(err);
                } else {
                    fetchDropped = true;
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RewardsRestApiTask.REQUEST_TO_RULES_AND_POINTS );
    }

    /**
     * Keeps the result in the field so that setTab can count the point groups later. A null result
     * shows the rule_not_available message with the retry button.
     */
    private void setUiData(RulesVO result) {
        if (result != null) {
            this.result = result;

            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);

            // Each rule string is shown in the disclaimerText view of one list item.
            adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.terms_and_condition_list_item, R.id.disclaimerText, result.getRules());
            rulesRecycler.setAdapter(adapter);

            pointCalculation.setAdapter(new PointsCalculationAdapter(getApplicationContext(), result.getPointsCalculation()));

            // Reapplies the current tab after the adapters are replaced, so visibility and group
            // expansion match the new data.
            setTab(currentSelectedTab);
        } else {
            progressBar.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.rule_not_available));
            retryBtn.setVisibility(View.VISIBLE);

        }
    }

    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        actionBar.setTitle(MyApp.getStringValue(R.string.rules_txt));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, callbacks record fetchDropped instead of updating views.
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive =true;
        // Only a result that was dropped while paused triggers a new request. A fetch still in
        // flight is left to finish.
        if (fetchDropped) {
            fetchDropped = false;
            getRulesInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow's id; it is routed to onBackPressed so it behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
