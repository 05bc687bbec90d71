/*
 * Binds an expandable list of player groups to header and player rows, where each group name maps
 * to a list of player ids. Player details are looked up by id in the shared
 * PlayerSelectionActivity.pytDO, and checkbox selection state is kept in the
 * MemberSelectedCallback. onDrop moves the selected ids into a named group, records the new group
 * on each player, clears the callback's selection and redraws the list. Each header bind
 * recomputes whether every group holds its required count, shows or hides that header's warning
 * icon, and asks PlayerSelectionStep2Fragment to refresh its next button.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.groups.MemberSelectedCallback;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.pickyourteam.pytDO.PytPlayerSelectedDetailsDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.pytConstant;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PlayerGroupSelectionAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    /**
     * Caches the header row's views so a recycled header view skips the findViewById lookups.
     */
    static class GroupViewHolder {
        TextView groupName;
        TextView groupCreditPoints;
        ImageView groupWarning;

    }

    /**
     * playerID is set on every bind so the click listeners know which player the row shows.
     */
    static class ChildViewHolder {
        Long playerID;
        TextView playerName;
        TextView playerCountry;
        FrameLayout isInPlayingXI;
        CheckBox playerGrpCheckBox;
        ImageView playerImg;
    }

    private LayoutInflater mInflater;
    /**
     * Holds the group names in the key order the map gave at construction; group positions index
     * into this list.
     */
    private List<String> groupPlayerList;
    /**
     * Kept by reference rather than copied, and its lists are changed in place by onDrop, so each
     * list must be modifiable.
     */
    private Map<String, List<Long>> groupPlayersMap;
    private Context mContext;
    private MemberSelectedCallback playerSelectedCallback;
    /**
     * All three flags are recomputed on every header bind, and each bind then reads one of them.
     */
    private boolean eliteFlag = false;
    private boolean premiumFlag = false;
    private boolean standardFlag = false;
    private int selectedGroup;
    private int selectedChild;
    private UserDTO userDTO;

    public PlayerGroupSelectionAdapter(Context context, Map<String, List<Long>> child,
                                       MemberSelectedCallback playerSelectedCallback) {
        init(context, child);
        this.playerSelectedCallback = playerSelectedCallback;
    }

    private void init(Context context, Map<String, List<Long>> child) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupPlayerList = new ArrayList<String>();
        groupPlayerList.addAll(child.keySet());
        mContext = context;
        groupPlayersMap = child;
        // The account is read only once, and it decides whether player images are loaded.
        userDTO = PreferenceServiceUtils.getAccount();
    }

    /**
     * groupName must be a key of the map, or get returns null and addAll throws.
     */
    public void onDrop(List<Long> playerIds, String groupName){
        // Removing each id from every group first means a player never stays listed in two groups.
        // For example, dropping [7] into premium while 7 is in elite removes it from elite and
        // appends it to premium.
        removePlayerId(playerIds);
        groupPlayersMap.get(groupName).addAll(playerIds);
        for (Long id : playerIds) {
            PlayerSelectionActivity.pytDO.getPlayers()
                    .get(id).setPlayerGroup(groupName);
        }
        // The callback's selection is cleared so that no checkbox stays ticked after the move.
        playerSelectedCallback.clearList();
        notifyDataSetChanged();
    }

    /**
     * Because id is a Long, List.remove(Object) removes by value rather than by index, and it
     * drops one occurrence from each list that contains it.
     */
    private void removePlayerId(final List<Long> playerIds){
        for (Long id : playerIds) {
            for (String key : groupPlayersMap.keySet()) {
                if (groupPlayersMap.get(key).contains(id)) {
                    groupPlayersMap.get(key).remove(id);
                }
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The key is picked by its position in the map's key set, and the method returns the
        // player's name rather than the player object.
        Long playerID = groupPlayersMap.get(groupPlayersMap.keySet().toArray()[groupPosition])
                .get(childPosition);
        return PlayerSelectionActivity.pytDO.getPlayers().
                get(playerID).getPlayer().getPlayerName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position is used as the id, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each bind gets a
        // fresh holder and fresh listeners.
        View view = LayoutInflater.from(mContext).inflate(R.layout.
                expandable_list_child_layout_player_selection, null);
        final ChildViewHolder holder = new ChildViewHolder();
        constructChildViewIDs(view, holder);
        view.setTag(holder);
        // The checkbox is also stored as a tag under its own view id, next to the holder.
        view.setTag(R.id.expandablePlayerCheckBox, holder.playerGrpCheckBox);
        CommonUtils.logStatus("If " + holder.hashCode() + "  Grp Position : " + groupPosition + " Child Position : " + childPosition);
        updateChildUiData(holder, groupPosition, childPosition);
        return view;
    }

    private void constructChildViewIDs(View convertView, final ChildViewHolder childViewHolder) {
        childViewHolder.playerName = (TextView) convertView.findViewById(R.id.expandablePlayerName);
        childViewHolder.playerCountry = (TextView) convertView.findViewById(R.id.expandablePlayerCountry);
        childViewHolder.isInPlayingXI = (FrameLayout) convertView.findViewById(R.id.playingXI);
        childViewHolder.playerGrpCheckBox = (CheckBox) convertView.findViewById(R.id.expandablePlayerCheckBox);
        childViewHolder.playerImg = (ImageView) convertView.findViewById(R.id.playerImg);
        // A CheckBox toggles itself before onClick runs, so isChecked already gives the new state.
        childViewHolder.playerGrpCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectedMembersGrp(childViewHolder);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the rest of the row toggles the box by hand and then follows the same
                // path as a direct tap on the box.
                childViewHolder.playerGrpCheckBox.setChecked(!childViewHolder.playerGrpCheckBox.isChecked());
                changeSelectedMembersGrp(childViewHolder);
            }
        });
    }

    /**
     * Ids are passed as strings, and memberSelectedStatus later reads them back in the same string
     * form.
     */
    private void changeSelectedMembersGrp(final ChildViewHolder childViewHolder){
        if (childViewHolder.playerGrpCheckBox.isChecked()) {
            playerSelectedCallback.addMember(childViewHolder.playerID.toString());
        } else {
            playerSelectedCallback.removeMember(childViewHolder.playerID.toString());
        }
    }


    private void updateChildUiData(final ChildViewHolder childViewHolder, int grpPosition, int childPosition) {
        // For example, if groupPlayerList is [elite, premium, standard], then group position 1
        // with child position 0 yields the first id in the premium list.
        Long playerId = groupPlayersMap.get(groupPlayerList.get(grpPosition)).get(childPosition);
        childViewHolder.playerID = playerId;
        PytPlayerSelectedDetailsDO pytPlayerSelectedDetailsDO = PlayerSelectionActivity.pytDO.getPlayers().get(playerId);
        // The frame is shown when the player is not in the playing XI and hidden when he is.
        childViewHolder.isInPlayingXI.setVisibility(pytPlayerSelectedDetailsDO.getPlayer().isInPlayingXI() ? View.GONE : View.VISIBLE);
        updatePlayerNameUIData(childViewHolder, pytPlayerSelectedDetailsDO);
        updatePlayerTeamUIData(childViewHolder, pytPlayerSelectedDetailsDO);
    }

    private void updatePlayerNameUIData(final ChildViewHolder holder, final PytPlayerSelectedDetailsDO pytPlayerSelectedDetailsDO) {
        holder.playerName.setText(PytUtils.playerNameUITextBuilder(pytPlayerSelectedDetailsDO));
        // The checkbox is restored from the callback on each bind, since every bind rebuilds the
        // view.
        holder.playerGrpCheckBox.setChecked(playerSelectedCallback.memberSelectedStatus(holder.playerID.toString()));
        // The image is hidden first and shown only when the account's settings enable player
        // images. A null account or null settings leave it hidden.
        holder.playerImg.setVisibility(View.GONE);
        if (userDTO != null && userDTO.getAppSettings() != null && userDTO.getAppSettings().isPlayerImgShow()) {
            Picasso.with(MyApp.getContext()).load(pytPlayerSelectedDetailsDO.getPlayer().getPlayerUrl())
                    .error(R.drawable.ic_user).into(holder.playerImg);
            holder.playerImg.setVisibility(View.VISIBLE);
        }
        CommonUtils.logStatus("Player Name : " + holder.playerID + " " + holder.playerName.getText());
    }


    private void updatePlayerTeamUIData(final ChildViewHolder holder, final PytPlayerSelectedDetailsDO pytPlayerSelectedDetailsDO) {
        final Long playerTeamId = pytPlayerSelectedDetailsDO.getPlayer().getPlayerTeamId();
        // Any team id that does not equal team1's id shows team2's short name.
        holder.playerCountry.setText((playerTeamId.equals(PlayerSelectionActivity.pytDO.getTeam1().getTeamId())) ? PlayerSelectionActivity.pytDO.getTeam1().getTeamShortName() :
                PlayerSelectionActivity.pytDO.getTeam2().getTeamShortName());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Like getChild, this indexes the map's key set directly instead of groupPlayerList.
        return groupPlayersMap.get(groupPlayersMap.keySet().toArray()[groupPosition]).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPlayerList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupPlayerList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.expandable_list_parent_layout_playerselection, parent, false);
            holder = new GroupViewHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            holder.groupCreditPoints = (TextView) convertView.findViewById(R.id.groupCreditPoints);
            holder.groupWarning = (ImageView) convertView.findViewById(R.id.groupWarningStatus);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        updateGroupUiData(convertView, holder, groupPosition);
        return convertView;
    }

    private void updateGroupUiData(View convertView, GroupViewHolder groupViewHolder, int groupPosition) {
        // Positions 0 to 2 are fixed to the elite, premium and standard labels and colours. Any
        // other position gets no label or colour here.
        switch (groupPosition) {
            case 0:
                groupViewHolder.groupName.setText(mContext.getString(R.string.elite_group) + " " +
                        mContext.getString(R.string.elite_limit));
                groupViewHolder.groupCreditPoints.setText(mContext.getString(R.string.elite_credit));
                // The warning is hidden here, but validateGroupCountStatus sets it again right
                // after.
                groupViewHolder.groupWarning.setVisibility(View.GONE);
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.sectionOrange1));
                break;
            case 1:
                groupViewHolder.groupName.setText(mContext.getString(R.string.premium_group) + " " +
                        mContext.getString(R.string.premium_limit));
                groupViewHolder.groupCreditPoints.setText(mContext.getString(R.string.premium_credit));
                groupViewHolder.groupWarning.setVisibility(View.GONE);
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.sectionBlue1));
                break;
            case 2:
                groupViewHolder.groupName.setText(mContext.getString(R.string.standard_group) + " " +
                        mContext.getString(R.string.standard_limit));
                groupViewHolder.groupCreditPoints.setText(mContext.getString(R.string.standard_credit));
                groupViewHolder.groupWarning.setVisibility(View.GONE);
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.sectionGreen1));
                break;
        }
        validateGroupCountStatus(groupViewHolder, groupPosition);
    }

    // A group is complete only when it holds exactly its required number of players
    private void validateGroupCountStatus(GroupViewHolder groupViewHolder, int groupPosition) {
        // These lookups use fixed key names, so the map must contain elite, premium and standard,
        // or get returns null and size throws. A group with even one player too few or too many
        // leaves its flag false.
        eliteFlag = (groupPlayersMap.get("elite").size() == pytConstant.ELITE_COUNT);
        premiumFlag = (groupPlayersMap.get("premium").size() == pytConstant.PREMIUM_COUNT);
        standardFlag = (groupPlayersMap.get("standard").size() == pytConstant.STANDARD_COUNT);
        updateGroupWarningStatus(groupViewHolder, groupPosition);
    }

    private void updateGroupWarningStatus(GroupViewHolder groupViewHolder, int groupPosition) {
        switch (groupPosition) {
            case 0:
                // The warning icon appears whenever the group's count is not exactly the required
                // number.
                groupViewHolder.groupWarning.setVisibility(eliteFlag ? View.GONE : View.VISIBLE);
                break;
            case 1:
                groupViewHolder.groupWarning.setVisibility(premiumFlag ? View.GONE : View.VISIBLE);
                break;
            case 2:
                groupViewHolder.groupWarning.setVisibility(standardFlag ? View.GONE : View.VISIBLE);
                break;
        }
        // This runs on every header bind, so the next button follows the latest group counts after
        // each redraw.
        PlayerSelectionStep2Fragment.updateNextButtonStatus();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change when players move between groups, so they are not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks, which the row click listener relies on.
        return true;
    }


}
