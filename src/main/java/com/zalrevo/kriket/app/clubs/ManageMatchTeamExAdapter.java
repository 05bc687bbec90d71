/*
 * Feeds an expandable list where each group is one of the user's teams for a match and each child
 * is a club that team has joined. Group headers offer actions that start PlayerSelectionActivity
 * (attach club, edit team) or MyPytTeamActivity (view team). Each of these launches carries the
 * match id and both match sides. Child rows show a club's name or prize label and its fill status.
 * A child's edit icon opens a dialog for moving that club to another team, and the chosen move is
 * handed to the ManageChangeClubTeamCallBack. The teams list, the match data and the account read
 * at construction are shared by every view and listener the adapter creates.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.matches.callback.ManageChangeClubTeamCallBack;
import com.zalrevo.kriket.app.matches.results.MyPytTeamActivity;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.TeamWithClubVO;
import com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionActivity;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class ManageMatchTeamExAdapter extends BaseExpandableListAdapter {

	/**
	 * Teams in display order; a group position indexes into this list, and each team's joined
	 * clubs are that group's children.
	 */
	private List<TeamWithClubVO> teamsList;
	private LayoutInflater inflater;
	Long matchId;
	PytTeamDTO team1;
	PytTeamDTO team2;
	UserDTO user;
	private Activity activity;
	ManageChangeClubTeamCallBack teamChangeCallBack;

	/**
	 * The stored account is read once here, so every row later drawn uses the account as it was at
	 * construction; it may be null, which the child rows check before comparing country codes.
	 */
	public ManageMatchTeamExAdapter(List<TeamWithClubVO> teamsList, Activity activity,Long matchId,PytTeamDTO team1,PytTeamDTO team2, ManageChangeClubTeamCallBack teamChangeCallBack) {
		this.inflater = LayoutInflater.from(MyApp.getContext());
		this.teamsList = teamsList;
		this.activity = activity;
		this.matchId=matchId;
		this.team1=team1;
		this.team2=team2;
		this.teamChangeCallBack = teamChangeCallBack;
		user=PreferenceServiceUtils.getAccount();
	}

	@Override
	public int getGroupCount() {
		return teamsList.size();
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// CollectionUtils.isEmpty treats null as empty, so a team whose joined-clubs list is null
		// or empty shows as a group with zero children.
		return !CollectionUtils.isEmpty(teamsList.get(groupPosition).getJoinedClubs())?teamsList.get(groupPosition).getJoinedClubs().size():0;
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
		return groupPosition;
	}
	/**
	 * Child ids are positions inside their own group, so the same id repeats across groups;
	 * hasStableIds returning false keeps the list from relying on them.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * convertView is not reused, so every call inflates a fresh header, and getChildView does the
	 * same for rows.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return getParentView(parent,groupPosition);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		System.out.println("getChildView  "+groupPosition+" "+childPosition);
		return getItemView(parent, groupPosition,childPosition);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Collects team ids in list order; the list is sent to PlayerSelectionActivity as teamIds and
	 * also supplies the swap dialog's choices.
	 */
	private ArrayList<Integer> getTeamIds(){
		ArrayList<Integer> teamIds= new ArrayList<Integer>();
		for (TeamWithClubVO team : teamsList) {
			teamIds.add(team.getTeamId());
		}
		return teamIds;
	}
	public View getParentView(ViewGroup parent, final int groupPosition) {
		// Held as a final local so the anonymous click listeners below can use this header's team
		// id.
		final int teamId=teamsList.get(groupPosition).getTeamId();
		View view= inflater.inflate(R.layout.manage_team_list_title,parent, false);
		TextView teamName=(TextView) view.findViewById(R.id.teamName);
		LinearLayout attachClub=(LinearLayout) view.findViewById(R.id.attachClub);
		LinearLayout editTeam=(LinearLayout) view.findViewById(R.id.editTeam);
		LinearLayout viewTeam=(LinearLayout) view.findViewById(R.id.viewTeam);
		
		// The header label is the team_txt string, a space, then the numeric team id.
		teamName.setText(MyApp.getStringValue(R.string.team_txt) + " "+teamId);
		attachClub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Attach club and edit team open the same screen and differ only in the pytType
				// passed: PYT_ATTACH_TEAM here, PYT_EDIT_TEAM below.
				playerSelectionActivity(teamId,Constants.PYT_ATTACH_TEAM);
			}
		});
		editTeam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("edit ");
				playerSelectionActivity(teamId,Constants.PYT_EDIT_TEAM);
			}
		});
		
		viewTeam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity is started from the application context, which needs
				// FLAG_ACTIVITY_NEW_TASK; isViewTeam is set to true to mark that the screen was
				// opened from the view action.
				Intent intent = new Intent(MyApp.getContext(),MyPytTeamActivity.class);
				intent.putExtra("matchId", matchId);
				intent.putExtra("userRefId",user.getUserRefId());
				intent.putExtra("teamId", teamId);
				intent.putExtra("team1", team1);
				intent.putExtra("team2", team2);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("isViewTeam", true);
				MyApp.getContext().startActivity(intent);
			}
		});
		
		// Setting a listener makes the header view clickable, so it takes taps on itself and the
		// expandable list does not toggle the group on a header tap.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return view;

	}
	
	
	
	public View getItemView(ViewGroup parent,final int groupPosition,final int childPosition) {
		View view= inflater.inflate(R.layout.manage_team_list_item,parent, false);
		// Only the last child of a group gets nine_club_2; with three clubs, child 2 uses
		// nine_club_2 and children 0 and 1 use nine_club_1.
		view.setBackgroundResource(getChildrenCount(groupPosition)-1 == childPosition ? R.drawable.nine_club_2 : R.drawable.nine_club_1);
		TextView clubName=(TextView) view.findViewById(R.id.clubName);
		ImageView editClub=(ImageView) view.findViewById(R.id.editClub);
		ImageView inviteFriends =(ImageView) view.findViewById(R.id.inviteFriends);
		TextView clubMembersCount=(TextView) view.findViewById(R.id.clubMembersCount);
		inviteFriends.setVisibility(View.GONE);
		
		ClubVO clubVO = teamsList.get(groupPosition).getJoinedClubs().get(childPosition);
		
		// True only when an account exists and its country code matches the club's, as decided by
		// StringUtils.isEqual.
		boolean isUserCountryClub = false;
		if (user != null) {
			isUserCountryClub = StringUtils.isEqual(user.getCountryCode(), clubVO.getCountryCode());
		}
		StringBuilder clubNameStr = new StringBuilder("");
		boolean isPublicClub = false;
		// A club type id of 1 marks the club as public; a missing club type leaves it non-public.
		if(clubVO.getClubConfig().getClubType() != null && new Integer(1).equals(clubVO.getClubConfig().getClubType().getClubTypeId())) {
			isPublicClub = true;
		}
		// A null member size becomes 0, which is treated as a limited club and shows as ".../0
		// users".
		Long memberSize = (clubVO.getClubConfig().getMemberSize() != null) ? clubVO.getClubConfig().getMemberSize().longValue() : 0l;
		// A member size of -1 means the club has no member limit
		boolean isUnlimited = (memberSize != null && !new Long(-1l).equals(memberSize)) ? false : true;
		StringBuilder clubMembersCountTxt = new StringBuilder("");
		Long memberFillCount = (clubVO.getFillCount() != null) ? clubVO.getFillCount().longValue() : 0l;
		// With member size 11 and fill count 7 the text is the fill_status string followed by
		// "7/11 users"; with member size -1 it is the unlimited string.
		clubMembersCountTxt.append(isUnlimited ? MyApp.getStringValue(R.string.unlimited) : MyApp.getStringValue(R.string.fill_status) + " " + memberFillCount + "/" + memberSize + " users");
		// Private clubs show their configured name; a public club starts empty and gets a prize
		// label below only when an account is present.
		clubNameStr.append(!isPublicClub ? clubVO.getClubConfig().getClubName() : "");
		if (isPublicClub && clubVO != null && clubVO.getClubConfig() != null && user != null) {
			// The win label is used only when prize money is not equal to a Long zero and the club
			// is in the user's country; every other case uses the win_skill label.
			clubNameStr.append(((!new Long(0).equals(clubVO.getClubConfig().getPrizeMoney()) && isUserCountryClub) ? MyApp.getStringValue(R.string.win) : MyApp.getStringValue(R.string.win_skill)) + " ");
			// The currency symbol and amount are appended only for clubs in the user's country.
			if (isUserCountryClub){
				clubNameStr.append(MyApp.getStringValue(R.string.ind_rs_symbol)  + clubVO.getClubConfig().getPrizeMoney());
			}
		}
		clubName.setText(clubNameStr);
		
		clubMembersCount.setText(clubMembersCountTxt);
		// The count is hidden for unlimited clubs, so the unlimited text set above is never
		// visible.
		clubMembersCount.setVisibility(!isUnlimited ? View.VISIBLE : View.GONE);
		
		editClub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a single team there is no other team to move the club to, so a snackbar is
				// shown instead of the dialog.
				if(teamsList.size() == 1){
					CommonUtils.displaySnackbar(activity, MyApp.getStringValue(R.string.manage_teams_no_team_to_change), R.color.info);
				}else{
					swapClubDialog(groupPosition,childPosition);
				}
			}
		});
		return view;

	}

	/**
	 * pytType selects how PlayerSelectionActivity behaves, pytUserTeamId is the header's team, and
	 * the full team id list is sent along with the match data.
	 */
	private void playerSelectionActivity(int teamId,int pytType) {
		Intent intent = new Intent(MyApp.getContext(), PlayerSelectionActivity.class);
		CommonUtils.logStatus(" add new team :: "+matchId);
		intent.putExtra("matchId", matchId);
		intent.putExtra("team1", team1);
		intent.putExtra("team2", team2);
		intent.putExtra("pytUserTeamId", teamId);
		intent.putExtra("pytType", pytType);
		intent.putIntegerArrayListExtra("teamIds", getTeamIds());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApp.getContext().startActivity(intent);
	}
	
	
	private void swapClubDialog(final int sourcePositionId,final int clubPosition) {

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_n_radio_buttons_view, activity, 80.0f));
		dialog.setCanceledOnTouchOutside(false);

		TextView title = (TextView) dialog.findViewById(R.id.title);
		// Falls back to an empty name when the club, its config or its name is missing or blank,
		// leaving the title as a space followed by the swap_to text.
		String clubName=(teamsList.get(sourcePositionId).getJoinedClubs().get(clubPosition)!=null)
				&& (teamsList.get(sourcePositionId).getJoinedClubs().get(clubPosition).getClubConfig()!=null)
				&& (!StringUtils.isNullOrWhitespace(teamsList.get(sourcePositionId).getJoinedClubs().get(clubPosition).getClubConfig().getClubName()))
				?(teamsList.get(sourcePositionId).getJoinedClubs().get(clubPosition).getClubConfig().getClubName())
				:"";
		

		title.setText(clubName +" "+ MyApp.getStringValue(R.string.swap_to));
		title.setVisibility(View.VISIBLE);

		final RadioGroup radioGroup=(RadioGroup)dialog.findViewById(R.id.radioGroup);

		Button ok = (Button) dialog.findViewById(R.id.dialog_okBtn);
		Button cancel=(Button) dialog.findViewById(R.id.dialog_cancelBtn);

		// One radio button is added for each team whose id differs from the source team's id, and
		// the first one added is pre-checked, so OK has a selection whenever another team exists.
		boolean isFirstButton = true;
		for (int team : getTeamIds()) {
			if(team != teamsList.get(sourcePositionId).getTeamId()){
				RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT); 
				RadioButton radioButton=new RadioButton(MyApp.getContext());
				radioButton.setLayoutParams(layoutParams);
				radioButton.setText(MyApp.getStringValue(R.string.team_txt)+" "+team);
				// The target team id is kept in the tag so the OK handler can read it back as an
				// Integer.
				radioButton.setTag(team);
				radioButton.setTextColor(MyApp.getColorValue(R.color.black));
				radioGroup.addView(radioButton);
				if(isFirstButton){
					radioButton.setChecked(true);
					isFirstButton = false;
				}
			}
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finds the checked button and reports the source team id, the target id from its
				// tag and the club at the captured positions, with false passed through unchanged;
				// the dialog is dismissed whether or not a button was found.
				int size=(radioGroup.getChildCount());
				for (int i = 0; i < size; i++) {
					RadioButton radioButton=(RadioButton)radioGroup.getChildAt(i);
					if(radioButton.isChecked()){
						teamChangeCallBack.changeClubTeamCalled(teamsList.get(sourcePositionId).getTeamId(), (Integer)radioButton.getTag(),teamsList.get(sourcePositionId).getJoinedClubs().get(clubPosition),false);
						break;
					}
				}
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Paints the given row view white; setBackgroundGrey below uses the list_Color resource
	 * instead.
	 */
	public void setBackgroundWhite(View itemLayout) {
		itemLayout.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
	}
	public void setBackgroundGrey(View itemLayout) {
		itemLayout.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.list_Color));
	}

}
