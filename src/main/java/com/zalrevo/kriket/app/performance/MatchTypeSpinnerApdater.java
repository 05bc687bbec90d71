/*
 * Spinner adapter that shows one row per Long id in the given list, in list order. Each row's text
 * is the string the map holds for that id, so the list fixes the count and order and the map only
 * supplies the labels.
 */
package com.zalrevo.kriket.app.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;

import java.util.List;
import java.util.Map;

public class MatchTypeSpinnerApdater extends BaseAdapter {

	private List<Long> matchTypeList;
	private Map<Long, String> matchStageMap;
	private Context mContext;

	public MatchTypeSpinnerApdater(Context context, List<Long> matchTypeList,
			Map<Long, String> matchStageMap) {
		this.matchTypeList = matchTypeList;
		this.matchStageMap = matchStageMap;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return matchTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Resolves the position to an id, then the id to its label; an id with no map entry yields
		// null.
		return matchStageMap.get(matchTypeList.get(position));
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; convertView is not reused.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.spinner_list_item_layout, parent, false);
		TextView txtView = (TextView) view.findViewById(R.id.text1);
		String matchTypeStr = (String) getItem(position);
		txtView.setText(matchTypeStr);
		txtView.setTextColor(MyApp.getColorValue(R.color.def_FontColor));
		return view;
	}

}
