/*
 * Feeds an expandable list whose groups are teams and whose children are the clubs each team has
 * joined. A group row shows the team_txt label with the team id and the team's match points, and
 * tapping it opens MyPytTeamActivity. A child row shows a club label and its fill status, and
 * tapping it opens ManageMatchMemberActivity with isMatchStarted set to true. Rows are inflated
 * new on every call, without reusing convertView. The signed-in account is read once in the
 * constructor and used both for matching the club's country and for the userRefId extra.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.matches.results.MyPytTeamActivity;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.TeamWithClubVO;
import com.zalrevo.kriket.app.services.OnDataCallbackRecyclerView;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.util.CollectionUtils;

public class ManageMatchStartedTeamExAdapter extends BaseExpandableListAdapter {

    /**
     * Inflates from the application context, so inflation does not depend on the activity.
     */
    private LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
    private List<TeamWithClubVO> teamsList;
    private Activity activity;
    Long matchId;
    PytTeamDTO team1, team2;
    UserDTO user;
    private String matchDesc;

    public ManageMatchStartedTeamExAdapter(List<TeamWithClubVO> teamsList,
                                           Activity activity, Long matchId,
                                           PytTeamDTO team1, PytTeamDTO team2, String matchDesc) {
        this.teamsList = teamsList;
        this.activity = activity;
        this.matchId = matchId;
        this.team1 = team1;
        this.team2 = team2;
        // Account snapshot taken once; account changes made after the adapter is built are not
        // seen.
        this.user = PreferenceServiceUtils.getAccount();
        this.matchDesc = matchDesc;
    }

    @Override
    public int getGroupCount() {
        return teamsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A team whose joined-club list is null or empty reports zero children, so getChild is
        // never asked for its rows.
        return !CollectionUtils.isEmpty(teamsList.get(groupPosition).getJoinedClubs()) ?
                teamsList.get(groupPosition).getJoinedClubs().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return teamsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return teamsList.get(groupPosition).getJoinedClubs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which fits hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private ArrayList<Integer> getTeamIds() {
        ArrayList<Integer> teamIds = new ArrayList<Integer>();
        for (TeamWithClubVO team : teamsList) {
            teamIds.add(team.getTeamId());
        }
        return teamIds;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh row.
        return getParentView(parent, groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        System.out.println("getChildView  " + groupPosition + " " + childPosition);
        return getItemView(parent, groupPosition, childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View getParentView(ViewGroup parent, int groupPosition) {
        final int teamId = teamsList.get(groupPosition).getTeamId();
        View view = inflater.inflate(R.layout.manage_team_match_started_list_title, parent, false);
        TextView teamName = (TextView) view.findViewById(R.id.teamName);
        TextView points = (TextView) view.findViewById(R.id.points);
        teamName.setText(MyApp.getStringValue(R.string.team_txt) + " " + teamId);
        Double pointsVal = teamsList.get(groupPosition).getMatchPoints();
        // UK number formatting groups thousands with commas and keeps at most three fraction
        // digits: 1234.5 shows as "1,234.5" and 12.3456 as "12.346". The points value must be
        // non-null for format to accept it.
        points.setText(NumberFormat.getNumberInstance(Locale.UK).format(pointsVal));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp.getContext(), MyPytTeamActivity.class);
                intent.putExtra("matchId", matchId);
                intent.putExtra("userRefId", user.getUserRefId());
                intent.putExtra("teamId", teamId);
                intent.putExtra("team1", team1);
                intent.putExtra("team2", team2);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });


        return view;
    }

    public View getItemView(ViewGroup parent, final int groupPosition, final int childPosition) {
        final int teamId = teamsList.get(groupPosition).getTeamId();

        View view = inflater.inflate(R.layout.manage_team_match_started_list_item, parent, false);
        // Only the last club of a team gets nine_club_2: with three clubs, child 2 gets
        // nine_club_2 and children 0 and 1 get nine_club_1.
        view.setBackgroundResource(getChildrenCount(groupPosition) - 1 == childPosition ? R.drawable.nine_club_2 : R.drawable.nine_club_1);
        TextView clubName = (TextView) view.findViewById(R.id.clubName);
        TextView clubMembersCount = (TextView) view.findViewById(R.id.clubMembersCount);
        LinearLayout rankBtn = (LinearLayout) view.findViewById(R.id.rankBtn);

        final ClubVO clubVO = teamsList.get(groupPosition).getJoinedClubs().get(childPosition);

        // True only when an account exists and its country code matches the club's according to
        // StringUtils.isEqual.
        boolean isUserCountryClub=false;
        if(user !=null)
        {
            isUserCountryClub = StringUtils.isEqual(user.getCountryCode(),clubVO.getCountryCode());
        }

        final StringBuilder clubNameStr = new StringBuilder("");
        // A missing member size becomes 0, and -1 marks an unlimited club. For example, size 10
        // with fill count 4 shows the fill_status text followed by " 4/10 users". getClubConfig
        // must be non-null here.
        Long memberSize = clubVO.getClubConfig().getMemberSize() != null ?
                clubVO.getClubConfig().getMemberSize() : 0;
        boolean isUnlimited = memberSize == null || new Long(-1).equals(memberSize);
        StringBuilder clubMembersCountTxt = new StringBuilder("");
        Long memberFillCount = clubVO.getFillCount() != null ? clubVO.getFillCount() : 0;
        clubMembersCountTxt.append(isUnlimited ? MyApp.getStringValue(R.string.unlimited) :
                MyApp.getStringValue(R.string.fill_status) + " " + memberFillCount + "/" + memberSize + " users");

        boolean isPublicClub = false;

        if (clubVO.getClubConfig().getClubType() != null) {
            // A club type id of 1 marks a public club; a null club type counts as not public.
            if (new Integer(1).equals(clubVO.getClubConfig().getClubType().getClubTypeId())) {
                isPublicClub = true;
            }
        }

        // Set Club Name
        clubNameStr.append(isPublicClub ? "" : clubVO.getClubConfig().getClubName());

        // Prize money for public club
        if (isPublicClub && clubVO!=null && clubVO.getClubConfig() !=null && user!=null){
            // Public clubs show a prize label instead of a name. A non-zero prize in the user's
            // country shows the win text followed by the symbol and the amount, for example prize
            // 500 gives win + " " + symbol + "500". A club from another country shows only
            // win_skill.
            clubNameStr.append(!new Long(0).equals(clubVO.getClubConfig().getPrizeMoney())
                    && isUserCountryClub ? MyApp.getStringValue(R.string.win)+" " :
                    MyApp.getStringValue(R.string.win_skill));

            if(isUserCountryClub)
            clubNameStr.append(MyApp.getStringValue(R.string.ind_rs_symbol)+clubVO.getClubConfig().getPrizeMoney());
        }

        // Private clubs show only their configured name, with no prize text.
        clubName.setText(clubNameStr);
        clubMembersCount.setText(clubMembersCountTxt);
        // The rank button is always hidden in this list.
        rankBtn.setVisibility(View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp.getContext(), ManageMatchMemberActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("matchId", matchId);
                intent.putExtra("teamId", teamId);
                intent.putExtra("team1", team1);
                intent.putExtra("team2", team2);
                // The club is looked up again from the list at tap time, using the captured group
                // and child positions.
                intent.putExtra("clubVO", teamsList.get(groupPosition).getJoinedClubs().get(childPosition));
                intent.putExtra("isMatchStarted", true);
                // The label built above and the match title go along so the member screen can show
                // them.
                intent.putExtra("clubName", clubNameStr.toString());
                intent.putExtra("matchDesc", matchDesc);
                MyApp.getContext().startActivity(intent);
            }
        });


        return view;
    }

    private void getRank(final int teamId, final String clubCode, final View view,
                         Integer parentPosition, Integer childPosition) {
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        ClubsRestApiTask clubsRestApiTask = new ClubsRestApiTask(new OnDataCallbackRecyclerView() {
            @Override
            public void OnFetchComplete(Object result, View view, Integer parentPosition, Integer childPosition) {
                progressBar.setVisibility(View.GONE);
                RelativeLayout rankTxtLayout = (RelativeLayout) view.findViewById(R.id.rankTxtLayout);
                TextView rankTxt = (TextView) view.findViewById(R.id.rankTxt);
                TextView rankOrdinalsTxtView = (TextView) view.findViewById(R.id.rankOrdinalsTxtView);

                ResponseDTO response = (ResponseDTO) result;
                Integer rank = ObjectMapperHelper.objectMapper.convertValue(response.getData(), Integer.class);
                rankOrdinalsTxtView.setText(Html.fromHtml(CommonUtils.convertToRank(rank + "")));
                rankTxt.setText("Rank : " + rank);
                rankTxtLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFetchError(String errCode, View view, Integer parentPosition, Integer childPosition) {
                progressBar.setVisibility(View.GONE);
            }
        }, view, parentPosition, childPosition);
        clubsRestApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                Constants.CLUB_RANK, matchId, teamId, clubCode, view);

    }

}
