/*
 * RecyclerView adapter that lists series as rows, each with a coloured circle holding the short
 * description and with the series name. Tapping a row starts SeriesRewardActivity with that row's
 * SeriesVO as the "series" extra.
 */
package com.zalrevo.kriket.app.performance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.SeriesVO;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class SeriesRecyclerAdapter extends
        RecyclerView.Adapter<SeriesRecyclerAdapter.ViewHolder> {
    private List<SeriesVO> seriesList;
    MatchCategory category;
    private Activity activity;
    /**
     * Index of the last row, fixed at construction. For four series it is 3, so only row 3 hides
     * its divider; an empty list gives -1, which no row matches.
     */
    private int lastPositionValue;


    public class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public View horizontalLine;
        public TextView seriesNameCircle,seriesName;
        LinearLayout rankLayout;

        public ViewHolder(View v) {
            super(v);
            horizontalLine = v.findViewById(R.id.border);
            seriesNameCircle = (TextView) v.findViewById(R.id.seriesNameCircle);
            seriesName = (TextView) v.findViewById(R.id.seriesName);
            rankLayout = (LinearLayout) v.findViewById(R.id.rankLayout);
            // The whole row is the click target, and onClick resolves the row from the holder's
            // current position.
            v.setOnClickListener(this);
        }



        @Override
        public void onClick(View v) {
            Intent seriesRewardsIntent = new Intent(MyApp.getContext(),SeriesRewardActivity.class);
            // putExtra accepts the series only because SeriesVO is Serializable or Parcelable.
            seriesRewardsIntent.putExtra("series",seriesList.get(this.getPosition()));
            seriesRewardsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is built on the application context but started through the activity
            // passed to the constructor.
            activity.startActivity(seriesRewardsIntent);
        }



    }

    public SeriesRecyclerAdapter(Activity activity,List<SeriesVO> seriesList,MatchCategory category) {
        this.seriesList = seriesList;
        this.category=category;
        this.activity=activity;
        lastPositionValue=(seriesList.size()-1) ;
    }

    @Override
    public SeriesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                   int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.myperf_pastseries_item, viewGroup, false);
            return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SeriesVO series=seriesList.get(i);
        Object upcomingTxt=null;
        DateFormat df = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        if(category.equals(MatchCategory.UPCOMING)&&series.getDaysLeft()!=null) {
            Integer valueFromApi=series.getDaysLeft();
            upcomingTxt=valueFromApi>=0?(valueFromApi==0?"":valueFromApi):valueFromApi*(-1);
            upcomingTxt=""+ upcomingTxt+" "+MyApp.getStringValue((valueFromApi>=0?(valueFromApi==0?R.string.today:(valueFromApi==1?R.string.to_go:R.string.to_go_s)):((valueFromApi*(-1)==1)?R.string.ago:R.string.ago_s)));

        }
        viewHolder.seriesName.setText(series.getSeriesName());
        CommonUtils.logStatus("seriesname",series.getSeriesName());
        viewHolder.seriesNameCircle.setText(""+(i+1));
        // mutate() gives this row its own drawable state, so recolouring one circle does not
        // recolour others that share the background. The cast requires the layout's circle
        // background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) viewHolder.seriesNameCircle.getBackground().mutate();
        // A series without a colour falls back to a default colour string; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        drawable.setColor( Color.parseColor(series.getColorValue()!=null?series.getColorValue(): MyApp.getStringValue(R.string.short_desc_color_def)));
        // This text replaces the row number set just above; a missing short description falls back
        // to a default string.
        viewHolder.seriesNameCircle.setText(series.getShortDescription()!=null?series.getShortDescription(): MyApp.getStringValue(R.string.short_desc_def));
        // Every row except the last shows the divider view.
        viewHolder.horizontalLine.setVisibility(i==lastPositionValue?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

}
