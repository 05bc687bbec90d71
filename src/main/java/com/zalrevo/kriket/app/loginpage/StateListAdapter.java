package com.zalrevo.kriket.app.loginpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevo.kriket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Spinner adapter for the states of the user's country: each row shows a state's name, in the
 * order of the map (state code -> name); the code is what the account stores.
 */
public class StateListAdapter extends BaseAdapter {

    private Context mContext;
    private Map<String, String> states;
    private List<String> stateCodes;

    public StateListAdapter(Context context, Map<String, String> states) {
        this.mContext = context;
        this.states = states;
        this.stateCodes = new ArrayList<String>(states.keySet());
    }

    /**
     * The row of the state code; a code not in the list gives the first row, which the spinner
     * shows anyway.
     */
    public int getPositionByKey(String key) {
        int position = stateCodes.indexOf(key);
        return position < 0 ? 0 : position;
    }

    /**
     * The state code of the row.
     */
    public String getStateCode(int position) {
        return stateCodes.get(position);
    }

    @Override
    public int getCount() {
        return stateCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return states.get(stateCodes.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.spinner_list_item_layout, parent, false);
        ((TextView) view.findViewById(R.id.text1)).setText((String) getItem(position));
        return view;
    }
}
