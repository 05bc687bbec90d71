/*
 * Fetches match data on a background thread through a new MatchController: live lists, scorecards,
 * squads, partnerships, performers, leaderboards, match and series lists, commentary and club
 * data. params[0] chooses the request and later indexes carry its inputs. Request types are
 * matched against one string resource, fixed uppercase literals or Constants values. The
 * ResponseMatch goes either to an OnDataCallBackMatch, together with the ViewHolder and position
 * given at construction, or to a plain OnDataCallback. Which one is used is decided by whether
 * viewHolder is set.
 */
package com.zalrevo.kriket.app.tasks;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.controllers.MatchController;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.newdomain.FriendsListVO;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.services.OnDataCallBackMatch;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.utils.CommonUtils;

public class MatchesRestApiTask extends AsyncTask<Object, Void, ResponseMatch> {

    private OnDataCallBackMatch dataCallbackListener;
    private OnDataCallback dataCallback;
    private RecyclerView.ViewHolder viewHolder;
    /**
     * Stays 0 unless set by the ViewHolder constructor; it is passed back with the holder so the
     * receiver knows which row asked.
     */
    private int position = 0;

    public MatchesRestApiTask(OnDataCallBackMatch dataCALLBACK, RecyclerView.ViewHolder viewHolder, int position) {
        dataCallbackListener = dataCALLBACK;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    public MatchesRestApiTask(OnDataCallback dataCALLBACK) {
        dataCallback = dataCALLBACK;
    }

    @Override
    protected ResponseMatch doInBackground(Object... params) {

        CommonUtils.logStatus("size", params.toString());
        String methodType = (String) params[0];

        MatchController matchController = new MatchController();
        ResponseMatch responseMatch = null;

        if (methodType.equals(MyApp.getStringValue(R.string.matches_live))) {
            String matchRequestType = (String) params[1];
            responseMatch = matchController.matchesController(matchRequestType);

        } else if (methodType.equals("RESULTMATCH")) {
            Long matchId = (Long) params[1];
            String scorecardType = (String) params[2];
            responseMatch = matchController.inningsController(matchId, scorecardType);

        } else if (methodType.equals("FULLSCORECARD")) {
            Long matchId = (Long) params[1];
            responseMatch = matchController.fullScoreCardController(matchId);

        }else if (methodType.equals("BASESCORECARD")) {
            Long matchId = (Long) params[1];
            String scorecardType = (String) params[2];
            responseMatch = matchController.baseScoreCardController(matchId,scorecardType);

        } else if (methodType.equals("SQUAD")) {
            Long matchId = (Long) params[1];
            // SQUAD expects both ids as Long, while team ids in ClubsRestApiTask are Integer, so
            // an int argument here fails the cast.
            Long teamId = (Long) params[2];
            responseMatch = matchController.squadController(matchId, teamId);

        } else if (methodType.equals("CURRENTPARTNERSHIP")) {
            Long matchId = (Long) params[1];
            responseMatch = matchController.currentPartnerShipController(matchId);

        } else if (methodType.equals("MANOFTHEMATCH")) {
            Long matchId = (Long) params[1];
            Long playerTypeId = (Long) params[2];
            responseMatch = matchController.performerController(matchId, playerTypeId);

        } else if (methodType.equals("LEADERBOARD")) {
            // LEADERBOARD puts the FriendsListVO first, the Long match id second and a boxed
            // Boolean flag third, all passed straight to leaderBoardController.
            FriendsListVO friendsList = (FriendsListVO) params[1];
            Long matchId = (Long) params[2];
            Boolean isMatch = (Boolean) params[3];
            responseMatch = matchController.leaderBoardController(friendsList, matchId, isMatch);

        }else if (methodType.equals(Constants.SCORECARD)) {
            Long matchId = (Long) params[1];
            ScorecardRequest scorecardRequest = (ScorecardRequest)params[2];
            responseMatch = matchController.scoreCardController(matchId,scorecardRequest);

        }else if (methodType.equals(Constants.MATCH_LIST_COUNT)) {
            // MATCH_LIST_COUNT and SERIESLIST read nothing beyond params[0].
            responseMatch = matchController.matchListController();
        }
        else if (methodType.equals(Constants.MATCH_LIST)) {
            MatchCategory matchCategory = (MatchCategory) params[1];
            responseMatch = matchController.matchCategoryController(matchCategory);
        }
         else if (methodType.equals("SERIESLIST")) {
            responseMatch = matchController.seriesListController();
        }
        else if (methodType.equals(Constants.PYT_MATCHES)) {
            MatchCategory matchCategory = (MatchCategory) params[1];
            ScorecardRequest scorecardRequest =  (ScorecardRequest)params[2];
            responseMatch = matchController.pytMatchesController(matchCategory,scorecardRequest);
        } else if (methodType.equals(Constants.COMMENTARY)) {
            Long matchId = (Long) params[1];
            responseMatch = matchController.commentaryController(matchId);

        } else if (methodType.equals(Constants.CLUBS)) {
            // Constants.CLUBS is also a request key in ClubsRestApiTask; here it goes to
            // MatchController and comes back as a ResponseMatch, not a ResponseDTO.
            Long matchId = (Long) params[1];
            responseMatch = matchController.clubsController(matchId);
        }
        return responseMatch;
    }


    @Override
    protected void onPostExecute(ResponseMatch s) {
        super.onPostExecute(s);
        // Only return code "00" counts as success. A non-null viewHolder marks a task built with
        // the first constructor, so its listener also receives the holder and position.
        if (s.getReturnCode().equals("00")) {
            if (viewHolder != null)
                dataCallbackListener.OnFetchComplete(s, viewHolder, position);
            else
                dataCallback.OnFetchComplete(s);
        } else {
            if (viewHolder != null)
                dataCallbackListener.onFetchError(s.getReturnCode(), viewHolder, position);
            else
                dataCallback.onFetchError(s.getReturnCode());
        }
    }

}
