/*
 * Binds a list of partnership records to rows inflated from partnership_list_item. For each
 * position, onBindViewHolder reads one record and writes both batsmen's names, runs with balls
 * faced, and the partnership total. It also sets two image levels sized by each batsman's runs
 * relative to maxRunScored. The constructor fixes maxRunScored and the last index once, and every
 * binding reads both. Null records and null fields fall back to empty text or zero.
 */
package com.zalrevo.kriket.app.matches;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.CurrentPartnershipDTO;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.List;

public class CurrentParnerShipRecyclerAdapter extends RecyclerView.Adapter<CurrentParnerShipRecyclerAdapter.ViewHolder>{
    FragmentActivity activityContext = null;
    List<CurrentPartnershipDTO> currentPartnershipList = null;
    /**
     * Scales the truncated percentage into a drawable level; Android drawable levels run from 0 to
     * 10000.
     */
    private final int IMAGE_LEVEL_MULTIPLIER_VALUE = 100;
    int maxRunScored;
    /**
     * Computed once in the constructor; nothing here recomputes it when the list changes size.
     */
    int lastItemPosition;

    public CurrentParnerShipRecyclerAdapter(List<CurrentPartnershipDTO> data, int maxRunScored, FragmentActivity context) {
        this.activityContext = context;
        this.currentPartnershipList = data;
        this.maxRunScored = maxRunScored;
        // data.size() is called directly, so data must not be null here, although getItemCount
        // accepts a null list.
        lastItemPosition = data.size()-1;
        CommonUtils.logStatus("partnership", "" + maxRunScored);
    }

    @Override
    public CurrentParnerShipRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                          int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.partnership_list_item, parent, false);
        CurrentParnerShipRecyclerAdapter.ViewHolder vh = new CurrentParnerShipRecyclerAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CurrentPartnershipDTO partnership = currentPartnershipList.get(position);

        // the connecting line is hidden only for the last item
        if(lastItemPosition == position)
        {
            // Both branches set visibility because a recycled holder keeps whatever its previous
            // binding left; without the else branch, a row reused from the last position would
            // keep its line hidden.
            holder.verticalLine.setVisibility(View.GONE);
        }
        else
        {
            holder.verticalLine.setVisibility(View.VISIBLE);
        }

        // A null record or null name gives empty text, and the literal "N/A" is shown as "TBD".
        holder.partnerShipPlayer1.setText(partnership != null && partnership.getBatsman1DisplayName() != null?partnership.getBatsman1DisplayName().equals("N/A")?"TBD":partnership.getBatsman1DisplayName():"");
        holder.partnerShipPlayer2.setText(partnership != null && partnership.getBatsman2DisplayName() != null?partnership.getBatsman2DisplayName().equals("N/A")?"TBD":partnership.getBatsman2DisplayName():"");

        // Missing runs or balls count as 0, so 23 runs off 18 balls shows "23 (18)" and a null
        // record shows "0 (0)".
        int batsMan1Score = partnership != null? partnership.getBatsman1RunsScored() != null?partnership.getBatsman1RunsScored():0:0;
        String strBatsMan1Score = batsMan1Score + " (" + (partnership != null && partnership.getBatsman1BallsFaced() != null? partnership.getBatsman1BallsFaced():0) + ")";
        holder.partnerShipScore1.setText(strBatsMan1Score);

        int batsMan2Score = partnership!=null?partnership.getBatsman2RunsScored()!=null?partnership.getBatsman2RunsScored():0:0;
        String strBatsMan2Score = batsMan2Score + " (" + (partnership != null && partnership.getBatsman2BallsFaced() !=null?partnership.getBatsman2BallsFaced():0)+ ")";
        holder.partnerShipScore2.setText(strBatsMan2Score);

        // A null total becomes "0"; a star is appended when isEndBallId() is true, so 54 becomes
        // "54*".
        String partnerShipTotalRuns = partnership!=null&&partnership.getRunsScored()!=null?partnership.getRunsScored()+"":0+"";
        partnerShipTotalRuns = partnerShipTotalRuns + (partnership!=null && partnership.isEndBallId()?"*":"");
        holder.partnerShipRuns.setText(partnerShipTotalRuns);

        double player1RunScorePercent = 0;
        double player2RunScorePercent = 0;
        // The guard avoids dividing by zero; with no positive maximum, both bars stay at level 0.
        if(maxRunScored > 0) {
            player1RunScorePercent = (batsMan1Score * Constants.PERCENTAGE) / maxRunScored;
            player2RunScorePercent = (batsMan2Score * Constants.PERCENTAGE) / maxRunScored;
        }
        CommonUtils.logStatus("partnership", holder.partnerShipPlayer1.getText()+" "+player1RunScorePercent+"\n"+holder.partnerShipPlayer2.getText()+" "+ player2RunScorePercent);
        // The cast applies before the multiplication, so the fraction is dropped first: 46.75
        // becomes 46 and then level 4600.
        holder.partnershipLeftProgress.setImageLevel((int)player1RunScorePercent*IMAGE_LEVEL_MULTIPLIER_VALUE);
        holder.partnershipRightProgress.setImageLevel((int)player2RunScorePercent*IMAGE_LEVEL_MULTIPLIER_VALUE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return (currentPartnershipList != null)?currentPartnershipList.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView partnerShipPlayer1;
        public TextView partnerShipScore1;
        public TextView partnerShipPlayer2;
        public TextView partnerShipScore2;
        public TextView partnerShipRuns;
        public View verticalLine;
        public ImageView partnershipLeftProgress;
        public ImageView partnershipRightProgress;

        /**
         * Looks up each child once per inflated row so later bindings reuse the references; the
         * casts require those ids to be TextViews and ImageViews in the layout.
         */
        public ViewHolder(View v) {
            super(v);
            partnerShipPlayer1 = (TextView) v.findViewById(R.id.partnerShipPlayer1);
            partnerShipScore1 = (TextView) v.findViewById(R.id.partnerShipScore1);
            partnerShipPlayer2 = (TextView) v.findViewById(R.id.partnerShipPlayer2);
            partnerShipScore2 = (TextView) v.findViewById(R.id.partnerShipScore2);
            partnerShipRuns = (TextView) v.findViewById(R.id.partnerShipRuns);
            verticalLine = v.findViewById(R.id.verticalLine);
            partnershipLeftProgress = (ImageView) v.findViewById(R.id.partnershipLeftProgress);
            partnershipRightProgress = (ImageView) v.findViewById(R.id.partnershipRightProgress);
        }

    }
}
