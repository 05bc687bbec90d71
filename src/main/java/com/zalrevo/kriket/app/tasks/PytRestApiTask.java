/*
 * Loads data in the background through PytController and reports it to an OnDataCallback, treating
 * return codes "00" and "01" as success. The pyt request uses the static getFantasyTeam; any other
 * request uses an instance's getPerformance.
 */
package com.zalrevo.kriket.app.tasks;

import android.os.AsyncTask;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.pickyourteam.PytController;
import com.zalrevo.kriket.app.services.OnDataCallback;

public class PytRestApiTask extends AsyncTask<Object, Void, ResponseApp> {

    private OnDataCallback dataCallbackListener;
    private String errorMsg;

    public PytRestApiTask(OnDataCallback dataCALLBACK) {
        dataCallbackListener = dataCALLBACK;
    }

    @Override
    protected ResponseApp doInBackground(Object... params) {

        ResponseApp pytDto = null;

        String methodType = (String) params[0];

        // Any type other than the pyt resource text falls through to getPerformance, so params[1]
        // must be a Long in both cases.
        if (methodType.equals(MyApp.getStringValue(R.string.pyt))) {
            // The pyt request needs a Long at params[1] and boxed Integers at params[2] and
            // params[3].
            pytDto = PytController.getFantasyTeam((Long) params[1], (Integer) params[2],(Integer) params[3]);
        } else {
            PytController pytController = new PytController();
            pytDto = pytController.getPerformance((Long)params[1]);

        }
        return pytDto;
    }

    @Override
    protected void onPostExecute(ResponseApp s) {
        super.onPostExecute(s);

        String code=s.getReturnCode();
        if (s.getReturnCode().equals("00")||s.getReturnCode().equals("01")) {
            dataCallbackListener.OnFetchComplete(s);
        } else {
            dataCallbackListener.onFetchError(code);
        }
    }
}
