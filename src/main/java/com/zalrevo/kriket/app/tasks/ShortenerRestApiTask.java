/*
 * Builds a share link for the app in the background and tries to shorten it. It joins the app URL,
 * a referrer resource and a URL-encoded UTM query that carries the source, medium, campaign, the
 * stored account's referral code and the installed version name. It posts the result through
 * URLShortener and returns the JSON "id" field. When no JSON or no "id" comes back, the long URL
 * is returned instead, and onPostExecute passes the string to the OnDataCallback.
 */
package com.zalrevo.kriket.app.tasks;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.URLShortener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortenerRestApiTask extends AsyncTask<Object, Void, String> {

    private OnDataCallback dataCallbackListener;

    private ProgressDialog pDialog;

    public ShortenerRestApiTask(OnDataCallback dataCALLBACK) {
        dataCallbackListener = dataCALLBACK;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... params) {
        CommonUtils.logStatus("share app shortner");
       String longURL = MyApp.getStringValue(R.string.APP_URL);
        String androidPlayStoreUri = "";
        StringBuilder utmText = new StringBuilder("");
        UserDTO account = PreferenceServiceUtils.getAccount();
        androidPlayStoreUri = MyApp.getStringValue(R.string.utm_referrer);
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, pInfo stays null and utm_app_version is sent empty.
        String versionName = pInfo != null ? pInfo.versionName : "";
        utmText.append("utm_source=");
        utmText.append(MyApp.getStringValue(R.string.utm_source));
        utmText.append("&utm_medium=");
        utmText.append(MyApp.getStringValue(R.string.utm_medium));
        utmText.append("&utm_campaign=");
        utmText.append(MyApp.getStringValue(R.string.utm_campaign));
        utmText.append("&utm_content=");
        // With no stored account, utm_content becomes -1.
        utmText.append(account != null ? account.getUserRefCode().longValue() : -1L);
        utmText.append("&utm_app_version=");
        utmText.append(versionName);
        String encodeUTM = "";
        try {
            // The whole UTM string is encoded as one value, so "utm_source=a&utm_medium=b" becomes
            // "utm_source%3Da%26utm_medium%3Db" and does not split into separate query parameters.
            encodeUTM = URLEncoder.encode(utmText.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder fullURL = new StringBuilder("");
        fullURL.append(longURL);
        fullURL.append("&");
        fullURL.append(androidPlayStoreUri);
        // The referrer text and the encoded UTM string are joined with no separator, so any
        // separator between them must come from the referrer resource itself.
        fullURL.append(encodeUTM);
        URLShortener jParser = new URLShortener();
        String shortURL = MyApp.getStringValue(R.string.shortner_url);
       JSONObject s = jParser.getJSONFromUrl(shortURL, fullURL.toString());

        CommonUtils.logStatus("share app json "+s);
        String sURL;
        try{
                // A null JSON result falls back to the long URL, and a JSON object without "id"
                // throws JSONException, which is caught below and gives the same fallback.
                sURL = s != null ? s.getString("id") : fullURL.toString();
        }catch(JSONException exception){
            sURL = fullURL.toString();
        }

        return sURL;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        dataCallbackListener.OnFetchComplete(s);
    }
}
