/*
 * Binds a list of public clubs for one match into recycled rows that show the prize, fill level
 * and winner count, plus a join button, and sends join requests for the signed-in user. The
 * account is read from preferences once, in the constructor. If the account or a club's config is
 * null, that bind only makes the row content visible and sets no text or listeners. A join click
 * hides the row content behind a progress view and runs ClubsRestApiTask on the thread pool. The
 * task hands the same holder back to OnFetchComplete or onFetchError, which restore the row and
 * report through a snackbar. OnFetchComplete also invokes the CallBack, whatever response code it
 * carries.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.services.OnDataCallBackMatch;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class PublicClubsAdapter extends RecyclerView.Adapter<PublicClubsAdapter.ViewHolder> {

    private List<ClubVO> clubs = null;
    private Long matchId;
    private int teamId;
    private Activity activity;
    private UserDTO userDTO;
    private CallBack callBack;
    private PytTeamDTO team1;
    private PytTeamDTO team2;
    /**
     * Drawable levels run from 0 to 10000, so multiplying a 0–100 percentage by 100 covers that
     * range: 30 percent becomes level 3000.
     */
    private final int IMAGE_LEVEL_MULTIPLIER_VALUE = 100;

    /**
     * Looks up the row's views once per inflated layout, so binding avoids repeated findViewById
     * calls. fillStatusTxt is found under the membersLeft id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View card;
        private TextView clubName;
        private TextView unlimted;
        private TextView winnerBtn;
        private TextView joinBtn;
        private ImageView seekBar;
        private TextView winTxt;
        private TextView fillStatusTxt;
        private View progressBar;
        private LinearLayout contentContainer;

        public ViewHolder(View v) {
            super(v);
            card = v;
            clubName = (TextView) v.findViewById(R.id.clubName);
            unlimted = (TextView) v.findViewById(R.id.unlimted);
            joinBtn = (TextView) v.findViewById(R.id.joinBtn);
            seekBar = (ImageView) v.findViewById(R.id.seekBar);
            winnerBtn = (TextView) v.findViewById(R.id.winnerBtn);
            winTxt = (TextView) v.findViewById(R.id.winTxt);
            fillStatusTxt = (TextView) v.findViewById(R.id.membersLeft);
            progressBar = v.findViewById(R.id.progressBar);
            contentContainer = (LinearLayout) v.findViewById(R.id.content_container);
            // The fill bar is display-only. Its amount comes from the image level set during
            // binding, not from user input.
            seekBar.setEnabled(false);
        }
    }

    /**
     * Keeps the passed list by reference. A teamId of 0 makes every join button invisible.
     */
    public PublicClubsAdapter(Activity activity, List<ClubVO> clubs, Long matchId, int teamId,
                              CallBack callBack, PytTeamDTO team1, PytTeamDTO team2) {
        this.clubs = clubs;
        this.matchId = matchId;
        this.teamId = teamId;
        this.activity = activity;
        userDTO = PreferenceServiceUtils.getAccount();
        this.callBack = callBack;
        this.team1 = team1;
        this.team2 = team2;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.join_public_club_list_item_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ClubVO club = clubs.get(position);
        StringBuilder clubNameStr = new StringBuilder("");
        // Reset first, because a recycled holder may still have its content hidden by a join click
        // made on an earlier club.
        viewHolder.contentContainer.setVisibility(View.VISIBLE);
        if (club != null && club.getClubConfig() != null && userDTO != null) {
            Long memberSize;
            Long memberFillCount;
            boolean isUnlimited;
            boolean isFillClub;
            // The country match decides which prize details appear. A club from another country
            // hides its prize amount and winner button and gets the win_skill label.
            boolean isUserCountryClub = StringUtils.isEqual(userDTO.getCountryCode(), club.getCountryCode());
            // Zero prize money also selects win_skill. A null prize is not equal to new Long(0),
            // so a null prize with a matching country gets the win label.
            viewHolder.winTxt.setText(new Long(0).equals(club.getClubConfig().getPrizeMoney()) || !isUserCountryClub ?
                    MyApp.getStringValue(R.string.win_skill) : MyApp.getStringValue(R.string.win));
            clubNameStr.append(MyApp.getStringValue(R.string.ind_rs_symbol)
                    + " " + club.getClubConfig().getPrizeMoney());
            viewHolder.clubName.setText(clubNameStr);
            viewHolder.clubName.setVisibility(isUserCountryClub ? View.VISIBLE : View.GONE);
            StringBuilder clubMembersCountTxt = new StringBuilder("");
            // A missing member size becomes 0, so memberSize is never null below despite its boxed
            // type.
            memberSize = club.getClubConfig().getMemberSize() != null ?
                    club.getClubConfig().getMemberSize().longValue() : 0L;
            memberFillCount = club.getFillCount() != null ? club.getFillCount().longValue() : 0L;
            // True only when memberSize is -1, which marks an unlimited club. An unlimited club
            // hides the fill bar and the members-left text.
            isUnlimited = (memberSize != null && !new Long(-1l).equals(memberSize)) ? false : true;
            // Example: a fill count of 3 and a size of 10 show "3/10 users", while a size of -1
            // shows the unlimited string.
            clubMembersCountTxt.append(isUnlimited ?
                    MyApp.getStringValue(R.string.unlimited) : memberFillCount + "/" + memberSize + " users");
            viewHolder.fillStatusTxt.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
            // Full only when both counts are at least 1 and equal, e.g. 10 of 10. Unlimited clubs
            // (size -1) and zero sizes never count as full. equals is used because == on Long
            // compares references.
            isFillClub = (memberFillCount >= 1 && memberSize >= 1 && memberFillCount.equals(memberSize));

            // The winner count is the end rank of the last prize split-up entry
            int winnerLength = !CollectionUtils.isEmpty(club.getClubConfig().getPrizeSplitUp()) ?
                    club.getClubConfig().getPrizeSplitUp().size() : 0;
            // Reads only the last entry's end rank, and a null end rank there would throw on
            // intValue. Example: a last end rank of 5 gives "5 Winners", 1 gives "1 Winner", and
            // an empty split-up gives 0, which hides and disables the button.
            Integer lastRank = winnerLength > 0 ?
                    club.getClubConfig().getPrizeSplitUp().get(winnerLength - 1)
                            .getEndRank().intValue() : 0;

            viewHolder.winnerBtn.setText(new StringBuilder().
                    append(lastRank).append(" Winner").append((lastRank > 1 ? "s" : "")).toString());
            viewHolder.winnerBtn.setEnabled((lastRank >= 1 && isUserCountryClub));
            viewHolder.winnerBtn.setVisibility((lastRank >= 1 && isUserCountryClub) ? View.VISIBLE : View.GONE);
            // The split-up is checked again at click time, so a club whose split-up has since
            // become empty opens nothing.
            viewHolder.winnerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CollectionUtils.isEmpty(club.getClubConfig().getPrizeSplitUp())) {
                        showDialog(club);
                    }
                }
            });
            viewHolder.unlimted.setText(clubMembersCountTxt);
            viewHolder.seekBar.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
            // when there is no team to join with.
            viewHolder.joinBtn.setVisibility(teamId == 0 ? View.INVISIBLE : View.VISIBLE);
            // Integer percentage, truncated: 3 of 10 gives 3*100/10 = 30, and 1 of 3 gives 33. A
            // size of 0 or the unlimited -1 skips the division and gives 0.
            int percentage = memberSize > 0 ? memberFillCount.intValue()
                    * Constants.PERCENTAGE / memberSize.intValue() : 0;
            viewHolder.seekBar.setImageLevel(percentage * IMAGE_LEVEL_MULTIPLIER_VALUE);
            CommonUtils.logStatus("joined : " + club.isJoined());
            // Filled takes priority over joined: a full club the user joined still reads filled,
            // while the red background below follows the joined flag alone.
            viewHolder.joinBtn.setText(MyApp.getStringValue(isFillClub ? R.string.filled
                    : ((club.isJoined() != null && club.isJoined()) ? R.string.joined_club : R.string.join_club)));
            // Clickable only when the club is not full and the user has not joined. A null joined
            // flag counts as not joined.
            viewHolder.joinBtn.setEnabled(!isFillClub && (club.isJoined() == null || !club.isJoined()));
            viewHolder.joinBtn.setBackgroundResource((club.isJoined() != null && club.isJoined())
                    ? R.drawable.material_red_btn_selector : R.drawable.material_green_btn_selector);
            viewHolder.joinBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The joined flag is checked again at click time. The content stays hidden
                    // behind the progress view until one of the task callbacks restores it.
                    if (club.isJoined() == null || !club.isJoined()) {
                        viewHolder.contentContainer.setVisibility(View.INVISIBLE);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        joinClub(club, userDTO.getUserRefId(), position, viewHolder);
                    }
                }
            });
            viewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });
        }
    }

    /**
     * Opens the prize split-up screen with the whole club as the "club" extra, which putExtra
     * accepts only because ClubVO is Serializable or Parcelable. The intent is built with the
     * application context but started from the held activity.
     */
    private void showDialog(ClubVO club) {
        Intent intent = new Intent(MyApp.getContext(), PrizeBreaksUpActivity.class);
        intent.putExtra("club", club);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return clubs != null ? clubs.size() : 0;
    }

    /**
     * Join a club
     */
    private void joinClub(ClubVO club, final String userRefId,
                          final int position, final ViewHolder viewHolder) {
        // The holder and position given to the task come back as the callback arguments. That is
        // how a result finds the row whose progress view it must hide.
        ClubsRestApiTask task = new ClubsRestApiTask(new OnDataCallBackMatch() {

            @Override
            public void OnFetchComplete(Object clubb, RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.contentContainer.setVisibility(View.VISIBLE);
                ResponseDTO responseDTO = (ResponseDTO) clubb;
                // Only response code "118" shows the joined message. Every response, matching or
                // not, still reaches callBack.onCallBack.
                if ("118".equals(responseDTO.getResponseCode())) {
                    CommonUtils.displaySnackbar(activity,
                            MyApp.getStringValue(R.string.SuccessFullyJoined), R.color.info);
                }
                callBack.onCallBack();
            }

            @Override
            public void onFetchError(String errorCode, RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.contentContainer.setVisibility(View.VISIBLE);
                if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
                    CommonUtils.displaySnackbar(activity, errorCode, R.color.info);
                } else if (errorCode.equals("01")) {
                    CommonUtils.displaySnackbar(activity, errorCode, R.color.info);
                } else if (Constants.MAX_TEAMS_CLUBBED.equals(errorCode)) {
                    CommonUtils.displaySnackbar(activity,
                            MyApp.getStringValue(R.string.MAX_TEAMS_CLUBBED), R.color.info);
                } else if (Constants.MATCH_STARTED.equals(errorCode)) {
                    CommonUtils.displaySnackbar(activity,
                            MyApp.getStringValue(R.string.MATCH_STARTED), R.color.info);
                } else {
                    CommonUtils.displaySnackbar(activity, errorCode, R.color.info);
                }
            }
        }, viewHolder, position);
        // THREAD_POOL_EXECUTOR lets joins from several rows run in parallel instead of queuing on
        // AsyncTask's serial default. The arguments go in the order action key, match id, club
        // ref, pool ref, user ref, team id, and the task reads them by position.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                Constants.CLUBS_JOIN, matchId, club.getClubRefId(), club.getPoolRefId(), userRefId, teamId);
    }
}
