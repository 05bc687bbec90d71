/*
 * Runs one club or team request on a background thread through a new ClubsController, chosen by
 * the Constants value in params[0], and routes the ResponseDTO to one of three callback kinds.
 * Each constructor fills one listener and the context that listener gets back: a plain
 * OnDataCallback alone; an expandable-list callback with a View and parent and child positions; or
 * a RecyclerView callback with a ViewHolder and group position. onPostExecute picks the listener
 * by null checks in a fixed order. It then calls that listener's success or error method according
 * to isSuccess.
 */
package com.zalrevo.kriket.app.tasks;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.controllers.ClubsController;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.services.OnDataCallBackMatch;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.services.OnDataCallbackRecyclerView;

public class ClubsRestApiTask extends AsyncTask<Object, Void, ResponseDTO> {

    private OnDataCallback dataCallbackListener;
    private OnDataCallBackMatch dataCallbackRecyclerListener;
    private OnDataCallbackRecyclerView dataCallbackExpandleListener;
    /**
     * view, viewHolder and the positions are not used for the request itself; they are handed back
     * unchanged to the listener so the receiver can tell which row started the call.
     */
    private View view;
    private RecyclerView.ViewHolder viewHolder;
    /**
     * parentPosition is shared: the expandable-list constructor stores the parent index here and
     * the RecyclerView constructor stores its group position here, leaving childPosition null.
     */
    private Integer childPosition, parentPosition;

    public ClubsRestApiTask(OnDataCallback dataCALLBACK) {
        dataCallbackListener = dataCALLBACK;
    }

    public ClubsRestApiTask(OnDataCallbackRecyclerView dataCALLBACK, View view, Integer parentPosition, Integer childPosition) {
        dataCallbackExpandleListener = dataCALLBACK;
        this.view = view;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
    }


    /**
     * groupPosition is autoboxed into parentPosition, so the RecyclerView listener always receives
     * a non-null position.
     */
    public ClubsRestApiTask(OnDataCallBackMatch dataCALLBACK, RecyclerView.ViewHolder viewHolder, int groupPosition) {
        dataCallbackRecyclerListener = dataCALLBACK;
        this.parentPosition = groupPosition;
        this.viewHolder = viewHolder;

    }

