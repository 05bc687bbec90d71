package com.zalrevo.kriket.app.pickyourteam.pytView;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.pickyourteam.pytDO.PytPlayerSelectedDetailsDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.pytConstant;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.UIUtils;
import com.squareup.picasso.Picasso;

/**
 * <b> PlayerSelectionRecyclerAdapter represents UI implementation of the player Selection listView . </b>
 */
public class PlayerSelectionRecyclerAdapter extends RecyclerView.Adapter<PlayerSelectionRecyclerAdapter.PlayerSelectionViewHolder> {

    private String currentPlayerRoleSelectedAs;
    private PlayerSelectionViewHolder playerHolder;

    /*Below LongSparseArray is used to populate the array list of Recycler View*/
    private LongSparseArray<PytPlayerSelectedDetailsDO> pytPlayerSelectedDetailsDOSparseArray;

    private FragmentActivity activityContext;

    private Activity activity;
    private UserDTO userDTO;


    /**
     * The account is read once, so a change to the image setting takes effect only in a new
     * adapter. List changes show only after a notify call.
     */
    public PlayerSelectionRecyclerAdapter( Activity activity, FragmentActivity activityContext, LongSparseArray<PytPlayerSelectedDetailsDO> pytPlayerSelectedDetailsDOSparseArray) {
        super();
        this.pytPlayerSelectedDetailsDOSparseArray = pytPlayerSelectedDetailsDOSparseArray;
        this.activityContext = activityContext;
        this.activity = activity;

        //User account, used for the player image display setting
        userDTO = PreferenceServiceUtils.getAccount();
    }

