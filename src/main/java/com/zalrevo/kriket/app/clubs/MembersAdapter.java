/*
 * Binds club members to cards showing each member's name, rank and match points for one match.
 * Each bind reads the club's prize split-up to decide which ranks get the winner colour. It also
 * highlights the card belonging to the signed-in user. Tapping a card opens MyPytTeamActivity for
 * that member's team, passing the match, both sides, the club and the member.
 */
package com.zalrevo.kriket.app.clubs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.matches.results.MyPytTeamActivity;
import com.zalrevo.kriket.app.newdomain.ClubMemberVO;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.springframework.util.CollectionUtils;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.ViewHolder> {

	/**
	 * Holds the card root and its three text views, looked up once when the card is inflated.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		private View card;
		private TextView memberName;
		private TextView userRank;
		private TextView points;
		public ViewHolder(View v) {
			super(v);
			card = v;
			memberName=(TextView) v.findViewById(R.id.memberName);
			userRank=(TextView) v.findViewById(R.id.rank);
			points=(TextView) v.findViewById(R.id.points);
		}
	}

	private List<ClubMemberVO> members = null;
	private Long matchId;
	PytTeamDTO team1;
	PytTeamDTO team2;
	UserDTO user;
	private boolean isLeaderBoard;
	private ClubVO club; 

	/**
	 * The account is read once at construction; a null account only turns off the own-card
	 * highlight.
	 */
	public MembersAdapter(List<ClubMemberVO> members, Long matchId,PytTeamDTO team1,PytTeamDTO team2, boolean isLeaderBoard, ClubVO club) {
		this.members = members;
		this.matchId = matchId;
		this.team1 = team1;
		this.team2 = team2;
		user=PreferenceServiceUtils.getAccount();
		this.isLeaderBoard = isLeaderBoard;
		this.club = club; 
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.img_text_card, viewGroup, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		final ClubMemberVO memberVO = members.get(position);
		int size = 0;
		Integer winner = 0;
		// Without a club, a config or any prize splits, winner stays 0, so only a rank of 0 gets
		// the winner colour.
		if (club != null && club.getClubConfig() != null) {
			size = (!CollectionUtils.isEmpty(club.getClubConfig().getPrizeSplitUp())) ? club.getClubConfig().getPrizeSplitUp().size() : 0;
			CommonUtils.logStatus("size :: "+size);
			// The end rank of the last prize split is the lowest winning rank
			winner =(size > 0) ? club.getClubConfig().getPrizeSplitUp().get(size-1).getEndRank().intValue() : 0;
		}
		StringBuilder userName = new StringBuilder("");
		// Each present name part is followed by a space, so "Ann" and "Lee" give "Ann Lee " and
		// missing parts are skipped.
		userName.append(memberVO.getFirstName() != null ? memberVO.getFirstName() + " " : "");
		userName.append(memberVO.getLastName() != null ? memberVO.getLastName() + " " : "");
		// The UK number format adds grouping separators, so 12345 points shows as "12,345" before
		// the points label.
		viewHolder.points.setText(NumberFormat.getNumberInstance(Locale.UK).format(memberVO.getMatchPoints()) +" "+ MyApp.getStringValue(R.string.points));
		CommonUtils.logStatus("rank :: "+memberVO.getRank());
		CommonUtils.logStatus("winner :: "+winner);
		// With a last split ending at rank 10, ranks 0 through 10 are orange, while rank 11 or a
		// null rank is blue.
		viewHolder.userRank.setBackgroundColor((memberVO.getRank() != null && memberVO.getRank() >= 0 && memberVO.getRank() <= winner) ? MyApp.getColorValue(R.color.sectionOrange0) : MyApp.getColorValue(R.color.sectionBlue1));
		viewHolder.memberName.setText(userName);
		viewHolder.userRank.setText(MyApp.getStringValue(R.string.rank_txt) + " : " + memberVO.getRank());
		CommonUtils.logStatus(" user:: "+(user != null ? user.getUserRefId() : null));
		CommonUtils.logStatus(" member:: "+memberVO.getMemberRefId());
		// The card is tinted only when an account exists and the member's ref id equals the user's
		// ref id.
		viewHolder.card.setBackgroundColor(user!= null && memberVO.getMemberRefId().equals(user.getUserRefId()) ? MyApp.getColorValue(R.color.leaderboard_userInfo_card) : MyApp.getColorValue(R.color.white));
		viewHolder.card.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name is rebuilt inside the listener from the same member parts so it can be
				// passed as the userName extra.
				StringBuilder userName = new StringBuilder("");
				userName.append(memberVO.getFirstName() != null ? memberVO.getFirstName() + " " : "");
				userName.append(memberVO.getLastName() != null ? memberVO.getLastName() + " " : "");
				Intent intent = new Intent(MyApp.getContext(),MyPytTeamActivity.class);
				intent.putExtra("matchId", matchId);
				intent.putExtra("userRefId",memberVO.getMemberRefId());
				intent.putExtra("teamId", memberVO.getTeamId());
				intent.putExtra("team1", team1);
				intent.putExtra("team2", team2);
				intent.putExtra("isLeaderBoard", isLeaderBoard);
				intent.putExtra("userName", userName.toString());
				intent.putExtra("club", club);
				intent.putExtra("memberVO", memberVO);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApp.getContext().startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null members list is shown as an empty list rather than read.
		return members != null ? members.size() : 0;
	}
}
