/*
 * Fills RecyclerView rows with per-innings score summaries: each row shows one innings' team,
 * total, two batsmen, two bowlers and a super-over badge taken from the match scorecard header.
 * The layout manager calls onCreateViewHolder to inflate a row and cache its views in a
 * ViewHolder, then onBindViewHolder to fill it. getItemCount sets how many positions exist from
 * the map size. The constructor stores references to both arguments, and they are read again at
 * every bind, so whatever the map and scorecard hold at that moment is what a row shows.
 */
package com.zalrevo.kriket.app.matches.results;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.domainobject.BatsManScoreDTO;
import com.zalrevo.kriket.app.domainobject.BowlerScoreDTO;
import com.zalrevo.kriket.app.domainobject.InningScoreDTO;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.Map;

public class RMSummaryRecyclerAdapter extends RecyclerView.Adapter<RMSummaryRecyclerAdapter.ViewHolder> {

    /**
     * Keyed by innings number starting at 1. A null map gives zero rows, and binding then leaves
     * the views untouched.
     */
    private Map<Integer, InningScoreDTO> inningMap = null;

    /**
     * Read only for its match header's super-over flag. It is dereferenced without a null check
     * whenever an innings is found, so it must be non-null by then.
     */
    private MatchScoreCardVO scoreCardVO = null;

