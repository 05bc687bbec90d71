/*
 * Binds each "rank:coins" string of a reward list to a grid cell with three views: the rank as an
 * ordinal, the bare rank and a coins label. The list is kept by reference, so the activity can
 * refill it and call notifyDataSetChanged without creating a new adapter.
 */
package com.zalrevo.kriket.app.performance;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SeriesRewardRecyclerAdapter extends RecyclerView.Adapter<SeriesRewardRecyclerAdapter.ViewHolder>  {
    private List<String> rewardsDetailList;

    public SeriesRewardRecyclerAdapter( List<String> rewardsDetailList){
        this.rewardsDetailList=rewardsDetailList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_rank_list_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry binds nothing, so the recycled cell keeps its previous texts.
        String rewardDetail =rewardsDetailList.get(position);
        if(rewardDetail!=null){
            // entries have the form "rank:coins"
            String [] rewardDetailArray=rewardDetail.split(":");
            try{
                // The rank part is passed through CommonUtils.convertToRank and rendered as HTML.
                holder.rankOrdinalsTxtView.setText(Html.fromHtml(CommonUtils.convertToRank(rewardDetailArray[0])));
                holder.rank.setText(rewardDetailArray[0]);
                // "***" in the coins string is replaced by the amount with UK digit grouping; for
                // example "2:25000" shows rank 2 and 25,000 coins.
                holder.coins.setText(MyApp.getStringValue(R.string.coins_txt).replace("***",NumberFormat.getNumberInstance(Locale.UK).format(Long.parseLong(rewardDetailArray[1]))));
            }catch (ArrayIndexOutOfBoundsException ex){
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell per list entry, including null or malformed ones.
        return rewardsDetailList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView rankOrdinalsTxtView,rank,coins;
        public ViewHolder(View v){
            super(v);
            rankOrdinalsTxtView=(TextView)v.findViewById(R.id.rankOrdinalsTxtView);
            rank=(TextView)v.findViewById(R.id.rank);
            coins=(TextView)v.findViewById(R.id.coins);


        }
    }

}
