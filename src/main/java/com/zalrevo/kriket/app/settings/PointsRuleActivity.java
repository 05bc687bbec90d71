/*
 * Shows point-calculation rules fetched as JSON from the static-info endpoint, as up to three tabs
 * that each hold an expandable list. getRulesInfo runs a ClubsRestApiTask and parses the response
 * into pointsMap. setUiData names the tabs from the map's keys, and setAdapter shows the groups
 * for the chosen tab. The progress bar, content container and error layout are switched so that
 * one of them is visible at a time. isActive and isResultDropped together make a result that
 * arrives while the activity is paused trigger a fresh fetch on resume instead of updating the UI.
 */
package com.zalrevo.kriket.app.settings;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.CollectionUtils;

public class PointsRuleActivity extends ActionBarActivity {

    private ActionBar actionBar;

    private ListView rulesRecycler;

    private ExpandableListView pointCalculation;

    private TextView firstTab, secondTab, lastTab;

    private LinearLayout tabLayout;

    private View progressBar;

    /**
     * Maps tab title to that tab's groups, each group name mapping to its list of rule lines; it
     * is shared by the fetch callback, setUiData and every tab click.
     */
    private Map<String, Map<String, List<String>>> pointsMap;

    private RelativeLayout containerLayout;

    private ExpandableListAdapter adapter;

    /**
     * False between onPause and onResume. Fetch results that arrive in that window are ignored and
     * the fetch is repeated on resume.
     */
    private boolean isActive;

    /**
     * Set by either fetch callback when it runs while paused; onResume clears it and fetches
     * again.
     */
    private boolean isResultDropped;

    private View errorLayout;

    private TextView errorMsgTxtView;

    private Button retryBtn;

    private ImageView secondTabBorder, lastTabBoarder;

    private int currentSelectedTab = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics screen name is the same string that the action bar title uses.
        MyApp.sendScreenInfoToAnalytics(MyApp.getStringValue(R.string.point_Calculation_txt), this);
        setContentView(R.layout.activity_points_rule_layout);
        restoreActionBar();
        containerLayout = (RelativeLayout) findViewById(R.id.containerLayout);
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        firstTab = (TextView) findViewById(R.id.firstTab);
        secondTab = (TextView) findViewById(R.id.secondTab);
        lastTab = (TextView) findViewById(R.id.lastTab);
        secondTabBorder = (ImageView) findViewById(R.id.secondTabBorder);
        lastTabBoarder = (ImageView) findViewById(R.id.lastTabBorder);
        rulesRecycler = (ListView) findViewById(R.id.rulesRecycler);
        pointCalculation = (ExpandableListView) findViewById(R.id.pointCalculation);
        progressBar = findViewById(R.id.progressBar);
        errorLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorLayout.findViewById(R.id.retryBtn);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the full fetch, including resetting the layouts to the loading
                // state.
                getRulesInfo();
            }
        });
        // Set before the first fetch so a result that arrives before onResume is still shown.
        isActive = true;
        getRulesInfo();
        firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab click restyles all three tabs and swaps in a new adapter for the tapped
                // tab's key; this assumes pointsMap has been loaded.
                setFirstTabSelected(firstTab);
                setUnselectedTab(secondTab);
                setUnselectedTab(lastTab);
                setAdapter(firstTab.getText().toString());
            }
        });

        secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only two tabs the second one is the rightmost
                if (!CollectionUtils.isEmpty(pointsMap) && pointsMap.size() > 2) {
                    setMiddleTabSelected(secondTab);
                } else {
                    setLastTabSelected(secondTab);
                }

                // Clears the other two tabs' highlight, whichever style the second tab took.
                setUnselectedTab(firstTab);
                setUnselectedTab(lastTab);
                setAdapter(secondTab.getText().toString());
            }
        });

        lastTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLastTabSelected(lastTab);
                setUnselectedTab(firstTab);
                setUnselectedTab(secondTab);
                setAdapter(lastTab.getText().toString());
            }
        });
    }

    private void setFirstTabSelected(TextView view) {
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
    }

    private void setLastTabSelected(TextView view) {
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
    }

    private void setMiddleTabSelected(TextView view) {
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.middle_rectangle_fill);
    }

    /**
     * Resetting the background to 0 removes the rounded fill, leaving the text in the theme's
     * blue.
     */
    private void setUnselectedTab(TextView view) {
        view.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        view.setBackgroundResource(0);
    }

    /**
     * Shows only the progress bar while the request runs; the callbacks later switch to the
     * content or the error layout.
     */
    private void getRulesInfo() {
        progressBar.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                if (isActive) {
                    ResponseDTO response = (ResponseDTO) result;
                    try {
                        // A parse failure is swallowed here. pointsMap then keeps its earlier
                        // value, which is null on the first load and so leads to the error branch
                        // below.
                        pointsMap = ObjectMapperHelper.objectMapper.readValue((String) response.getData(), new TypeReference<Map<String, Map<String, List<String>>>>() {
                        });
                    } catch (IOException e) {

                    }
                    // An empty or missing map shows the error layout with fixed text instead of
                    // tabs.
                    if (!CollectionUtils.isEmpty(pointsMap)) {
                        progressBar.setVisibility(View.GONE);
                        containerLayout.setVisibility(View.VISIBLE);
                        setUiData();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        containerLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText("Error ");
                    }
                } else {
                    // The response is discarded, not kept; onResume will fetch it again.
                    isResultDropped = true;
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (isActive) {
                    progressBar.setVisibility(View.GONE);
                    containerLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    // The error code from the task is shown as the message, so Retry can be
                    // offered next to it.
                    errorMsgTxtView.setText(errCode);
                } else {
                    isResultDropped = true;
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.STATIC_INFO, "/rules/points_calculation.json");
    }

    private void setUiData() {
        int size = 0;
        if (!CollectionUtils.isEmpty(pointsMap)) {
            size = pointsMap.size();
        }
        // With one or two keys the third tab is hidden; for example, keys "T20" and "ODI" fill the
        // first two tabs only.
        lastTab.setVisibility(size <= 2 ? View.GONE : View.VISIBLE);
        Set<String> keySet = pointsMap.keySet();
        int index = 1;
        // Keys fill the tabs in the key set's iteration order, and any key after the third is
        // never shown.
        for (String key : keySet) {
            switch (index) {
            case 1:
                firstTab.setText(key);
                break;
            case 2:
                secondTab.setText(key);
                break;
            case 3:
                lastTab.setText(key);
                break;
            default:
                break;
            }
            index++;
        }

        // Opens on the first tab's content, but the tab highlight is not changed here.
        setAdapter(firstTab.getText().toString());

    }

    private void setAdapter(String key) {
        // The adapter gets only the inner map for the chosen tab; a new adapter is built on every
        // switch.
        adapter = new PointsCalculationAdapter(getApplicationContext(), pointsMap.get(key));
        pointCalculation.setAdapter(adapter);
        // Expands every group so all rules are visible without tapping.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            pointCalculation.expandGroup(i);
        }
    }

    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        // Shows the up arrow, which onOptionsItemSelected handles as back navigation.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(MyApp.getStringValue(R.string.point_Calculation_txt));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Repeats a fetch whose result was dropped while paused, so the screen never stays on the
        // loading view.
        if (isResultDropped) {
            isResultDropped = false;
            getRulesInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The toolbar's up arrow behaves the same as the back button.
        case android.R.id.home:
            onBackPressed();
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