    // Provide a suitable constructor (depends on the kind of dataset)
    public RMSummaryRecyclerAdapter(Map<Integer, InningScoreDTO> inningMap, MatchScoreCardVO scoreCardVO) {
        this.inningMap = inningMap;
        this.scoreCardVO = scoreCardVO;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                       int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matchsummary_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        Integer inningsNo = new Integer(position + 1);
        if (inningMap != null) {

            // Positions are zero-based and keys start at 1, so position 0 reads innings 1. If a
            // key is missing, the row's views keep whatever a recycled holder last showed.
            final InningScoreDTO inningScoreDTO = inningMap.get(inningsNo);

            if (inningScoreDTO != null) {

                // A missing header or missing dynamic info counts as no super over. A super over
                // shows the badge and switches the team strip to the orange background instead of
                // the blue one.
                final boolean superOver = (scoreCardVO.getMatchHeader() != null &&
                        scoreCardVO.getMatchHeader().getDynamicInfo() != null) ?
                        scoreCardVO.getMatchHeader().getDynamicInfo().isSuperOver() : false;

                holder.superOver.setVisibility(superOver ? View.VISIBLE : View.GONE);

                holder.teamNameLayout.setBackgroundResource((superOver) ? R.drawable.nine_orange_bg : R.drawable.nine_blue_bg);
                holder.inningNo.setText(inningsNo + "");
                holder.teamName.setText(inningScoreDTO.getBriefScore().getBatTeamShortName() + "");

                // getBriefScore is used without a check, so each innings needs one. For example,
                // 152 runs, 4 wickets and 18.3 overs gives "152/4 (18.3)".
                String totalScore = inningScoreDTO.getBriefScore().getTotalRuns() + "/" +
                        inningScoreDTO.getBriefScore().getWktsFallen() + " ("
                        + inningScoreDTO.getBriefScore().getOvers() + ")";

                holder.totalScore.setText(totalScore);

                String batsMan1Name = "";

                // The first batsman falls back to "TBD" whenever CommonUtils.isNullListOfObject
                // reports the batting list as having no entries.
                if (!CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBatsmanScore())) {
                    batsMan1Name = inningScoreDTO.getListOfBatsmanScore().get(0).getBatsmanDisplayName();;
                } else {
                    batsMan1Name = "TBD";
                }

                String batsMan2Name = "";

                // The second batsman is "TBD" unless the list holds at least two entries.
                if (inningScoreDTO.getListOfBatsmanScore() != null && inningScoreDTO.getListOfBatsmanScore().size() >= 2) {
                    batsMan2Name = inningScoreDTO.getListOfBatsmanScore().get(1).getBatsmanDisplayName();
                } else {
                    batsMan2Name = "TBD";
                }

                // The second name is blanked once bowling has begun, meaning bowlers are listed
                // and there is at most one batsman. For example, no batsmen with one bowler gives
                // "TBD" and "", one batsman with one bowler gives that name and "", and no batsmen
                // with no bowlers gives "TBD" and "TBD".
                if ((CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBatsmanScore())
                        && !CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBowlerScore()))
                        || (!CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBatsmanScore())
                        && !CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBowlerScore())
                        && inningScoreDTO.getListOfBatsmanScore().size() <= 1)) {
                    batsMan2Name = "";
                }

                // A performer order of 1 on the first listed batsman keeps the list order on
                // screen. If that entry is absent the value defaults to 0, which swaps the two
                // slots.
                final Integer batsMan1PerformerOrder = (inningScoreDTO.getListOfBatsmanScore() != null
                        && inningScoreDTO.getListOfBatsmanScore().size() >= 1)
                        ? inningScoreDTO.getListOfBatsmanScore().get(0).getPerformerOrder() : 0;

                final Integer batsMan2PerformerOrder = (inningScoreDTO.getListOfBatsmanScore() != null
                        && inningScoreDTO.getListOfBatsmanScore().size() >= 2)
                        ? inningScoreDTO.getListOfBatsmanScore().get(1).getPerformerOrder() : 0;


                int batsMan1TempScore = (inningScoreDTO.getListOfBatsmanScore() != null
                        && inningScoreDTO.getListOfBatsmanScore().size() >= 1) ?
                        inningScoreDTO.getListOfBatsmanScore().get(0).getRunsScored() : 0;

                // A "*" is appended when the batsman has no dismissal short form. For example, 45
                // runs with no dismissal shows "45*", 30 runs dismissed shows "30", and a missing
                // entry shows empty text.
                String batsMan1Score = (inningScoreDTO.getListOfBatsmanScore() != null
                        && inningScoreDTO.getListOfBatsmanScore().size() >= 1) ?
                        (batsMan1TempScore + ((inningScoreDTO.getListOfBatsmanScore().get(0).getDismissalShortForm() != null)
                                ? "" : "*")) + "" : "";

                int batsMan2TempScore = (inningScoreDTO.getListOfBatsmanScore() != null
                        && inningScoreDTO.getListOfBatsmanScore().size() >= 2) ?
                        inningScoreDTO.getListOfBatsmanScore().get(1).getRunsScored() : 0;

                String batsMan2Score = (inningScoreDTO.getListOfBatsmanScore() != null
                        && inningScoreDTO.getListOfBatsmanScore().size() >= 2) ?
                        (batsMan2TempScore + ((inningScoreDTO.getListOfBatsmanScore().get(1).getDismissalShortForm() != null)
                                ? "" : "*")) + "" : "";


                // Only the first entry's performer order decides placement. For example, the list
                // [A with order 2, B with order 1] puts B in the top slot and A below.
                holder.batsMan1Name.setText((batsMan1PerformerOrder == 1) ? batsMan1Name : batsMan2Name);
                holder.batsMan2Name.setText((batsMan1PerformerOrder == 1) ? batsMan2Name : batsMan1Name);
                holder.batsMan1Score.setText((batsMan1PerformerOrder == 1) ? batsMan1Score : batsMan2Score);
                holder.batsMan2Score.setText((batsMan1PerformerOrder == 1) ? batsMan2Score : batsMan1Score);


                // Bowlers follow the same placement rule as batsmen, driven only by the first
                // listed bowler's performer order, which defaults to 0 when the list is empty.
                final Integer bowler1PerformerOrder = (inningScoreDTO.getListOfBowlerScore() != null
                        && inningScoreDTO.getListOfBowlerScore().size() >= 1)
                        ? inningScoreDTO.getListOfBowlerScore().get(0).getPerformerOrder() : 0;


                String bowler1Name = (inningScoreDTO.getListOfBowlerScore() != null
                        && inningScoreDTO.getListOfBowlerScore().size() >= 1) ?
                        inningScoreDTO.getListOfBowlerScore().get(0).getBowlerDisplayName() : "";

                String bowler2Name = (inningScoreDTO.getListOfBowlerScore() != null
                        && inningScoreDTO.getListOfBowlerScore().size() >= 2) ?
                        inningScoreDTO.getListOfBowlerScore().get(1).getBowlerDisplayName() : "";

                // With batsmen listed but no bowlers, bowler1Name becomes "TBD". Because the order
                // then defaults to 0, the swap below shows "TBD" in the second bowler slot and
                // leaves the first empty.
                if (CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBowlerScore())
                        && !CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBatsmanScore())) {
                    bowler1Name = "TBD";
                }

                holder.bowler1Name.setText((bowler1PerformerOrder == 1) ? bowler1Name : bowler2Name);
                holder.bowler2Name.setText((bowler1PerformerOrder == 1) ? bowler2Name : bowler1Name);

                // Figures are wickets then runs, so 2 wickets for 31 runs shows "2/31". A missing
                // bowler shows empty text.
                String bowler1Score = (inningScoreDTO.getListOfBowlerScore() != null
                        && inningScoreDTO.getListOfBowlerScore().size() >= 1) ?
                        inningScoreDTO.getListOfBowlerScore().get(0).getWicketsTaken() + "/"
                                + inningScoreDTO.getListOfBowlerScore().get(0).getRunsConceded() + "" : "";

                String bowler2Score = (inningScoreDTO.getListOfBowlerScore() != null
                        && inningScoreDTO.getListOfBowlerScore().size() >= 2) ?
                        inningScoreDTO.getListOfBowlerScore().get(1).getWicketsTaken() + "/"
                                + inningScoreDTO.getListOfBowlerScore().get(1).getRunsConceded() + "" : "";

                holder.bowler1Wickets.setText((bowler1PerformerOrder == 1) ? bowler1Score : bowler2Score );
                holder.bowler2Wickets.setText((bowler1PerformerOrder == 1) ? bowler2Score : bowler1Score);

                holder.batsMan1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // The id is picked with the same swap as the display, so it belongs to whichever
                // batsman sits in the lower slot, or is 0 when that entry is absent.
                holder.batsMan2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the id is resolved but not used yet
                        Long batsManID = (batsMan1PerformerOrder == 1) ?
                                (inningScoreDTO.getListOfBatsmanScore() != null && inningScoreDTO.getListOfBatsmanScore().size() >= 2)
                                        ? inningScoreDTO.getListOfBatsmanScore().get(1).getBatsmanId() : 0
                                : (!CommonUtils.isNullListOfObject(inningScoreDTO.getListOfBatsmanScore()))
                                ? inningScoreDTO.getListOfBatsmanScore().get(0).getBatsmanId() : 0;
                    }
                });

                holder.bowler1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resolves the id of the bowler shown in the top slot, using the same
                        // performer-order swap as the display, or 0 when that entry is absent.
                        Long bowlerID = (bowler1PerformerOrder == 1) ?
                                (inningScoreDTO.getListOfBowlerScore() != null && inningScoreDTO.getListOfBowlerScore().size() >= 1)
                                        ? inningScoreDTO.getListOfBowlerScore().get(0).getBowlerId() : 0
                                : (inningScoreDTO.getListOfBowlerScore() != null && inningScoreDTO.getListOfBowlerScore().size() >= 2)
                                ? inningScoreDTO.getListOfBowlerScore().get(1).getBowlerId() : 0;
                    }
                });

                holder.bowler2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resolves the id of the bowler in the bottom slot, the mirror of the
                        // top-slot rule.
                        Long bowlerID = (bowler1PerformerOrder == 1) ?
                                (inningScoreDTO.getListOfBowlerScore() != null && inningScoreDTO.getListOfBowlerScore().size() >= 2)
                                        ? inningScoreDTO.getListOfBowlerScore().get(1).getBowlerId() : 0
                                : (inningScoreDTO.getListOfBowlerScore() != null && inningScoreDTO.getListOfBowlerScore().size() >= 1)
                                ? inningScoreDTO.getListOfBowlerScore().get(0).getBowlerId() : 0;
                    }
                });

            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count is the number of entries, not the highest key. With keys {1, 3}, position 1
        // looks up key 2 and finds nothing.
        return inningMap != null ? inningMap.size() : 0;
    }


    /*
    * Provide a reference to the views for each data item
    * Complex data items may need more than one view per item, and
    * you provide access to all the views for a data item in a view holder
    */

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView inningNo, superOver, teamName, totalScore, batsMan1Name, batsMan1Score, batsMan2Name,
                batsMan2Score, bowler1Name, bowler1Wickets, bowler2Name, bowler2Wickets;

        private LinearLayout teamNameLayout, batsMan1Layout, batsMan2Layout, bowler1Layout, bowler2Layout;


        /**
         * Each view is looked up once per inflated row so that binding reuses the references. The
         * casts assume the layout declares each id with these widget types.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            inningNo = (TextView) itemView.findViewById(R.id.inningsNo);
            superOver = (TextView) itemView.findViewById(R.id.superOver);
            teamName = (TextView) itemView.findViewById(R.id.teamName);
            totalScore = (TextView) itemView.findViewById(R.id.totalScore);
            batsMan1Name = (TextView) itemView.findViewById(R.id.batsMan1Name);
            batsMan1Score = (TextView) itemView.findViewById(R.id.batsMan1Score);
            batsMan2Name = (TextView) itemView.findViewById(R.id.batsMan2Name);
            batsMan2Score = (TextView) itemView.findViewById(R.id.batsMan2Score);
            bowler1Name = (TextView) itemView.findViewById(R.id.bowler1Name);
            bowler1Wickets = (TextView) itemView.findViewById(R.id.bowler1Wickets);
            bowler2Name = (TextView) itemView.findViewById(R.id.bowler2Name);
            bowler2Wickets = (TextView) itemView.findViewById(R.id.bowler2Wickets);

            teamNameLayout = (LinearLayout) itemView.findViewById(R.id.teamNameLayout);
            batsMan1Layout = (LinearLayout) itemView.findViewById(R.id.batsMan1Layout);
            batsMan2Layout = (LinearLayout) itemView.findViewById(R.id.batsMan2Layout);
            bowler1Layout = (LinearLayout) itemView.findViewById(R.id.bowler1Layout);
            bowler2Layout = (LinearLayout) itemView.findViewById(R.id.bowler2Layout);
        }
    }

}
