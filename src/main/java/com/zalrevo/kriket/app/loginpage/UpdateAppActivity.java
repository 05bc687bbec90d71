/*
 * Shows an update prompt whose button opens the app's store listing. It first tries the market:
 * scheme and, when no activity can handle that, opens the web store page instead.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;

public class UpdateAppActivity extends Activity {

    private TextView progressTitle, updateTxt;
    private Button updateApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateversion);
        PreferenceServiceUtils.getAccount();
        updateApp = (Button) findViewById(R.id.updateAppBtn);
        updateTxt = (TextView) findViewById(R.id.updateTxt);
        updateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The listing id comes from the APPNAME string resource.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyApp.getStringValue(R.string.APPNAME))));
                } catch (ActivityNotFoundException anfe) {
                    // ActivityNotFoundException means nothing handles the market: link, so the
                    // https-free web URL is opened in any browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MyApp.getStringValue(R.string.APPNAME))));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default, so back closes this screen as usual.
        super.onBackPressed();
    }
}
