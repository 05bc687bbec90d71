/*
 * Lists the user's transactions in a vertical RecyclerView. onCreate sends an analytics screen
 * view, wires the views and starts the first background fetch. The callback converts the response
 * data into TransactionVO items and either installs a TransactionHistoryRecyclerAdapter or shows
 * the error layout with a message picked from the error code. isActive, cleared in onStop and set
 * again in onRestart, decides whether a callback may touch the views. The visible progress bar is
 * what tells onRestart that a load never reached the screen.
 */
package com.zalrevo.kriket.app.redeem;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.TransactionRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class TransactionHistoryActivity extends ActionBarActivity {
    private ActionBar actionBar;
    private RecyclerView historyRecycler;
    private TextView errorMsgTxtView,disclaimerText;
    private View errorMsgLayout, progressBar;
    private List<TransactionVO> transactionHistoryVOList;
    private Button retryBtn;
    private boolean isActive = true;
    private RelativeLayout content_container;
    private boolean isSessionExpired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreActionBar();
        setContentView(R.layout.history_layout);

        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.transaction_history));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        content_container = (RelativeLayout) findViewById(R.id.content_container);


        historyRecycler = (RecyclerView) findViewById(R.id.historyRecycler);
        historyRecycler.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));

        disclaimerText = (TextView) findViewById(R.id.disclaimerText);
        disclaimerText.setText(MyApp.getStringValue(R.string.transaction_history_disclaimer_txt));

        progressBar = findViewById(R.id.progressBar);
        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);

        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSessionExpired is set only by the error callback. After a session error, the
                // same button that retried now logs the user out.
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    retrieveTransactionHistoryInfo();
                }
            }
        });

        retrieveTransactionHistoryInfo();
        setTitle(MyApp.getStringValue(R.string.activity_history));
    }

    private void retrieveTransactionHistoryInfo() {
        // Resets to the loading state first. A retry tap or onRestart therefore also clears any
        // earlier error text from view.
        content_container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorMsgLayout.setVisibility(View.GONE);
        final OnDataCallback onDataCallback = new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // isActive becomes false in onStop and true again in onRestart, which fetches again
                // if loading was interrupted. Results that arrive while stopped are ignored.
                if (isActive) {
                    progressBar.setVisibility(View.GONE);
                    ResponseDTO responseDTO = (ResponseDTO) result;
                    transactionHistoryVOList = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(),
                            new TypeReference<List<TransactionVO>>() {
                            });
                    // An empty or missing list is not treated as a failure, so the retry button is
                    // hidden and the no-history message is shown.
                    if (!CollectionUtils.isEmpty(transactionHistoryVOList)) {
                        content_container.setVisibility(View.VISIBLE);
                        errorMsgLayout.setVisibility(View.GONE);
                        historyRecycler.setAdapter(new TransactionHistoryRecyclerAdapter(getApplicationContext(),
                                TransactionHistoryActivity.this, transactionHistoryVOList));
                    } else {
                        content_container.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        retryBtn.setVisibility(View.GONE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_credit_history_available_error));
                    }
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (isActive) {
                    content_container.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // The retry button is made visible again here because an earlier empty result
                    // may have hidden it.
                    retryBtn.setVisibility(View.VISIBLE);
                    // "SESSION EXPIRED" switches the button to re-login, "01" is shown as an empty
                    // history, and any other code is shown as its raw text.
                    if(errCode.equals("SESSION EXPIRED")) {
                        isSessionExpired = true;
                        retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                    } else if(errCode.equals("01")) {
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_credit_history_available_error));
                    } else {
                        errorMsgTxtView.setText(errCode);
                    }
                }
            }
        };

        new TransactionRestApiTask(onDataCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                TransactionRestApiTask.REQUEST_TO_TRANSACTION_HISTORY_LIST);
    }

    /**
     * Turns on the up arrow, and onOptionsItemSelected handles its android.R.id.home tap.
     */
    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isActive = true;
        // The progress bar is still visible only when no callback has handled the result, because
        // both callback branches hide it. This check therefore restarts exactly the loads whose
        // results were ignored while the activity was stopped.
        if (progressBar.getVisibility() == View.VISIBLE) {
            retrieveTransactionHistoryInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key, so it closes this screen and returns to
                // whatever started it.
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
