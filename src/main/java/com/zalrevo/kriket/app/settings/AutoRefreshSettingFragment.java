/*
 * Lets the user set auto-refresh, notification and account options on one settings screen, stores
 * them through PreferenceServiceUtils and reports the screen view to analytics. onCreateView
 * inflates the layout, fills the controls from stored preferences and wires the switch, seek bar,
 * profile and save handlers. Nothing is written to preferences until Save is pressed.
 * onViewCreated then wires the change-password and change-username dialogs, using fields that
 * onCreateView has already assigned. A valid new password goes to changePassword, which sends it
 * through a background REST task and, on success, offers a dialog that logs the user out.
 */
package com.zalrevo.kriket.app.settings;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.loginpage.UpdateProfileActivity;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.utils.UIUtils;
import com.zalrevo.kriket.app.validators.CredentialValidator;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class AutoRefreshSettingFragment extends Fragment {

    private Switch autoRefreshSwitch, notificationSwitch;
    private SeekBar secondSeekBar;
    private Button save;
    private TextView seekBarValue;
    private TextView changePasswordBtn;
    private TextView changeUserNameBtn;
    private TextView myProfileBtn;
    /**
     * Row around the seek bar; it is enabled or disabled together with secondSeekBar so the
     * interval can only be edited while auto-refresh is on.
     */
    private LinearLayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The version name is read only for the analytics hit. If the package lookup fails, pInfo
        // stays null and an empty version string is sent instead.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each time the fragment is created, one screen view is reported on the app tracker, named
        // after the settings action string.
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.action_settings));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.settings_auto_refresh, container, false);

        autoRefreshSwitch = (Switch) rootView.findViewById(R.id.autoRefreshSwitch);
        notificationSwitch = (Switch) rootView.findViewById(R.id.notificationSwitch);
        secondSeekBar = (SeekBar) rootView.findViewById(R.id.secondsSeekBar);
        save = (Button) rootView.findViewById(R.id.saveButton);
        seekBarValue = (TextView) rootView.findViewById(R.id.seekBarValue);
        layout = (LinearLayout) rootView.findViewById(R.id.secondLayout);

        changePasswordBtn = (TextView) rootView.findViewById(R.id.changePasswordBtn);
        changeUserNameBtn = (TextView) rootView.findViewById(R.id.changeUserNameBtn);
        myProfileBtn = (TextView) rootView.findViewById(R.id.myProfileBtn);

        layout.setEnabled(false);

        // Until Save has been pressed once (visitedAutoRefreshScreen(true)), both switches default
        // to on and the stored flags are ignored. After that, the stored values are shown.
        autoRefreshSwitch.setChecked(PreferenceServiceUtils.isVisitedAutoRefreshScreen()? PreferenceServiceUtils.getAutoRefresh()
                                                                                        :true);
        notificationSwitch.setChecked(PreferenceServiceUtils.isVisitedAutoRefreshScreen()? PreferenceServiceUtils.hasNotification()
                                                                                         :true);

        // Registered after setChecked above, so the initial state does not trigger it; toggling
        // the switch only enables or disables the interval controls and saves nothing.
        autoRefreshSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layout.setEnabled(true);
                    secondSeekBar.setEnabled(true);
                } else {
                    layout.setEnabled(false);
                    secondSeekBar.setEnabled(false);
                }
            }
        });

        myProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoRefreshSettingFragment.this.getActivity(), UpdateProfileActivity.class);
                // The profile screen is started as a new task rather than on top of the current
                // back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AutoRefreshSettingFragment.this.startActivity(intent);

            }
        });

        // Repeats the listener's logic for the initial state, because the checked state was set
        // before the listener existed and so never fired it.
        if (autoRefreshSwitch.isChecked()) {
            layout.setEnabled(true);
            secondSeekBar.setEnabled(true);
        } else {
            layout.setEnabled(false);
            secondSeekBar.setEnabled(false);
        }

        // A stored time of -1 means no interval has been saved yet, so the seek bar falls back to
        // Constants.AUTOREFRESHSECONDS. For example, stored 30 gives progress 30 and the label "30
        // sec".
        secondSeekBar.setProgress(PreferenceServiceUtils.getAutoRefreshTime() != -1
                                  ? PreferenceServiceUtils.getAutoRefreshTime()
                                  : Constants.AUTOREFRESHSECONDS);
        seekBarValue.setText(secondSeekBar.getProgress() + " sec");
        secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the label in step with the bar while it moves; the value is only persisted
                // when Save is pressed.
                seekBarValue.setText(progress + " sec");
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With auto-refresh off, only the flag is cleared and the previously stored
                // interval is left as it was, so switching back on later restores it.
                if (autoRefreshSwitch.isChecked()) {
                    PreferenceServiceUtils.setAutoRefreshTiming(secondSeekBar.getProgress());
                    PreferenceServiceUtils.setAutoRefresh(true);
                } else {
                    PreferenceServiceUtils.setAutoRefresh(false);
                }
                PreferenceServiceUtils.setNotification(notificationSwitch.isChecked());
                // Marks the screen as saved, so later visits show stored values instead of the
                // all-on defaults.
                PreferenceServiceUtils.visitedAutoRefreshScreen(true);
                CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.saved_successfully), R.color.success);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog and its two fields are local and are captured by the inner listeners, so each
        // click builds a fresh dialog with empty fields.
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_password, getActivity(), (float) 80));
                EditText passwordEdTxt = (EditText) dialog.findViewById(R.id.passwordEdTxt);
                passwordEdTxt.setFilters(MyApp.getPasswordFilter());
                EditText confirmPasswordEdtxt = (EditText) dialog.findViewById(R.id.confirmPasswordEdtxt);
                confirmPasswordEdtxt.setFilters(MyApp.getPasswordFilter());
                TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancelBtn);
                TextView changeBtn = (TextView) dialog.findViewById(R.id.changeBtn);

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                changeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The validator returns a list of unmet password rules; an empty list
                        // means the password passed every rule.
                        List<String> passwordList = CredentialValidator.checkPwdValidity(passwordEdTxt.getText().toString());
                        // The branches are checked in order and only the first match acts.
                        // Matching fields with no rule failures trigger the change, and a mismatch
                        // such as "abc" against "abd" reaches the confirm-field error.
                        if (passwordEdTxt.getText().toString().equals(confirmPasswordEdtxt.getText().toString())
                            && CollectionUtils.isEmpty(passwordList)) {
                            changePassword(passwordEdTxt.getText().toString());
                            dialog.dismiss();
                        } else if (passwordEdTxt.getText().toString().equals(confirmPasswordEdtxt.getText().toString())
                                   && StringUtils.isNullOrWhitespace(passwordEdTxt.getText().toString())) {
                            // Reached when both fields match but the password is blank or
                            // whitespace while the rule list is not empty.
                            passwordEdTxt.setError(MyApp.getStringValue(R.string.error_enter_valid_password));
                        } else if (!passwordEdTxt.getText().toString().equals(confirmPasswordEdtxt.getText().toString())) {
                            // Reached for any mismatch between the two fields, whatever the rule
                            // list holds.
                            confirmPasswordEdtxt.setError(MyApp.getStringValue(R.string.password_same));
                        } else if (!CollectionUtils.isEmpty(passwordList)) {
                            // Fields match and are not blank, but some rules failed; the failed
                            // rules are listed in a separate dialog.
                            MyApp.showPasswordValidationDialog(getActivity(), passwordList);
                        }
                    }
                });
                dialog.show();
            }
        });

        changeUserNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final so the cancel listener passed to showChangeNumberDialog can
                // dismiss this same dialog.
                final Dialog dialog = new Dialog(getActivity());
                MyApp.showChangeNumberDialog(dialog, getActivity(), MyApp.getAccount(), getString(R.string.cancel_txt), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Shows a progress dialog that cannot be cancelled, by touch or back, while the
     * change-password request runs on the shared thread pool executor. The progress dialog is
     * dismissed as soon as a result arrives.
     */
    private void changePassword(final String newPassword) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.changing_password));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The task receives two parameters: the change-password string resource as its first
        // argument and the new password as its second.
        new AuthenticateRestApiTask_New(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                final ResponseDTO response = (ResponseDTO) result;
                dialog.dismiss();
                if (response != null && response.isSuccess()) {
                    // This builder shadows the progress dialog's name; the progress dialog was
                    // already dismissed just above.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.materialDialog);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CommonUtils.logout();
                            dialogInterface.dismiss();
                        }
                    };
                    // The positive action calls CommonUtils.logout and then closes the dialog, so
                    // the user must sign in again with the new password.
                    MyApp.materialErrorDialog(dialog, getString(R.string.success), getString(R.string.password_sucess), getString(R.string.re_login_msg), getString(R.string.cancel_txt),
                                              onClickListener, null, true);
                } else {
                    // On failure, the snackbar shows the response code, or empty text when no
                    // response object came back.
                    CommonUtils.displaySnackbar(getActivity(), response != null ? "" + response.getResponseCode() : "", R.color.red_error);
                }
            }

            // Errors reported here produce no message.
            @Override
            public void onFetchError(String errCode) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MyApp.getStringValue(R.string.change_password_txt), newPassword);
    }

}
