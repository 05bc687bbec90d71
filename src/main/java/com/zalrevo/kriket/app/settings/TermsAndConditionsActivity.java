/*
 * Shows one list of strings fetched from the server: either rules or terms and conditions, chosen
 * by a boolean extra under KEY_IS_RULES. onCreate reads that flag before restoreActionBar and the
 * first fetch, because both the title and the request type depend on it. getRulesOrTermsInfo runs
 * a RewardsRestApiTask and hands the whole result list to setUiData. On failure it shows the error
 * layout, whose retry button repeats the request. isActive and isResultDropped let onPause and
 * onResume discard a callback that arrives while paused, then refetch on resume.
 */
package com.zalrevo.kriket.app.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.RewardsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class TermsAndConditionsActivity extends ActionBarActivity {
    /**
     * Intent extra key. true selects the rules request and title. false, or a missing key
     * (Bundle.getBoolean then returns false), selects terms and conditions.
     */
    public static final String KEY_IS_RULES = "Rules";
    private ListView rulesList;
    private View progressBar;
    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;
    private ArrayAdapter<String> adapter;
    private TextView progressTitle;
    private ActionBar actionBar;

    private boolean isRulesType;
    private boolean isActive;
    /**
     * Set when a callback is discarded while paused. onResume clears it and fetches again once.
     */
    private boolean isResultDropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsandconditions_layout);

        rulesList = (ListView) findViewById(R.id.rulesRecycler);
        progressBar =  findViewById(R.id.progressBar);
        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        progressTitle = (TextView) progressBar.findViewById(R.id.title);
        isActive = true;

        if(getIntent() != null) {
            // Must be read before restoreActionBar and getRulesOrTermsInfo, since both branch on
            // isRulesType.
            isRulesType = (getIntent().getExtras().getBoolean(KEY_IS_RULES));
            CommonUtils.logStatus(" intent ::"+ isRulesType);
        }

        restoreActionBar();

        // The first request starts here. The retry listener below repeats exactly this call.
        getRulesOrTermsInfo();

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRulesOrTermsInfo();
            }
        });
    }

    private void getRulesOrTermsInfo() {
        progressBar.setVisibility(View.VISIBLE);
        rulesList.setVisibility(View.GONE);
        errorMsgLayout.setVisibility(View.GONE);

        new RewardsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                if (isActive) {
                    ResponseApp res = (ResponseApp) result;
                    if (!CollectionUtils.isEmpty(res.getResult())) {
                        // The whole result list is treated as the strings to show. The
                        // rules-and-points screen instead unpacks only the first element.
                        setUiData((List<String>) res.getResult());
                    } else {
                        progressBar.setVisibility(View.GONE);
                        rulesList.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText("Error ");
                    }
                } else {
                    // A successful but unused result is also discarded; onResume requests it
                    // again.
                    isResultDropped = true;
                }
            }

            @Override
            public void onFetchError(String err) {
                if (isActive) {
                    progressBar.setVisibility(View.GONE);
                    rulesList.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    errorMsgTxtView.setText(err);
                } else {
                    isResultDropped = true;
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, isRulesType ? RewardsRestApiTask.REQUEST_TO_RULES : RewardsRestApiTask.REQUEST_TO_TERMS_AND_CONDITIONS );
    }

    private void setUiData(List<String> termsAndConditionList) {
        // An empty or null list falls to the error layout with rule_not_available and a visible
        // retry button, rather than showing an empty list.
        if (!CollectionUtils.isEmpty(termsAndConditionList)) {
            errorMsgLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            rulesList.setVisibility(View.VISIBLE);
            // Each string is shown in the disclaimerText view of one list item.
            adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.terms_and_condition_list_item, R.id.disclaimerText, termsAndConditionList);
            rulesList.setAdapter(adapter);
        } else {
            progressBar.setVisibility(View.GONE);
            rulesList.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.rule_not_available));
            retryBtn.setVisibility(View.VISIBLE);
        }
    }

    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The title follows the same flag as the request, so the heading always matches the
        // content type.
        actionBar.setTitle(MyApp.getStringValue(isRulesType ? R.string.rules_txt : R.string.terms_and_conditions));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive =true;
        // Only a result dropped while paused triggers a new request; otherwise resuming keeps what
        // is shown.
        if (isResultDropped) {
            isResultDropped = false;
            getRulesOrTermsInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow from the action bar is sent to onBackPressed, closing the screen like
            // the back key.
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
