/*
 * Binds each ClubVO to a card row showing a prize label, a member count with a fill-progress
 * image, a winners button and a joined badge. Whether the club's country code matches the stored
 * account's decides if the prize amount and winners button appear. The winners button opens
 * PrizeBreaksUpActivity for that club, while tapping the card itself only shows an info snackbar.
 * A separate helper sizes a plain ListView to the total height of its rows.
 */
package com.zalrevo.kriket.app.leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.clubs.PrizeBreaksUpActivity;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class LeaderBoardPublicClubsAdapter extends
		RecyclerView.Adapter<LeaderBoardPublicClubsAdapter.ViewHolder> {
	/**
	 * Scales the fill percentage into an ImageView level; Android drawable levels run from 0 to
	 * 10000.
	 */
	private final int IMAGE_LEVEL_MULTIPLIER_VALUE = 100;
	private List<ClubVO> clubs = null;
	private Activity activity;
	private Long matchId;
	private PytTeamDTO team1;
	private int teamId;
	private PytTeamDTO team2;
    private String matchDesc;
	private UserDTO userDTO;

	public LeaderBoardPublicClubsAdapter(Activity activity,
                                         List<ClubVO> clubs, Long matchId, PytTeamDTO team1,PytTeamDTO team2,
                                         String matchDesc ) {
		this.clubs = clubs;
		this.matchId = matchId;
		this.activity = activity;
		// The account is read once here, so a later account change shows only after a new adapter
		// is created.
		userDTO= PreferenceServiceUtils.getAccount();
		this.team1=team1;
		this.team2=team2;
		this.matchDesc=matchDesc;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.leaderboard_clubs_list_item, viewGroup, false);

		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ClubVO club = clubs.get(position);
        StringBuilder clubNameStr = new StringBuilder("");

		// Rows are filled only when there is a club, its config and a stored account; otherwise
		// the holder is left as it was.
		if (club != null && club.getClubConfig() != null && userDTO != null) {
			// Clubs from the account's country show prize money and the winners button; other
			// clubs show only the skill label.
			boolean isUserCountryClub = (userDTO != null ? StringUtils.isEqual(userDTO.getCountryCode(), club.getCountryCode()) : false);
			// The skill label is used when prize money is exactly 0 or the club is foreign; a null
			// prize money in a same-country club still gets the win label, as Long.equals(null) is
			// false.
			viewHolder.winTxt.setText(new Long(0).equals(club.getClubConfig().getPrizeMoney()) || !isUserCountryClub ? MyApp.getStringValue(R.string.win_skill) : MyApp.getStringValue(R.string.win));
			clubNameStr.append(viewHolder.winTxt.getText().toString());
			viewHolder.clubName.setText(MyApp.getStringValue(R.string.ind_rs_symbol) + " " + club.getClubConfig().getPrizeMoney());
			viewHolder.clubName.setVisibility(isUserCountryClub ? View.VISIBLE : View.GONE);
			clubNameStr.append(" ");
			clubNameStr.append(viewHolder.clubName.getText().toString());

			// TextView members
			StringBuilder clubMembersCountTxt = new StringBuilder("");
			// Null sizes and fill counts are treated as 0.
			Long memberSize = club.getClubConfig().getMemberSize() != null ? club.getClubConfig().getMemberSize().longValue() : 0l;
			Long memberFillCount = club.getFillCount() != null ? club.getFillCount().longValue() : 0l;

			// A size of -1 means unlimited: the count text becomes the unlimited label and both
			// the fill status and the progress image are hidden; otherwise 3 of 10 members reads
			// "3/10 users".
			boolean isUnlimited = (memberSize != null && new Long(-1l).equals(memberSize) ? true : false);
			clubMembersCountTxt.append(isUnlimited ? MyApp.getStringValue(R.string.unlimited) : memberFillCount + "/" + memberSize + " users");
			viewHolder.fillStatus.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
			boolean completedClub = memberFillCount >= 1l && memberSize >= 1l ? memberFillCount.equals(memberSize) : false;

			// TextView Winner
			int noOfWinners = 0;
			if (!CollectionUtils.isEmpty(club.getClubConfig().getPrizeSplitUp())) {
				noOfWinners = club.getClubConfig().getPrizeSplitUp().size();
			}
			// The winner count is the end rank of the last prize tier, so tiers ending at ranks 1,
			// 3 and 10 show "10 Winners"; a single winner drops the plural s.
			Integer winner = noOfWinners > 0 ? club.getClubConfig().getPrizeSplitUp().get(noOfWinners - 1).getEndRank() : 0;
			viewHolder.winnerBtn.setText((winner + " Winner" + (winner > 1 ? "s" : "")));
			// Only shown and clickable with at least one winner in a club from the account's
			// country.
			viewHolder.winnerBtn.setEnabled(winner >= 1 && isUserCountryClub ? true : false);
			viewHolder.winnerBtn.setVisibility(winner >= 1 && isUserCountryClub ? View.VISIBLE : View.GONE);
			viewHolder.winnerBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the prize breakup screen only when the club has prize tiers.
					if (!CollectionUtils.isEmpty(club.getClubConfig().getPrizeSplitUp())) {
						showDialog(club);
					}
				}
			});

            viewHolder.unlimted.setText(clubMembersCountTxt);
			// INVISIBLE rather than GONE, so the badge keeps its space when the club is not
			// joined.
			viewHolder.joinBtn.setVisibility(club.isJoined() ? View.VISIBLE : View.INVISIBLE);

			int progressValue = 0;
			// The size > 0 guard skips unlimited (-1) and zero-size clubs and avoids dividing by
			// zero; integer division truncates, e.g. 3 of 10 members gives 3 * PERCENTAGE / 10.
			if (memberSize > 0) {
				progressValue = (memberFillCount.intValue() * Constants.PERCENTAGE) / memberSize.intValue();
			}
			viewHolder.seekBar.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
			viewHolder.seekBar.setImageLevel(progressValue * IMAGE_LEVEL_MULTIPLIER_VALUE);
			// Tapping a card only shows an info snackbar; it does not open the club.
			viewHolder.card.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					CommonUtils.displaySnackbar(activity,
							MyApp.getStringValue(R.string.leaderboard_screen_started_alert), R.color.info);
				}
			});
		}
    }
    
	/**
	 * Starts PrizeBreaksUpActivity from the adapter's activity with the whole club as the "club"
	 * extra.
	 */
	private void showDialog(ClubVO club) {
		Intent intent = new Intent(MyApp.getContext(), PrizeBreaksUpActivity.class);
		intent.putExtra("club", club);
		activity.startActivity(intent);
	}

	/**
	 * Sizes a ListView to fit all its rows: each row view is built and measured with unconstrained
	 * specs (0, 0), the heights are summed and one divider per gap is added, e.g. three 50px rows
	 * with 2px dividers give 154. Returns false without changing anything when the list has no
	 * adapter.
	 */
	public boolean setListViewHeightBasedOnItems(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);
				item.measure(0, 0);
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight() *
					(numberOfItems - 1);

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();

			return true;
		} else {
			return false;
		}

	}
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return clubs != null ? clubs.size() : 0;
	}

	/**
	 * Caches a row's views; card is the whole row and carries the tap handler.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
        private View card;
		// Club
		private TextView clubName, unlimted, winnerBtn, joinBtn,fillStatus,winTxt;
		private ImageView seekBar;

		public ViewHolder(View v) {
			super(v);
            card =v;
			clubName = (TextView) v.findViewById(R.id.clubName);
			unlimted = (TextView) v.findViewById(R.id.unlimted);
			seekBar = (ImageView) v.findViewById(R.id.seekBar);
			winnerBtn = (TextView) v.findViewById(R.id.winnerBtn);
			joinBtn = (TextView) v.findViewById(R.id.joinBtn);
			fillStatus=(TextView) v.findViewById(R.id.membersLeft);
			winTxt=(TextView) v.findViewById(R.id.winTxt);
            // Disabled so the progress image is display-only.
            seekBar.setEnabled(false);
        }
	}

}