    @Override
    protected ResponseDTO doInBackground(Object... params) {
        ClubsController clubsController = new ClubsController();
        ResponseDTO responseDTO = null;

        String methodType = (String) params[0];
        if (Constants.CLUBS.equals(methodType)) {
            // Match ids must be passed as Long objects; an int argument autoboxes to Integer and
            // fails this cast with ClassCastException.
            Long matchId = (Long) params[1];
            responseDTO = clubsController.getTeamsByMatchId(matchId);
        } else if (Constants.CLUBS_CREATE.equals(methodType)) {
            Long matchId = (Long) params[1];
            ClubVO club = (ClubVO) params[2];
            responseDTO = clubsController.createClub(matchId, club);
        } else if (Constants.CLUBS_JOIN.equals(methodType)) {
            Long matchId = (Long) params[1];
            String clubRefId = (String) params[2];
            String poolRefId = (String) params[3];
            String userRefId = (String) params[4];
            // CLUBS_JOIN needs six arguments, with teamId at params[5] as a boxed Integer while
            // matchId stays a Long.
            Integer teamId = (Integer) params[5];
            responseDTO = clubsController.joinClub(matchId, clubRefId, poolRefId, userRefId, teamId);
        } else if (Constants.CLUB_CHANGE_TEAM.equals(methodType)) {
            Long matchId = (Long) params[1];
            Integer sourceTeamId = (Integer) params[2];
            Integer targetTeamId = (Integer) params[3];
            String clubCode = (String) params[4];
            responseDTO = clubsController.changeClubTeam(matchId, sourceTeamId, targetTeamId, clubCode);
        } else if (Constants.CLUB_RANK.equals(methodType)) {
            Long matchId = (Long) params[1];
            Integer teamId = (Integer) params[2];
            String clubCode = (String) params[3];
            responseDTO = clubsController.getClubTeamRank(matchId, teamId, clubCode);
        } else if (Constants.PUBLIC_CLUB.equals(methodType)) {
            Long mid = (Long) params[1];
            responseDTO = clubsController.getPublicClubs(mid);
        } else if (Constants.TEAM_DELETE.equals(methodType)) {
            Long matchId = (Long) params[1];
            Integer teamId = (Integer) params[2];
            responseDTO = clubsController.deleteTeamById(matchId, teamId);
        } else if (Constants.CLUB_MEMBERS.equals(methodType)) {
            Long mid = (Long) params[1];
            // params[2] is the club ref id, a String here. In CLUB_CHANGE_TEAM, CLUB_RANK and
            // CLONE_TEAM params[2] is an Integer team id.
            String clubRefId = (String) params[2];
            String poolRefId = (String) params[3];
            responseDTO = clubsController.getClubMembers(mid, clubRefId, poolRefId);
        } else if (Constants.PICK_MY_TEAM.equals(methodType)) {
            Long mid = (Long) params[1];
            String userRefId = (String) params[2];
            // PICK_MY_TEAM reads the String user ref at params[2] before the Integer team id at
            // params[3], the reverse of the order used by CLUB_RANK.
            Integer teamId = (Integer) params[3];
            responseDTO = clubsController.getPytTeam(mid, userRefId, teamId);
        } else if (Constants.PICK_FRIEND_TEAM.equals(methodType)) {
            Long mid = (Long) params[1];
            // params[2] and params[3] are skipped and the friend's club detail
            // ("clubRefId:poolRefId:sequenceNumber") is read from index 4, so callers must pass
            // at least five values.
            String clubDetail = (String) params[4];
            responseDTO = clubsController.getMemberTeam(mid, clubDetail);
        } else if (Constants.CLONE_TEAM.equals(methodType)) {
            Long mid = (Long) params[1];
            Integer sourceTeamId = (Integer) params[2];
            Integer newTeamId = (Integer) params[3];

            responseDTO = clubsController.cloneTeam(mid, sourceTeamId, newTeamId);
        } else if (Constants.STATIC_INFO.equals(methodType)) {
            String infoType = (String) params[1];
            responseDTO = clubsController.getStaticInfo(infoType);
        } else if (Constants.MATCH_DYNAMIC_HEADER.equals(methodType)) {
            Long matchId = (Long) params[1];
            responseDTO = clubsController.getMatchDynamicHeader(matchId);
        }
        return responseDTO;
    }

    @Override
    protected void onPostExecute(ResponseDTO s) {
        super.onPostExecute(s);

        // The expandable-list listener is checked first, then the plain callback; the RecyclerView
        // listener is used only when both are null, without its own check. The code therefore
        // relies on exactly one constructor's listener being set.
        if(s.isSuccess()) {
               if(dataCallbackExpandleListener != null)
                dataCallbackExpandleListener.OnFetchComplete(s,view,parentPosition,childPosition);
                else
                   if(dataCallbackListener != null){
                       dataCallbackListener.OnFetchComplete(s);
                   }else {
                       dataCallbackRecyclerListener.OnFetchComplete(s,viewHolder,parentPosition);
                   }
        }else{
            // Failures follow the same listener order and pass getResponseCode, together with the
            // same view or holder context as on success.
            if(dataCallbackExpandleListener != null)
            dataCallbackExpandleListener.onFetchError(s.getResponseCode(),view,parentPosition,childPosition);
            else if(dataCallbackListener != null){
                dataCallbackListener.onFetchError(s.getResponseCode());
                }else{
                dataCallbackRecyclerListener.onFetchError(s.getResponseCode(),viewHolder,parentPosition);
            }
        }
    }
}
