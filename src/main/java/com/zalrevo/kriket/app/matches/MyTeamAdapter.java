/*
 * Renders one row per player id and resolves each player's squad entry, team and group multiplier
 * through the maps passed in. Each row shows a group label and colour, the player's name with the
 * team's short name, and a points total with its breakdown. setMultiplier must be called before
 * any row is bound, because binding reads grpMultiplier with no null check. Tapping a row opens
 * BreaksUpActivity with that player's data, except in view-team mode.
 */
package com.zalrevo.kriket.app.matches;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.zalrevo.kriket.app.newdomain.PlayerProfileVO;
import com.zalrevo.kriket.app.newdomain.PointsMultiplierVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row order follows this list; a null list yields zero rows through getItemCount.
     */
    List<Long> playerIds = null;
    /**
     * Keyed by player id; every id in playerIds needs an entry here, since binding dereferences
     * the lookup straight away.
     */
    Map<Long, MatchSquadVO> matchSquadMap = null;
    /**
     * Keyed by team id; the click handler reads the first two keys, so it needs at least two
     * entries.
     */
    Map<Long, PytTeamDTO> teamMap = null;
    private PointsMultiplierVO pointsMultiplier;
    private boolean isLeaderBoard;
    private boolean isViewTeam;
    /**
     * Maps a group code to its integer points multiplier; every group code that appears in the
     * squad must be a key.
     */
    private Map<String, Integer> grpMultiplier;
    /**
     * Read once in the constructor, so later account changes are not seen by this adapter.
     */
    private UserDTO userDTO;

    public MyTeamAdapter(List<Long> playerIds, Map<Long, MatchSquadVO> matchSquadMap, Map<Long, PytTeamDTO> teamMap,
                         PointsMultiplierVO pointsMultiplier, boolean isLeaderBoard, boolean isViewTeam) {
        this.playerIds = playerIds;
        this.matchSquadMap = matchSquadMap;
        this.teamMap = teamMap;
        this.pointsMultiplier = pointsMultiplier;
        this.isLeaderBoard = isLeaderBoard;
        this.isViewTeam = isViewTeam;
        userDTO = PreferenceServiceUtils.getAccount();
    }

    public Map<String, Integer> getMultiplier() {
        return grpMultiplier;
    }

    public void setMultiplier(Map<String, Integer> grpMultiplier) {
        this.grpMultiplier = grpMultiplier;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.my_pyt_list_item, viewGroup, false);
        // The same layout is inflated whatever the viewType, so only one kind of row exists.
        CommonUtils.logStatus("viewType", "" + viewType);

        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;

        final Long playerId = playerIds.get(position);
        final MatchSquadVO playerDetail = matchSquadMap.get(playerId);
        final PlayerProfileVO playerProfile = playerDetail.getPlayerProfile();
        final PytTeamDTO team = teamMap.get(playerDetail.getTeamId());
        // Holders are recycled, so the image is hidden first; otherwise a row bound earlier with
        // the image shown would keep it when image display is off.
        holder.playerImage.setVisibility(View.GONE);

        // Group code "e" maps to the elite label and "p" to premium; any other code, including an
        // unknown one, falls back to standard.
        String groupStr = playerDetail.getGroup().equals("e") ? MyApp.getStringValue(R.string.elite_tab) :
                playerDetail.getGroup().equals("p") ? MyApp.getStringValue(R.string.premium_tab) :
                        MyApp.getStringValue(R.string.standard_tab);
        holder.groupName.setText(groupStr);

        int colorId = playerDetail.getGroup().equals("e") ? R.color.sectionOrange1 :
                playerDetail.getGroup().equals("p") ? R.color.sectionGreen1 : R.color.sectionBlue1;
        holder.groupName.setBackgroundColor(MyApp.getColorValue(colorId));

        // Points appear only outside view-team mode and for players in the playing eleven, while
        // the not-in-XI label depends on the playing-eleven flag alone.
        holder.pointsLayout.setVisibility((isViewTeam) ? View.GONE : playerDetail.isInPlayingEleven() ? View.VISIBLE : View.GONE);
        holder.notInPlayingXILayout.setVisibility((!playerDetail.isInPlayingEleven()) ? View.VISIBLE : View.GONE);
        holder.notInPlayingXI.setText(MyApp.getStringValue(R.string.not_in_PlayingXI));

        String name = playerProfile.getDisplayName();
        String teamName = team.getTeamShortName();
        holder.playerName.setText(name + " (" + teamName + ")");
        // For example, batting 20, bowling 15 and fielding 5 give 40; with a group multiplier of
        // 2, the total reads 80 and the detail reads "( 40 x 2 )".
        double actualPts = playerDetail.getBattingPoints() + playerDetail.getBowlingPoints() + playerDetail.getFieldingPoints();

        // The UK number format groups thousands with commas and uses a dot for decimals, so 1234.5
        // prints as "1,234.5".
        holder.totalPoints.setText(NumberFormat.getNumberInstance(Locale.UK).format(grpMultiplier.get(playerDetail.getGroup()) * actualPts));
        holder.totalPointsDetail.setText("( " + NumberFormat.getNumberInstance(Locale.UK).format(actualPts) + " x " + String.valueOf(grpMultiplier.get(playerDetail.getGroup())) + " )");

        // Player pictures load only when the stored account's app settings enable them.
        if (userDTO != null && userDTO.getAppSettings() != null && userDTO.getAppSettings().isPlayerImgShow()) {
            Picasso.with(MyApp.getContext()).load(playerProfile.getProfilePicUrl()).into(holder.playerImage);
            holder.playerImage.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on every bind, so a recycled holder always acts for
        // its current position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewTeam) {
                    Intent intent = new Intent(MyApp.getContext(), BreaksUpActivity.class);
                    Long playerId = playerIds.get(position);
                    intent.putExtra("squad", matchSquadMap.get(playerId));
                    intent.putExtra("team", teamMap.get(matchSquadMap.get(playerId).getTeamId()));
                    // The cast selects the Serializable overload of putExtra, so the multiplier
                    // travels as a boxed Integer.
                    intent.putExtra("multiplier", (Serializable) grpMultiplier.get(matchSquadMap.get(playerId).getGroup()));
                    intent.putExtra("pointsMultiplier", pointsMultiplier);
                    // Which team becomes team1 or team2 depends on the key iteration order of
                    // teamMap.
                    List<Long> teams = new ArrayList<>(teamMap.keySet());
                    intent.putExtra("team1", teamMap.get(teams.get(0)));
                    intent.putExtra("team2", teamMap.get(teams.get(1)));
                    // The activity starts from the application context rather than an activity,
                    // which requires the new-task flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return playerIds != null ? playerIds.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row so that binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView playerName;
        private TextView groupName;
        private TextView totalPoints;
        private TextView totalPointsDetail;
        private TextView notInPlayingXI;
        private ImageView playerImage;
        private View view;
        private LinearLayout pointsLayout;
        private LinearLayout notInPlayingXILayout;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            playerName = (TextView) itemView.findViewById(R.id.playerName);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
            // grpPoint holds the multiplied total and actualPoint holds the
            // raw-points-times-multiplier breakdown.
            totalPoints = (TextView) itemView.findViewById(R.id.grpPoint);
            totalPointsDetail = (TextView) itemView.findViewById(R.id.actualPoint);
            playerImage = (ImageView) itemView.findViewById(R.id.playerImg);
            notInPlayingXI = (TextView) itemView.findViewById(R.id.notInPlayingXI);
            pointsLayout = (LinearLayout) itemView.findViewById(R.id.pointsLayout);
            notInPlayingXILayout = (LinearLayout) itemView.findViewById(R.id.notInPlayingXILayout);
        }

    }
}
