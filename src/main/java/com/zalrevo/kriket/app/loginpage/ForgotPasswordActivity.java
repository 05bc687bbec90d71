/*
 * Shows the forgot-password screen, using a window without a title bar and the
 * forgot_password_layout content.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrevo.kriket.R;

public class ForgotPasswordActivity extends Activity {
    private LinearLayout containerLayout;
    private Button forgotPasswordBtn;
    private View progress_bar;
    private EditText mobileNumberEdTxt;
    private EditText mobileNumCodeEdTxt;
    private View passwordLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot_password_layout);
    }

}
