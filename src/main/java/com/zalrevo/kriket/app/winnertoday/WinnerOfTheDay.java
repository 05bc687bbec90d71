/*
 * Fragment showing a list of winners under a header with today's date. Tapping the header opens a
 * dialog with a calendar layout that is 90% of the visible screen width.
 */
package com.zalrevo.kriket.app.winnertoday;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.leaderboard.WinnersRecyclerAdapter;
import com.zalrevo.kriket.app.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WinnerOfTheDay extends Fragment{

	private TextView dateTxtView;
	private RecyclerView winnersListRecycler;
	private View rootView;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_winner_layout, container, false);
		dateTxtView = (TextView)rootView.findViewById(R.id.dayTxt);
		winnersListRecycler =(RecyclerView)rootView.findViewById(R.id.winnerOfTheDayListView);
		// A RecyclerView lays out no items until it has a layout manager.
		winnersListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		WinnersRecyclerAdapter adapter = new WinnersRecyclerAdapter();
		winnersListRecycler.setAdapter(adapter);
		// The date is formatted once when the view is created, so the header does not change if
		// the day rolls over while it is on screen.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd - MM - yyyy");
		dateTxtView.setText(" Winner of the Day : "+dateFormat.format(Calendar.getInstance().getTime()));
		dateTxtView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog d = new Dialog(getActivity());
				// requestWindowFeature has to be called before setContentView, or the dialog
				// throws.
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// A value of 90 makes the calendar at least 90% of the visible frame width.
				d.setContentView(UIUtils.displayDialogWidth(R.layout.calendar_layout,getActivity(), 90F));
				d.show();
			}
		});
		return rootView;
	}
}
