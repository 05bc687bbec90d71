/*
 * Shows completed matches. Each view creation resets the screen to a progress message and starts a
 * MatchesRestApiTask for the match list in the COMPLETED category. Its callback then shows either
 * the list through RMRecyclerAdapter, a no-matches message, or an error with a retry button. After
 * a session-expired error, that button logs out instead of fetching again. onCreate sends an
 * analytics screen view tagged with the app version, and onAttach keeps the hosting activity to
 * hand to the adapter.
 */
package com.zalrevo.kriket.app.matches.results;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * Matches representing a list of Items.
 * <p/>
 */
public class RMatchesFragment extends Fragment {
        private ViewGroup rootView;
        private RecyclerView mRecyclerView;
        private RecyclerView.Adapter mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;
        private View progressBar;
        private TextView progressTitle;
        private View errorMsgLayout;
        private Button retryBtn;
        private TextView errorMsgTxtView;
        /**
         * Set in onAttach, which the fragment lifecycle runs before onCreate and onCreateView, so
         * it is set by the time a fetch result builds the adapter.
         */
        private FragmentActivity activityContext;
        /**
         * Set only by a session-expired error and never reset, so from then on the retry button
         * logs out.
         */
        private boolean isSessionExpired = false;

        // ** Analytics
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // If the package lookup fails, pInfo stays null and an empty app version is reported.
            PackageInfo pInfo = null;
            try {
                pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}

        Tracker mTracker = ((MyApp)getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(MyApp.getStringValue(R.string.recent_matches_screen));
        mTracker.setAppVersion((pInfo != null) ? pInfo.versionName : "");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  (ViewGroup)inflater.inflate(R.layout.fragment_results, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressTitle= (TextView) progressBar.findViewById(R.id.title);
        progressTitle.setTextColor(MyApp.getColorValue(R.color.def_FontColor));
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.resultRecycler);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(MyApp.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);


        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button serves both purposes; the session flag decides between logging
                // out and fetching again.
                if (isSessionExpired) {
                    CommonUtils.logout();
                }else {
                    getResultMatchesInfo();
                }
            }
        });
        getResultMatchesInfo();

        return rootView;
    }

    private void getResultMatchesInfo() {
        // Each call first hides the list and any earlier error, so a retry always starts from the
        // progress state.
        errorMsgLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressTitle.setText( getResources().getString(R.string.match_retrieve_past));
        MatchesRestApiTask task = new MatchesRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object data) {
                // The task finishes on its own schedule. Skipping the update once the fragment is
                // no longer added avoids touching resources and views of a detached fragment.
                if(isAdded()) {
                    ResponseMatch responseMatch = (ResponseMatch) data;
                    // An empty result is handled here rather than as an error: it shows the
                    // no-past-matches text and hides the retry button.
                    if (CollectionUtils.isEmpty(responseMatch.getListOfObject())) {
                        progressBar.setVisibility(View.INVISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_past_matches));
                        retryBtn.setVisibility(View.GONE);
                    } else {
                        // specify an adapter
                        mAdapter = new RMRecyclerAdapter((List) responseMatch.getListOfObject(), activityContext);
                        mRecyclerView.setAdapter(mAdapter);
                        progressBar.setVisibility(View.INVISIBLE);
                        errorMsgLayout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFetchError(String errCode) {
                progressBar.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                errorMsgLayout.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.INVISIBLE);
                errorMsgLayout.setVisibility(View.VISIBLE);
                // "01" means no matches. "SESSION EXPIRED" switches the retry button into a
                // re-login button. Any other code is turned into text by CommonUtils.getErrorMsg.
                if(errCode.equals("01")){
                    errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                }else if(errCode.equals("SESSION EXPIRED")){
                    isSessionExpired = true;
                    retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                    errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                }else {
                    errorMsgTxtView.setText(CommonUtils.getErrorMsg(errCode));
                }
            }
        });
        // THREAD_POOL_EXECUTOR lets this fetch run in parallel instead of waiting behind other
        // AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.MATCH_LIST, MatchCategory.COMPLETED);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        activityContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }
}
