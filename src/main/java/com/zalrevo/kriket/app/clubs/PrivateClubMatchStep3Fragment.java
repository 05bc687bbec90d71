/*
 * Shows the final step of club creation, displaying the club name and club code passed in the
 * fragment arguments under "clubVO" and "clubCode".
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.newdomain.ClubVO;

/**
 * The Class PrivateClubMatchStep3Fragment
 */
public class PrivateClubMatchStep3Fragment extends Fragment {
    private ViewGroup rootView;
    private TextView clubCode;
    private TextView clubName;
    private ClubVO clubVO;
    private String clubCodeStr;
    private LinearLayout inviteFriends;
    private Long matchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.new_match_club_step3_fragment, container,
                false);
        clubName = (TextView) rootView.findViewById(R.id.clubName);
        clubCode = (TextView) rootView.findViewById(R.id.clubCode);
        inviteFriends = (LinearLayout) rootView.findViewById(R.id.inviteFriends);
        Bundle extras = getArguments();
        clubVO = (ClubVO) extras.getSerializable("clubVO");
        clubCodeStr = extras.getString("clubCode");
        matchId = extras.getLong("matchId");
        // The name is empty when clubVO, its config or the name itself is null.
        String cLubNameTxt = clubVO != null && clubVO.getClubConfig() != null && clubVO
                .getClubConfig().getClubName() != null ? clubVO.getClubConfig().getClubName() : "";

        clubName.setText(cLubNameTxt);
        // String concatenation renders a missing code as the text "null".
        clubCode.setText(MyApp.getStringValue(R.string.club_code) + " : " + clubCodeStr);

        inviteFriends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return rootView;
    }

}
