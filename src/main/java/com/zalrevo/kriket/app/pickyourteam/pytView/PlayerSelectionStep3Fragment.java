/*
 * Presents the terms-and-conditions step of player selection and reports it through static fields
 * on PlayerSelectionActivity. onCreateView inflates the layout and finds the checkbox.
 * onViewCreated runs after it: it marks the next button as enabled, relabels it with the submit
 * text, and keeps the activity's acceptance flag equal to the checkbox state.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;

public class PlayerSelectionStep3Fragment extends Fragment {

    private ViewGroup rootView;
    private CheckBox acceptConditionsChkTxt;

    public PlayerSelectionStep3Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_termsandconditions, container,false);
        // Must follow the inflate above, because the lookup searches rootView.
        constructLayoutIds();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        PlayerSelectionActivity.nextBtnFlag = true;
        PlayerSelectionActivity.isFirstNavigation_To_Frag3 = false;

        PlayerSelectionActivity.nextBtnText.setText(MyApp.getStringValue(R.string.submit));

        // Seeded before the listener is attached, so a box that is already checked, for example
        // after a state restore, counts as accepted without a toggle.
        PlayerSelectionActivity.isAcceptTermsAndConditions = acceptConditionsChkTxt.isChecked();

        acceptConditionsChkTxt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PlayerSelectionActivity.isAcceptTermsAndConditions = isChecked;
            }
        });
    }

    private void constructLayoutIds() {

        this.acceptConditionsChkTxt = (CheckBox) rootView.findViewById(R.id.checkBox);

    }
}
