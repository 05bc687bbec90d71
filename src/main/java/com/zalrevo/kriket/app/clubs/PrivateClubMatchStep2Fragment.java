/*
 * Builds the second step, which shows the team the user will join the club with. It records that
 * team as the single member of the static PrivateClubMatchActivity.club. The team id and the
 * candidate team ids come from the fragment arguments. The link button opens a radio-button dialog
 * for choosing a different team when at least two ids are available, and shows an info snackbar
 * otherwise. Confirming the dialog updates the label, the stored member's team id and the local
 * teamId together.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.newdomain.ClubMemberVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * The Class PrivateClubMatchStep2Fragment
 */
public class PrivateClubMatchStep2Fragment extends Fragment {
    private ViewGroup rootView;
    private FloatingActionButton linkTeamBtn;
    /**
     * The currently chosen team. It starts from the "pytUserTeamId" argument and changes when the
     * dialog is confirmed.
     */
    private int teamId;
    /**
     * Candidate team ids offered in the dialog. It may be null when the argument is missing.
     */
    private ArrayList<Integer> teamIds;
    private TextView teamName;
    PytTeamDTO team1;
    PytTeamDTO team2;
    private Long matchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.new_match_club_step2_fragment, container, false);
        teamName = (TextView) rootView.findViewById(R.id.teamName);
        linkTeamBtn = (FloatingActionButton) rootView.findViewById(R.id.linkTeam);
        Bundle arg = getArguments();
        matchId = arg.getLong("matchId");
        teamId = arg.getInt("pytUserTeamId");
        teamIds = arg.getIntegerArrayList("teamIds");
        team1 = (PytTeamDTO) arg.getSerializable("team1");
        team2 = (PytTeamDTO) arg.getSerializable("team2");

        // The label is the team_txt string followed directly by the id.
        teamName.setText(MyApp.getStringValue(R.string.team_txt) + teamId);

        // Replaces the club's member list with a single entry. The dialog's OK handler later edits
        // entry 0 of this list in place.
        List<ClubMemberVO> members = new ArrayList<>();
        ClubMemberVO clubMemberVO = new ClubMemberVO();
        clubMemberVO.setTeamId(teamId);
        members.add(clubMemberVO);
        PrivateClubMatchActivity.club.setMembers(members);

        linkTeamBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A dialog with fewer than two teams offers nothing to switch to.
                // CollectionUtils.isEmpty also treats a null list as empty.
                if (!CollectionUtils.isEmpty(teamIds) && teamIds.size() >= 2) {
                    showDialog();
                } else {
                    CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.manage_teams_no_team_to_link),
                            R.color.info);
                }
            }
        });
        return rootView;
    }

    /**
     * Builds a modal list with one radio button per candidate id and pre-checks the current team.
     * OK applies the checked choice, and both buttons close the dialog.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(
                R.layout.dialog_n_radio_buttons_view, getActivity(), 80.0F));
        // Touching outside does not dismiss the dialog, so it closes only through OK or Cancel.
        dialog.setCanceledOnTouchOutside(false);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        final RadioGroup radioGroup = (RadioGroup) dialog
                .findViewById(R.id.radioGroup);
        final Button ok = (Button) dialog.findViewById(R.id.dialog_okBtn);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_cancelBtn);
        title.setText("Select Team");

        for (final Integer team : teamIds) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            RadioButton radioButton = new RadioButton(MyApp.getContext());
            radioButton.setLayoutParams(params);
            radioButton.setText(MyApp.getStringValue(R.string.team_txt) + " " + team);
            // The tag carries the Integer id so the OK handler can read it back without parsing
            // the label.
            radioButton.setTag(team);
            radioButton.setTextColor(MyApp.getColorValue(R.color.black));
            radioGroup.addView(radioButton);
            // Integer unboxes here, so ids are compared by value and not by reference.
            if (team == teamId) {
                radioButton.setChecked(true);
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the first checked button it finds. If none is checked, nothing changes and
                // the dialog still closes.
                int count = radioGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton radioButton = (RadioButton) radioGroup
                            .getChildAt(i);
                    if (radioButton.isChecked()) {
                        teamName.setText(radioButton.getText());
                        // Depends on the single-entry member list created in onCreateView.
                        PrivateClubMatchActivity.club.getMembers().get(0).setTeamId((Integer) radioButton.getTag());
                        teamId = (Integer) radioButton.getTag();
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