    @Override
    public PlayerSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_ attributes are not applied; RecyclerView
        // supplies default params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout_player_selection, null);
        PlayerSelectionViewHolder playerSelectionViewHolder = new PlayerSelectionViewHolder(view);
        return playerSelectionViewHolder;
    }

    @Override
    public void onBindViewHolder(final PlayerSelectionViewHolder holder, final int position) {

            // Clicks use the position this row was bound at. Every selection change calls
            // notifyDataSetChanged, which rebinds the rows.
            final int HOLDER_POS = position;
        //Player Image
        holder.playerImg.setVisibility(View.GONE);

        // Rows follow the sparse array's ascending key order, one row per key.
        final PytPlayerSelectedDetailsDO pytPlayerSelectedDetailsDO = pytPlayerSelectedDetailsDOSparseArray.get(getPytPlayerSelectedDetailsDOSparseArrayKey(position));

        //Playing XI Flag Visibility
        holder.playingXILayout.setVisibility(pytPlayerSelectedDetailsDO.getPlayer().isInPlayingXI() ? View.GONE : View.VISIBLE);

        //Player Image Display
        //If the setting is true (Downloading images is allowed as per the user settings) then we display the player images from URL
        //Else displays the default image
        if (userDTO != null && userDTO.getAppSettings() != null && userDTO.getAppSettings().isPlayerImgShow()) {
            // The image loads asynchronously and falls back to ic_user on error. The view was
            // hidden above because a recycled holder keeps the previous row's state.
            Picasso.with(MyApp.getContext()).load(pytPlayerSelectedDetailsDO.getPlayer().getPlayerUrl()).error(R.drawable.ic_user).into(holder.playerImg);
            holder.playerImg.setVisibility(View.VISIBLE);
        }


        //Player Name Text
        holder.playerName.setText(PytUtils.playerNameUITextBuilder(pytPlayerSelectedDetailsDO));

        //Player Team ShortName/ID
        Long playerTeamId = pytPlayerSelectedDetailsDO.getPlayer().getPlayerTeamId();
        // Any team id other than team1's shows team2's short name.
        holder.playerTeam.setText(playerTeamId.equals(PlayerSelectionActivity.pytDO.getTeam1().getTeamId()) ?
                PlayerSelectionActivity.pytDO.getTeam1().getTeamShortName() : PlayerSelectionActivity.pytDO.getTeam2().getTeamShortName());

        //Player Select Icon
        holder.playerAdd.setImageResource(pytPlayerSelectedDetailsDO.isPlayerSelected() ? R.drawable.ic_select : R.drawable.ic_default_select);

        CommonUtils.logStatus("sample", PytUtils.playerNameUITextBuilder(pytPlayerSelectedDetailsDO));

        //Player Selection click Action
        holder.playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPlayerAdd(HOLDER_POS);

            }
        });
    }

    @Override
    public int getItemCount() {
        return pytPlayerSelectedDetailsDOSparseArray.size();
    }

    /**
     * <b> Add player to the team </b>
     *
     * @param position - current list position
     */
    private void onClickPlayerAdd(int position) {

        //get the current key position
        Long key = getPytPlayerSelectedDetailsDOSparseArrayKey(position);

        //Old Selection status
        boolean PLAYER_SELECTED_PREV_STATUS = pytPlayerSelectedDetailsDOSparseArray.get(key).isPlayerSelected();

        //get the player current team
        Long playerTeamId = pytPlayerSelectedDetailsDOSparseArray.get(key).getPlayer().getPlayerTeamId();

        //get the player current role
        String currentPlayerRole = pytConstant.NONE_ROLE_STR;

        //player role selection
        //if the player has a single role, use it
        if (!pytPlayerSelectedDetailsDOSparseArray.get(key).hasDualRole()) {
            // A dual-role player keeps "1" until the dialog picks a role. Any code other than 2, 3
            // and 6 is counted against the keeper count and the limit of 1.
            currentPlayerRole = pytPlayerSelectedDetailsDOSparseArray.get(key).getPlayer().getPlayerRole();
        }

        //get the current role count for the selected player
        int currentPlayerRoleCount = getCurrentPlayerRoleCount(currentPlayerRole);

        //get the current team count of the selected player
        int currentPlayerTeamCount = playerTeamId.equals(PlayerSelectionActivity.pytDO.getTeam1().getTeamId()) ?
                PlayerSelectionStep1Fragment.team1Count : PlayerSelectionStep1Fragment.team2Count;

        //player Selection validation

        //team count should not exceed 7
        boolean hasTeamRoom = currentPlayerTeamCount < pytConstant.PER_TEAM_MAX_COUNT;

        //current player role count should not exceed as per the role
        boolean hasRoleRoom = currentPlayerRoleCount < getCurrentPlayerRoleMaxCount(currentPlayerRole);

        //Total player Selection should not exceed 11 for both team
        boolean hasTotalRoom = (PlayerSelectionStep1Fragment.team1Count + PlayerSelectionStep1Fragment.team2Count) < pytConstant.TOTAL_TEAM_MAX_COUNT;

        //Previous status of the player selection will be handle by this flag PLAYER_SELECTED_PREV_STATUS
        if (hasTotalRoom && hasTeamRoom && !PLAYER_SELECTED_PREV_STATUS) {

            //if player has dual role display Dialog to select player as Keeper/Batman
            if (pytPlayerSelectedDetailsDOSparseArray.get(key).hasDualRole()) {
                // The role limit is not checked here for dual-role players; the dialog's OK
                // handler checks it for the chosen role.
                dualRolePlayerValidation(position, PLAYER_SELECTED_PREV_STATUS);
            }

            //In case of Single Role Selecting the player based on the team and role
            else {
                //if player Role is satisfied from the pre selection we can directly add the player to the team
                //else need to show a validation error
                if (hasRoleRoom) {
                    // The role is set before the status update, so the stored player carries the
                    // role it was counted under.
                    pytPlayerSelectedDetailsDOSparseArray.get(key).setPlayerRoleSelectedAs(currentPlayerRole);
                    updatePlayerSelectedStatus(pytPlayerSelectedDetailsDOSparseArray.get(key), PLAYER_SELECTED_PREV_STATUS);
                } else {
                    // Each of the three "has...Room" flags is true while its count is still below
                    // the limit. The message reports the first one that is false.
                    playerSelectionValidationError(key, currentPlayerRole, playerTeamId, hasTeamRoom, hasTotalRoom, hasRoleRoom);
                }
            }
        } else if (PLAYER_SELECTED_PREV_STATUS) {
            // Deselecting is always allowed, whatever the counts, and the role resets to "1".
            pytPlayerSelectedDetailsDOSparseArray.get(key).setPlayerRoleSelectedAs(pytConstant.NONE_ROLE_STR);
            updatePlayerSelectedStatus(pytPlayerSelectedDetailsDOSparseArray.get(key), PLAYER_SELECTED_PREV_STATUS);

        } else {
            // Reached when the total of 11 or this team's 7 is already met and the player is not
            // yet selected.
            playerSelectionValidationError(key, currentPlayerRole, playerTeamId, hasTeamRoom, hasTotalRoom, hasRoleRoom);
        }

    }


    private void playerSelectionValidationError(Long key, String currentPlayerRole, Long playerTeamId, boolean hasTeamRoom, boolean hasTotalRoom, boolean hasRoleRoom) {


        //Resetting the selected role of the player
        pytPlayerSelectedDetailsDOSparseArray.get(key).setPlayerRoleSelectedAs(pytConstant.NONE_ROLE_STR);

        //Refreshing the player list
        notifyDataSetChanged();

        CommonUtils.displaySnackbar(activity, errorMsgBuilder(playerTeamId, currentPlayerRole, hasTeamRoom, hasTotalRoom, hasRoleRoom), R.color.sectionRed1);

    }

    /**
     * A dual-role player is rejected here only when both the batsman limit (7) and the keeper
     * limit (1) are full. Otherwise the dialog opens, and the role picked there is checked against
     * its own limit.
     */
    private void dualRolePlayerValidation(int position, boolean playerSelectedStatus) {

        //Checking whether both the batsman and keeper limits (7/1) are already reached
        if (getCurrentPlayerRoleCount(pytConstant.BATSMAN_STR) >= pytConstant.BATSMAN_MAX_COUNT && getCurrentPlayerRoleCount(pytConstant.WICKETKEEPER_STR) >= pytConstant.KEEPER_COUNT) {
            CommonUtils.displaySnackbar(activity, MyApp.getStringValue(R.string.batsman_wkt_validate), R.color.sectionRed1);
        } else {
            playerHasDualRole(position, playerSelectedStatus);
        }
    }

    /**
     * <b> Error Toast builder for Player Selection validation </b>
     *
     * @param playerTeamId   - selected player team id
     * @param playerRole     - selected player role
     * @param hasTeamRoom    - true while the team selection limit is not reached
     * @param hasTotalRoom   - true while the total player limit is not reached
     * @param hasRoleRoom    - true while the role selection limit is not reached
     */
    private String errorMsgBuilder(Long playerTeamId, String playerRole, boolean hasTeamRoom, boolean hasTotalRoom, boolean hasRoleRoom) {

        StringBuilder errorMsg = new StringBuilder("");

        // Example output: "Total players <count_max_limit>\nMax : 11". Checks go in the order
        // total, team, role; if all flags are true the result is empty.
        String tailString = " " + MyApp.getStringValue(R.string.count_max_limit) + "\n";

        if (!hasTotalRoom) {
            errorMsg.append("Total players");
            errorMsg.append(tailString);
            errorMsg.append("Max : ");
            errorMsg.append(pytConstant.TOTAL_TEAM_MAX_COUNT);
        } else if (!hasTeamRoom) {
            errorMsg.append(PlayerSelectionActivity.pytDO.getTeam1().getTeamId().equals(playerTeamId) ? PlayerSelectionActivity.pytDO.getTeam1().getTeamShortName() : PlayerSelectionActivity.pytDO.getTeam2().getTeamShortName());
            errorMsg.append(" players");
            errorMsg.append(tailString);
            errorMsg.append("Max : ");
            errorMsg.append(pytConstant.PER_TEAM_MAX_COUNT);
        } else if (!hasRoleRoom) {
            errorMsg.append(playerRole.equals(pytConstant.BATSMAN_STR) ? "Batsman" : playerRole.equals(pytConstant.BOWLER_STR) ? "Bowler" : playerRole.equals(pytConstant.ALL_ROUNDER_STR) ? "All Rounder" : "Wicket Keeper");
            errorMsg.append(tailString);
            errorMsg.append("Max : ");
            // Limits 7/5/2/1 must match getCurrentPlayerRoleMaxCount and the 7/1 used for
            // dual-role checks.
            errorMsg.append(playerRole.equals(pytConstant.BATSMAN_STR) ? pytConstant.BATSMAN_MAX_COUNT : playerRole.equals(pytConstant.BOWLER_STR) ? pytConstant.BOWLER_MAX_COUNT : playerRole.equals(pytConstant.ALL_ROUNDER_STR) ? pytConstant.ALLROUNDER_MAX_COUNT : pytConstant.KEEPER_COUNT);
        }

        return errorMsg.toString();
    }

    /**
     * <b> Retrieving the current player role batsman/Bowler/All rounder/Keeper Count </b>
     *
     * @param playerRole - selected player role
     */
    private int getCurrentPlayerRoleCount(String playerRole) {
        // Counts are static fields of the fragment, shared by every adapter instance.
        return playerRole.equals(pytConstant.BATSMAN_STR) ? PlayerSelectionStep1Fragment.batsmanCount
                : playerRole.equals(pytConstant.BOWLER_STR) ? PlayerSelectionStep1Fragment.bowlerCount
                : playerRole.equals(pytConstant.ALL_ROUNDER_STR) ? PlayerSelectionStep1Fragment.allRounderCount
                : PlayerSelectionStep1Fragment.keeperCount;
    }

    /**
     * <b> Returns maximum role-wise player selection limit </b>
     *
     * @param playerRole - selected player role
     */
    private int getCurrentPlayerRoleMaxCount(String playerRole) {
        return playerRole.equals(pytConstant.BATSMAN_STR) ? pytConstant.BATSMAN_MAX_COUNT
                : playerRole.equals(pytConstant.BOWLER_STR) ? pytConstant.BOWLER_MAX_COUNT
                : playerRole.equals(pytConstant.ALL_ROUNDER_STR) ? pytConstant.ALLROUNDER_MAX_COUNT : pytConstant.KEEPER_COUNT;
    }


    /**
     * playerPreStatus is the status before the click; the player ends up with the opposite.
     */
    private void updatePlayerSelectedStatus(PytPlayerSelectedDetailsDO pytPlayerSelectedDetailsDO, boolean playerPreStatus) {

        //Updating the selection status for the selected player
        Long key = pytPlayerSelectedDetailsDO.getPlayer().getPlayerId();

        //Updating the change into final object and updating the Players object
        pytPlayerSelectedDetailsDO.setPlayerSelected(!playerPreStatus);

        //if selected , Player Id added into selected player list
        if (pytPlayerSelectedDetailsDO.isPlayerSelected()) {
            PlayerSelectionActivity.selectedPlayerIDList.add(key);
        } else {
            // Deselected players lose their group and are marked "none".
            pytPlayerSelectedDetailsDO.setPlayerGroup("none");
            // Player Id removed from selected players list
            PlayerSelectionActivity.selectedPlayerIDList.remove(key);
        }

        // The player is written back into the shared pytDO players map under its player id.
        PlayerSelectionActivity.pytDO.getPlayers().put(key, pytPlayerSelectedDetailsDO);
        notifyDataSetChanged();

        // The status is updated before the recount, so the next click's limit checks see the new
        // team and role counts.
        PlayerSelectionStep1Fragment.updateSelectedPlayerByTeamCount();


    }

    /**
     * <b> Displays dialog when it is the case of multi-role player Scenario </b>
     *
     * @param position - Current position in the recycler View
     */
    private void playerHasDualRole(int position, boolean playerSelectedStatus) {
        //Previous Player selection Status
        final boolean PLAYER_SELECTED_PREV_STATUS = playerSelectedStatus;

        //Current Key value
        final Long key = getPytPlayerSelectedDetailsDOSparseArrayKey(position);


        final Dialog dialog = new Dialog(activityContext);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(R.layout.player_role_dialog, activityContext, 90.0F));
        TextView dialogQueTxt = (TextView) dialog.findViewById(R.id.dialogQueTxt);

        StringBuilder stringBuilder = new StringBuilder(MyApp.getStringValue(R.string.choose));
        // The name goes through Html.fromHtml along with the bold tags, so any markup in it is
        // rendered as well.
        stringBuilder.append(" <b>" + pytPlayerSelectedDetailsDOSparseArray.get(key).getPlayer().getPlayerName()
                + "</b> ");
        stringBuilder.append(MyApp.getStringValue(R.string.as_a));

        dialogQueTxt.setText(Html.fromHtml(stringBuilder.toString()));

        //Keeper Radio Button
        final RadioButton keeperRadioBtn = (RadioButton) dialog.findViewById(R.id.keeperRadioBtn);

        //Batsman radio button
        final RadioButton batsmanRadioBtn = (RadioButton) dialog.findViewById(R.id.batsmanRadioBtn);

        //Radio button state populated from the current selection counts
        updateRadioButtonUi(keeperRadioBtn,batsmanRadioBtn);

        dialog.show();

        // if button is clicked, close the custom dialog
        dialog.findViewById(R.id.dialog_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With neither button checked, OK does nothing and the dialog stays open.
                if (keeperRadioBtn.isChecked() || batsmanRadioBtn.isChecked()) {
                    String playerSelectedRole = keeperRadioBtn.isChecked() ? pytConstant.WICKETKEEPER_STR : pytConstant.BATSMAN_STR;

                    if (getCurrentPlayerRoleCount(playerSelectedRole) < getCurrentPlayerRoleMaxCount(playerSelectedRole)) {
                        pytPlayerSelectedDetailsDOSparseArray.get(key).setPlayerRoleSelectedAs(playerSelectedRole);
                        updatePlayerSelectedStatus(pytPlayerSelectedDetailsDOSparseArray.get(key), PLAYER_SELECTED_PREV_STATUS);
                    } else {
                        // The team id may be null here because the team flag is passed as true, so
                        // the team branch of the builder is never reached.
                        String errorMsg = errorMsgBuilder(null,
                                playerSelectedRole, true, true, false);
                        CommonUtils.displaySnackbar(activity, errorMsg, R.color.sectionRed1);
                    }
                    // The dialog closes whether the role was accepted or rejected.
                    dialog.dismiss();
                }
            }
        });
        //  if button is clicked, close the custom dialog
        dialog.findViewById(R.id.dialog_cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the player unselected and resets the role field.
                currentPlayerRoleSelectedAs = pytConstant.NONE_ROLE_STR;
                dialog.dismiss();
            }
        });
    }

    public Long getPytPlayerSelectedDetailsDOSparseArrayKey(int position) {
        return pytPlayerSelectedDetailsDOSparseArray.keyAt(position);
    }

    /**
     * Runs only when at least one of keeper and batsman has room. If both have room, the check
     * state comes from the fragment flags. Otherwise the full role is disabled and the other is
     * checked. Example: keeperCount 1, batsmanCount 3 disables keeper and checks batsman.
     */
    private void updateRadioButtonUi (RadioButton keeperRadioBtn , RadioButton batsmanRadioBtn) {
        if(PlayerSelectionStep1Fragment.keeperCount < pytConstant.KEEPER_COUNT && PlayerSelectionStep1Fragment.batsmanCount < pytConstant.BATSMAN_MAX_COUNT) {
            keeperRadioBtn.setChecked(PlayerSelectionStep1Fragment.keeperFlag);
            batsmanRadioBtn.setChecked(PlayerSelectionStep1Fragment.batsmanFlag ? true : false);
        } else {
            boolean keeperRadioBtnStatus = PlayerSelectionStep1Fragment.keeperCount == pytConstant.KEEPER_COUNT ? false : true;
            boolean batsmanRadioBtnStatus = PlayerSelectionStep1Fragment.batsmanCount == pytConstant.BATSMAN_MAX_COUNT ? false : true;
            Log.i("Radio", "keeperRadioBtnStatus : " + keeperRadioBtnStatus +" batsmanRadioBtnStatus : "+batsmanRadioBtnStatus);

            keeperRadioBtn.setEnabled(keeperRadioBtnStatus);
            batsmanRadioBtn.setChecked(keeperRadioBtnStatus ? false : true);

            batsmanRadioBtn.setEnabled(batsmanRadioBtnStatus);
            keeperRadioBtn.setChecked(batsmanRadioBtnStatus ? false : true);


            keeperRadioBtn.setTextColor(activityContext.getResources()
                    .getColor(keeperRadioBtnStatus ? R.color.def_FontColor : R.color.disable_BGColor));

            batsmanRadioBtn.setTextColor(activityContext.getResources()
                    .getColor(batsmanRadioBtnStatus ? R.color.def_FontColor : R.color.disable_BGColor));

            Log.i("Radio", "keeperRadioBtnColor : " + keeperRadioBtn.getCurrentTextColor() +" batsmanRadioBtnColor : "+batsmanRadioBtn.getCurrentTextColor());

        }


    }

    /**
     * View lookups happen once per inflated row and are reused on every bind.
     */
    public static class PlayerSelectionViewHolder extends RecyclerView.ViewHolder {

        protected TextView playerName;
        protected TextView playerTeam;
        protected FrameLayout playingXILayout;
        protected ImageView playerAdd;
        protected LinearLayout playerLayout;
        protected ImageView playerImg;


        public PlayerSelectionViewHolder(View itemView) {
            super(itemView);
            playerName = (TextView) itemView.findViewById(R.id.playerName);
            playerTeam = (TextView) itemView.findViewById(R.id.playerTeam);
            playingXILayout = (FrameLayout) itemView.findViewById(R.id.playingXI);
            playerAdd = (ImageView) itemView.findViewById(R.id.playerAdd);
            playerLayout = (LinearLayout) itemView.findViewById(R.id.playerLayout);
            playerImg = (ImageView) itemView.findViewById(R.id.playerImg);
        }

    }
}
