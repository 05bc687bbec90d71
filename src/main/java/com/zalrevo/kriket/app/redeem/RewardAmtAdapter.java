/*
 * Supplies spinner rows for reward amounts held as strings. Each row is prefixed with the
 * ind_rs_symbol string and coloured by whether the available coins cover the amount.
 */
package com.zalrevo.kriket.app.redeem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.List;

public class RewardAmtAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> rewardClaim;
    private Double availableCoins;

    public RewardAmtAdapter(Context c,Double availableCoins, List<String> rewardClaim) {
        mContext = c;
        this.rewardClaim = rewardClaim;
        this.availableCoins = availableCoins;
    }

    @Override
    public int getCount() {
        return rewardClaim.size();
    }
    @Override
    public Object getItem(int position) {
        return rewardClaim.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtView;
        // A new row view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.spinner_list_item_layout, parent, false);
        txtView = (TextView) view.findViewById(R.id.text1);
        CommonUtils.logStatus("" + rewardClaim.get(position));
        // A null entry is shown and compared as "0", and non-null entries must parse as numbers.
        // For example, with availableCoins 150.0, "100" keeps the normal colour (150 >= 100) while
        // "200" is greyed.
        txtView.setText(MyApp.getStringValue(R.string.ind_rs_symbol) + " " + (rewardClaim.get(position) != null ? rewardClaim.get(position) : "0"));
        // amounts the user can afford are shown in the normal font colour, others greyed out
        txtView.setTextColor(availableCoins.compareTo(new Double(rewardClaim.get(position) != null ? rewardClaim.get(position) : "0"))>=0 ? MyApp.getColorValue(R.color.def_FontColor):MyApp.getColorValue(R.color.light_grey));
        return view;
    }
}
