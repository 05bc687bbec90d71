/*
 * Lists live matches in a swipe-to-refresh RecyclerView and keeps the list current.
 * getLiveMatchesInfo starts MatchesRestApiTask for the live category. Its callback either fills
 * the list or shows an empty or error message through setErrorLayout. When the auto refresh
 * preference is on, every finished fetch calls refresh, which starts an AutoRefreshCountDown; when
 * that countdown finishes it fetches again in auto mode, so fetch and timer alternate while the
 * fragment is resumed. onStart fetches, onResume restarts an existing timer, and onPause and
 * onDetach cancel it.
 */
package com.zalrevo.kriket.app.matches.live;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.AutoRefreshCountDown;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class LiveMatchesFragment extends Fragment
		{

	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;

	private ViewGroup rootView;
	private ActionBar actionBar;
	private LinearLayout contentContainer;
    /**
     * Set in onAttach and passed to each new LiveMatchesRecyclerAdapter.
     */
    private FragmentActivity activityContext;
	/**
	 * The current countdown. It is null until the first refresh and is replaced with a new one
	 * each time refresh runs.
	 */
	private AutoRefreshCountDown autoRefresh;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private View progressBar, errorMsgLayout;
	private TextView progressTitle, errorMsgTxtView;
    private Button retryBtn;
    /**
     * Set when a fetch reports "SESSION EXPIRED"; from then on the retry button logs out instead
     * of fetching.
     */
    private boolean isSessionExpired = false;

	public LiveMatchesFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        PackageInfo pInfo=null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		// Sends one screen view each time the fragment is created, tagged with the app version, or
		// an empty string if the package lookup throws.
		Tracker t = ((MyApp) getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
	    t.setScreenName(MyApp.getStringValue(R.string.live_matches_screen));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_livematches, container, false);
		getArguments();
		mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
		progressBar = rootView.findViewById(R.id.progressBar);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView)errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button)errorMsgLayout.findViewById(R.id.retryBtn);
		progressTitle = (TextView) progressBar.findViewById(R.id.title);
		contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);

		mSwipeRefreshLayout.setColorSchemeResources(R.color.Bucket1, R.color.Bucket2, R.color.Bucket3);
		// A pull cancels any pending countdown before fetching, so no timer fetch is left pending
		// alongside this one; the fetch's callback schedules a new countdown if auto refresh is
		// on.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				if (autoRefresh != null) {
					autoRefresh.cancel();
				}
				getLiveMatchesInfo(false);
			}
		});

		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.liveRecycler);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(MyApp.getContext());
		mRecyclerView.setLayoutManager(mLayoutManager);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSessionExpired){
                    CommonUtils.logout();
                }else {
                    getLiveMatchesInfo(false);
                }
            }
        });

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Fetches each time the fragment starts, in manual mode, so the progress layout shows
		// first.
		getLiveMatchesInfo(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only restarts a timer that already exists. Before any fetch has finished nothing is
		// scheduled here; the fetch callback does that.
		if (autoRefresh != null && PreferenceServiceUtils.getAutoRefresh()) {
			refresh();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (autoRefresh != null) {
			autoRefresh.cancel();
		}

	}

	/**
	 * set layout default texts and color
	 */
	private void layoutSetting() {
        // Hides the error layout and the list and shows the progress view with the live-retrieval
        // text; only manual fetches come here.
        errorMsgLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
        progressTitle.setTextColor(MyApp.getColorValue(R.color.def_FontColor));
		progressTitle.setText(MyApp.getStringValue(R.string.match_retrieve_live));
	}
	
	/**
	 * Chooses the message from errorCode. The no-live-matches text is shown as it is, "01" maps to
	 * the no-matches text, "SESSION EXPIRED" also sets isSessionExpired and relabels retry as
	 * re-login, and any other code goes through CommonUtils.getErrorMsg. The retry button is made
	 * visible in every case.
	 */
	private void setErrorLayout(String errorCode){
        progressBar.setVisibility(View.INVISIBLE);
        errorMsgLayout.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.VISIBLE);
        if(errorCode.equals(MyApp.getStringValue(R.string.no_live_matches_available))) {
            errorMsgTxtView.setText(errorCode);
        }
        else if(errorCode.equals("01")) {
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
        }
        else if("SESSION EXPIRED".equals(errorCode)) {
            isSessionExpired = true;
            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
        }else{
            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
        }
	}

    /**
     * Fetches the live matches and shows them, or an error message.
     *
     * @param isAutoRefresh true when called by the auto refresh timer, which keeps the current layout
     */
	private void getLiveMatchesInfo(final boolean isAutoRefresh) {
		// Manual fetches switch to the progress layout; auto fetches leave the current list on
		// screen until the result arrives.
		if(!isAutoRefresh) {
			layoutSetting();
		}
		new MatchesRestApiTask(new OnDataCallback() {

			@Override
			public void OnFetchComplete(Object result) {
				// Results that arrive after the fragment has left its activity are ignored,
				// including the rescheduling below, so a detached fragment starts no new timer.
				if (LiveMatchesFragment.this.isAdded()) {
					ResponseMatch res = (ResponseMatch) result;
					// Spring's isEmpty treats null as empty. An empty result shows the
					// no-live-matches text with no retry button: setErrorLayout runs only for
					// manual fetches, and the lines after it override the retry visibility it
					// sets.
					if (CollectionUtils.isEmpty(res.getListOfObject())) {
                        mRecyclerView.setVisibility(View.GONE);
						if(!isAutoRefresh) {
							setErrorLayout(MyApp.getStringValue(R.string.no_live_matches_available));
						}
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_live_matches_available));
                        retryBtn.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
					} else {
						// A non-empty result gets a new adapter and brings back the swipe layout,
						// which an earlier manual error may have hidden.
						mAdapter = new LiveMatchesRecyclerAdapter(activityContext, (List) res.getListOfObject());
                        mRecyclerView.setAdapter(mAdapter);
                        errorMsgLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.INVISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setRefreshing(false);
					}

					// Rescheduling after each success and each error is what keeps auto refresh
					// running.
					if (PreferenceServiceUtils.getAutoRefresh()) {
						refresh();
					}
				}
			}

			@Override
			public void onFetchError(String errCode) {
				if (LiveMatchesFragment.this.isAdded()) {
					progressBar.setVisibility(View.INVISIBLE);
					mSwipeRefreshLayout.setRefreshing(false);
					// On an auto fetch error the list already on screen stays; only manual fetches
					// swap in the error layout.
					if(!isAutoRefresh) {
						mSwipeRefreshLayout.setVisibility(View.GONE);
						setErrorLayout(errCode);
					}
					if (PreferenceServiceUtils.getAutoRefresh()) {
						refresh();
					}
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.MATCH_LIST, MatchCategory.LIVE);
	}

	/**
	 * refresh method has scheduled the refresh time in live matches home screen
	 */
	private void refresh() {
		int refreshSeconds;
		// Uses the user's chosen interval once the auto refresh screen has been visited, otherwise
		// Constants.AUTOREFRESHSECONDS.
		if (PreferenceServiceUtils.isVisitedAutoRefreshScreen()) {
			refreshSeconds = PreferenceServiceUtils.getAutoRefreshTime();
		} else {
			refreshSeconds = Constants.AUTOREFRESHSECONDS;
		}
		// Cancelling first means an older countdown is never left running. The isResumed check
		// stops a result that arrives while paused from scheduling a new one.
		if (autoRefresh != null) {
			autoRefresh.cancel();
		}
		if (!isResumed()) {
			return;
		}
		// The countdown runs for refreshSeconds converted to milliseconds, with one-second ticks;
		// for example, 30 seconds gives 30000 ms. onFinish fetches in auto mode, and that fetch's
		// callback calls refresh again.
		autoRefresh = new AutoRefreshCountDown(new AutoRefreshCallBack() {
			@Override
			public void onFinish() {
				autoRefresh.cancel();
				getLiveMatchesInfo(true);
			}
		}, refreshSeconds * 1000, 1 * 1000);
		autoRefresh.start();
	}

	@Override
	public void onDetach() {
		// Cancelling here stops a pending countdown from starting a fetch after the fragment has
		// left its activity.
		if (autoRefresh != null) {
			autoRefresh.cancel();
		}
		super.onDetach();
	}


    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity; otherwise this cast throws ClassCastException.
        activityContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }
}
