/*
 * Shows the user's reward claim history. onCreate reports a screen view, wires the views and
 * starts the first fetch. retrieveClaimHistoryInfo runs a RewardsRestApiTask on the thread-pool
 * executor, and its callback fills either the RecyclerView or the error panel. Three panels share
 * the screen (the list container, the progress bar and the error layout), and each fetch phase
 * sets which of them is shown. The isActive flag is cleared in onStop and set in onRestart, so
 * callbacks that arrive while stopped change nothing, and onRestart refetches when the progress
 * bar shows that such a reply was dropped.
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
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.newdomain.RewardClaimHistoryVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.RewardsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * Display details of the rewards claimed by User
 */
public class ClaimHistoryActivity extends ActionBarActivity {

	private ActionBar actionBar;
	
	private RecyclerView historyRecycler;
	private View progressBar;
	private View errorMsgLayout;
	private TextView errorMsgTxtView;
	private Button retryBtn;
	private RelativeLayout content_container;

	private List<RewardClaimHistoryVO> rewardClaimHistoryVOList;
	private TextView disclaimerText;
	
	/**
	 * False between onStop and onRestart; both fetch callbacks check it before touching any view.
	 */
	private boolean isActive = true;
	/**
	 * Set when a fetch fails with the session-expired code. Nothing here clears it, so from then
	 * on the retry button logs out instead of refetching.
	 */
	private boolean isSessionExpired = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		restoreActionBar();
		setContentView(R.layout.history_layout);

		// Get tracker.
		PackageInfo pInfo = null;
		// Used only for the version name sent with the screen view; if the lookup fails, the
		// version is sent as an empty string.
		try {
			pInfo = MyApp.getContext()
					.getPackageManager()
					.getPackageInfo(
							MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Tracker t = ((MyApp) getApplication())
				.getTracker(MyApp.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName(MyApp.getStringValue(R.string.claim_history));

		t.setAppVersion(pInfo != null ? pInfo.versionName : "");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());


		content_container = (RelativeLayout) findViewById(R.id.content_container);

		historyRecycler = (RecyclerView)this.findViewById(R.id.historyRecycler);
		historyRecycler.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));

		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		// The disclaimer string carries an xxx placeholder that is replaced by a second resource
		// string.
		disclaimerText.setText(MyApp.getStringValue(R.string.history_disclaimer_txt).replace("xxx",MyApp.getStringValue(R.string.claim_disclaimer_rep_txt)));

		progressBar = this.findViewById(R.id.progressBar);

		errorMsgLayout = this.findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isSessionExpired){
					CommonUtils.logout();
				}else{
					retrieveClaimHistoryInfo();
				}
			}
		});

		// Request to get the claim history list from server
		retrieveClaimHistoryInfo();


		setTitle(MyApp.getStringValue(R.string.activity_claim_history));

	}

	/**
	 * Hides the list and the error panel and shows the progress bar before the request starts. The
	 * progress bar stays visible until a callback runs while the activity is active, which is the
	 * state onRestart tests.
	 */
	private void retrieveClaimHistoryInfo() {

		content_container.setVisibility(View.GONE);
		// UI items disabling for claim list display
		progressBar.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);

		new RewardsRestApiTask(new OnDataCallback() {

			@Override
			public void onFetchError(String errCode) {

				// Results that arrive after onStop are dropped, which leaves the progress bar
				// showing.
				if(isActive) {

					content_container.setVisibility(View.GONE);

					errorMsgLayout.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);


					// Made visible again because an earlier empty result may have hidden it.
					retryBtn.setVisibility(View.VISIBLE);

					// Codes are compared exactly. The session-expired text switches the button to
					// re-login, code 01 shows the no-history message, and any other code is shown
					// to the user as received.
					if(errCode.equals("SESSION EXPIRED")) {
						isSessionExpired = true;
						retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
						errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
					} else  if(errCode.equals("01")){
						errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_claim_history_available_error));
					} else {
						errorMsgTxtView.setText(errCode);
					}
				}

			}

			@Override
			public void OnFetchComplete(Object result) {

				if(isActive) {
					progressBar.setVisibility(View.GONE);

					ResponseApp response = (ResponseApp) result;

					// Cast without checks, so the result must be a ResponseApp whose result is a
					// list of RewardClaimHistoryVO.
					rewardClaimHistoryVOList = (List<RewardClaimHistoryVO>) response.getResult();
					// A null or empty list is not treated as an error: the else branch shows the
					// no-history message with the retry button hidden.
					if (CollectionUtils.isEmpty(rewardClaimHistoryVOList) == false) {


						content_container.setVisibility(View.VISIBLE);
						errorMsgLayout.setVisibility(View.GONE);

						// Attach UI with the Rewards History List
						historyRecycler.setAdapter(new ClaimHistoryAdapter(getApplicationContext(), ClaimHistoryActivity.this, rewardClaimHistoryVOList));

						CommonUtils.logStatus("rewards", rewardClaimHistoryVOList.toString());
					} else {

						content_container.setVisibility(View.GONE);

						// Display info message if Claim history list is empty
						errorMsgLayout.setVisibility(View.VISIBLE);
						retryBtn.setVisibility(View.GONE);
						errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_claim_history_available_error));
					}
				}

			}

		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RewardsRestApiTask.REQUEST_TO_CLAIM_HISTORY_LIST);
	}

	public void restoreActionBar() {

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Set before the check below so that a refetch started here is allowed to update the
		// views.
		isActive = true;
		// A reply dropped while stopped leaves the progress bar up, so the list is fetched again.
		if (progressBar.getVisibility() == View.VISIBLE) {
			retrieveClaimHistoryInfo();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// From here on, fetch callbacks leave the views untouched.
		isActive = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home is handled as back, and the call then still falls through to the superclass.
		switch (item.getItemId()) {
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
