/*
 * Feeds an expandable list with one innings' scorecard in three fixed groups: batting, bowling and
 * fall of wickets. Group 0 lists the batsmen who batted, then those who did not bat, then one last
 * row holding extras, total and run rate. getChildrenCount, getChild, isChildSelectable and
 * getBattingItemView each recompute the same batted and did-not-bat counts from the
 * InningScoreDTO, so they must keep the same index split. Each header and row is inflated fresh
 * and the recycled convertView is not reused. Rows alternate white and grey by even or odd child
 * position.
 */
package com.zalrevo.kriket.app.matches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.BatsManScoreDTO;
import com.zalrevo.kriket.app.domainobject.BowlerScoreDTO;
import com.zalrevo.kriket.app.domainobject.FallOfWicket;
import com.zalrevo.kriket.app.domainobject.InningScoreDTO;
import com.zalrevo.kriket.app.domainobject.InningsExtras;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.math.BigDecimal;

public class ScoreCardExAdapter extends BaseExpandableListAdapter {
    /**
     * The single innings behind all three groups; every callback reads its lists through the
     * getters at call time.
     */
    private InningScoreDTO inningScore;
    private LayoutInflater inflater;

    public ScoreCardExAdapter(InningScoreDTO inningScore){
        // Layouts are inflated with the application context from MyApp rather than the parent's
        // context.
        this.inflater= LayoutInflater.from(MyApp.getContext());
        this.inningScore = inningScore;
    }
    @Override
    public int getGroupCount() {
        // Fixed at three groups, matching the three switch cases in getGroupView and getChildView
        // and the type counts returned below.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childCount=0;
        // A null list counts as zero. For example, 7 batted plus 4 did not bat gives 11, and the
        // extras row below makes 12 children.
        int batsMenSize= (inningScore.getListOfBatsmanScore() != null ? inningScore.getListOfBatsmanScore().size(): 0) +
                (inningScore.getBatsmanDidNotBat() != null ? inningScore.getBatsmanDidNotBat().size() :0);
        switch (groupPosition){
            case 0:
               // one extra row for extras and total
               batsMenSize+=1;
               childCount=batsMenSize;
                break;

            case 1:
                // Unlike the batting lists, the bowler list is read without a null check, so it
                // must be non-null.
                childCount = inningScore.getListOfBowlerScore().size();
                break;

            default:
                // Group 2 and any position past it map to the fall-of-wickets list.
                childCount=inningScore.getFallOfWickets().size();
                break;
        }
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // For group 0 this returns only the batted list, not the did-not-bat batsmen or the extras
        // row.
        return groupPosition == 0 ? inningScore.getListOfBatsmanScore():
                groupPosition == 1 ? inningScore.getListOfBowlerScore(): inningScore.getFallOfWickets() ;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        boolean isBatsmanScoreObject = false;
        int batsManScoreSize = inningScore.getListOfBatsmanScore() != null ? inningScore.getListOfBatsmanScore().size(): 0;
        // Positions below the batted count index the batted list. Later positions are shifted into
        // the did-not-bat list: with 7 batted, child 9 maps to did-not-bat index 2.
        if (batsManScoreSize > childPosition){
            isBatsmanScoreObject = true;
        }
        return groupPosition == 0 && isBatsmanScoreObject ? inningScore.getListOfBatsmanScore().get(childPosition):
                groupPosition == 0 && !isBatsmanScoreObject ? inningScore.getBatsmanDidNotBat().get(childPosition - batsManScoreSize):
                groupPosition == 1 ? inningScore.getListOfBowlerScore().get(childPosition) : inningScore.getFallOfWickets().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so they change whenever the data shifts, which is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each header view is built anew from the current innings, so title text always reflects
        // the DTO at draw time.
        switch (groupPosition) {
            case 0:
                convertView = getBattingTitleView(parent);
                break;
            case 1:
                convertView = getBowlingTitleView(parent);
                break;
            case 2:
                convertView = getFOWTitleView(parent);
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        switch (groupPosition) {
            case 0:
                convertView = getBattingItemView(parent, groupPosition, childPosition);
                break;
            case 1:
                convertView = getBowlingItemView(parent, groupPosition, childPosition);
                break;
            case 2:
                convertView = getFOWItemView(parent, groupPosition, childPosition);
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        int batsManScoreSize = (inningScore.getListOfBatsmanScore() != null ? inningScore.getListOfBatsmanScore().size(): 0) +
                (inningScore.getBatsmanDidNotBat() != null ? inningScore.getBatsmanDidNotBat().size() : 0);
        // The extras row sits at the index equal to the batted plus did-not-bat total, for example
        // child 11 when there are 11 batsmen, and is the only row made unselectable.
        return !(groupPosition == 0 && childPosition == batsManScoreSize);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The view type is simply the group index, giving three child types and three group types
        // to match the counts of 3.
        return groupPosition;
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    //battingTitle
    public View getBattingTitleView(ViewGroup parent){
        View view=inflater.inflate(R.layout.scorecard_batting_title, parent,false);
        TextView title = (TextView)view.findViewById(R.id.title);
        // Builds a title of team short name, runs/wickets and overs, e.g. runs 245, wickets 8 and
        // overs 50 read as "<team> 245/8 (50 Ovs)".
        title.setText(inningScore.getBriefScore().getBatTeamShortName() + " " +
                inningScore.getBriefScore().getTotalRuns() + "/" + inningScore.getBriefScore().getWktsFallen()
                + " (" + inningScore.getBriefScore().getOvers() + " Ovs)");
        return view;
    }

    //fallOfWick_Title
    public  View getFOWTitleView(ViewGroup parent){
        View view = inflater.inflate(R.layout.scorecard_fallofwicket_title, parent, false);
        TextView title=(TextView) view.findViewById(R.id.title);
        title.setText("Fall Of Wickets");
        return view;
    }

    //bowlingTitle
    public  View getBowlingTitleView(ViewGroup parent){
        View view = inflater.inflate(R.layout.scorecard_bowling_title, parent, false);
        TextView title= (TextView) view.findViewById(R.id.title);
        // The bowling group is labelled with the bowling side's short name, not the batting
        // side's.
        title.setText(inningScore.getBriefScore().getBowlTeamShortName() + " - Bowling");
        return view;
    }

    //batting_item
    public View getBattingItemView(ViewGroup parent, int groupPosition, int childPosition){
        View view=inflater.inflate(R.layout.scorecard_batting_item,parent,false);
        RelativeLayout content_container =(RelativeLayout) view.findViewById(R.id.content_container);
        LinearLayout itemLayout = (LinearLayout)view.findViewById(R.id.battingItemLayout);
        int totalBatsManSize = (inningScore.getListOfBatsmanScore() != null ? inningScore.getListOfBatsmanScore().size(): 0) +
                (inningScore.getBatsmanDidNotBat() != null ? inningScore.getBatsmanDidNotBat().size() :  0);
        // The extras row reuses the batting item layout: the batsman part is hidden and
        // getExtrasView shows the extras part in the same view.
        if (childPosition == totalBatsManSize){
            // the row after all batsmen shows extras and total
            itemLayout.setVisibility(View.GONE);
            getExtrasView(view);
        } else{
            TextView scPlayerName = (TextView) view.findViewById(R.id.scPlayerName);
            TextView catchAndBolw = (TextView) view.findViewById(R.id.scCatchAndBowl);
            TextView runs = (TextView) view.findViewById(R.id.runs);
            TextView balls = (TextView) view.findViewById(R.id.balls);
            TextView fours = (TextView) view.findViewById(R.id.fours);
            TextView strikeRate = (TextView) view.findViewById(R.id.strikeRate);
            TextView sixes = (TextView) view.findViewById(R.id.sixes);
            BatsManScoreDTO batsManScoreDTO = null;
            String strStatus = "";
            String dmType = "";
            String fielder1 = "";
            String fielder2 = "";
            // Same batted versus did-not-bat split as in getChild, so row contents line up with
            // the objects that method returns.
            int batsManScoreSize = inningScore.getListOfBatsmanScore() != null ? inningScore.getListOfBatsmanScore().size(): 0;
            boolean isBatsmanScoreObject = false;
            if (batsManScoreSize > childPosition){
                isBatsmanScoreObject = true;
            }
            if (isBatsmanScoreObject) {
                 batsManScoreDTO = inningScore.getListOfBatsmanScore().get(childPosition);
            } else {
                batsManScoreDTO = inningScore.getBatsmanDidNotBat().get(childPosition - batsManScoreSize);
            }
            scPlayerName.setText(batsManScoreDTO.getBatsmanDisplayName());
             dmType = batsManScoreDTO.getDismissalShortForm();
             // Fielder text is built only for batsmen who batted. A fielder whose playing-XI flag
             // is "N" gets a "(sub) " prefix, and the second fielder is prefixed with "/" so a run
             // out reads "(A/B)".
             fielder1 = !isBatsmanScoreObject ? "" : !StringUtils.isNullOrWhitespace(batsManScoreDTO.getFielder1DisplayName()) ?
                                ((batsManScoreDTO.getFielder1IsInPlayingXI().equals("N") ? "(sub) " : "") + batsManScoreDTO.getFielder1DisplayName()): "";
                       fielder2 = !isBatsmanScoreObject ? "" : !StringUtils.isNullOrWhitespace(batsManScoreDTO.getFielder2DisplayName()) ?
                                ((batsManScoreDTO.getFielder2IsInPlayingXI().equals("N") ? "/(sub) " : "/") + batsManScoreDTO.getFielder2DisplayName()) : "";
                     // Matches the dismissal code case-insensitively: "c", "b", "lbw", "run out",
                     // "st" and "hit wicket" get a formatted text, and any other non-null code is
                     // shown as it is. A null code means "Not out", and did-not-bat rows stay
                     // blank. For example, code "c", fielder X and bowler Y give "c X b Y".
                     strStatus = !isBatsmanScoreObject ? "" : dmType != null ? dmType.equalsIgnoreCase("c") ? "c " + fielder1 + " b " + batsManScoreDTO.getBowlerDisplayName():
                                dmType.equalsIgnoreCase("b") ? "b " + batsManScoreDTO.getBowlerDisplayName() : dmType.equalsIgnoreCase("lbw") ? "lbw b " + batsManScoreDTO.getBowlerDisplayName() :
                               dmType.equalsIgnoreCase("run out") ? "Run Out  " + "(" + fielder1 + fielder2 + ")" : dmType.equalsIgnoreCase("st") ? "st " + fielder1 + " b "
                                + batsManScoreDTO.getBowlerDisplayName() :  dmType.equalsIgnoreCase("hit wicket") ? "Hit Wicket b " + batsManScoreDTO.getBowlerDisplayName() : dmType : "Not out";
            // When the catcher's display text equals the bowler's name, the status becomes "c & b
            // Y". A substitute catcher carries the "(sub) " prefix, so that text never matches.
            if (isBatsmanScoreObject && dmType != null && dmType.equalsIgnoreCase("c") && fielder1.equalsIgnoreCase(batsManScoreDTO.getBowlerDisplayName())){
                strStatus = "c & b " + batsManScoreDTO.getBowlerDisplayName();
            }
            catchAndBolw.setText(strStatus);
            // Did-not-bat rows show "-" in every numeric column instead of a number.
            runs.setText(!isBatsmanScoreObject ? "-" : "" + batsManScoreDTO.getRunsScored());
            balls.setText(!isBatsmanScoreObject ? "-" : "" + batsManScoreDTO.getBallsFaced());
            fours.setText(!isBatsmanScoreObject ? "-" : "" + batsManScoreDTO.getNoOfFours());
            sixes.setText(!isBatsmanScoreObject ? "-" : "" + batsManScoreDTO.getNoOfSixes());
            // Strike rate is runs over balls times Constants.BATSMANSTRIKERATE, so 45 runs off 30
            // balls gives 1.5 times that constant. Zero balls give 0 rather than dividing by zero.
            double er = !isBatsmanScoreObject ? 0 : batsManScoreDTO.getBallsFaced()!=0 ? ((double)batsManScoreDTO.getRunsScored()/(double)batsManScoreDTO.getBallsFaced()) * Constants.BATSMANSTRIKERATE : 0;
            // The double is rounded half-up to Constants.NOOFDECIMAL places and printed through
            // BigDecimal, which keeps trailing zeros.
            BigDecimal value = new BigDecimal(er).setScale(Constants.NOOFDECIMAL, BigDecimal.ROUND_HALF_UP);
            strikeRate.setText(!isBatsmanScoreObject ? "" : "SR: " + value + "");
            // Parity counts every batting row, including did-not-bat rows, so the colours keep
            // alternating across both lists.
            if(childPosition%2==0){
                setBacgroundWhite(content_container);
            }else{
                setBacgroundGrey(content_container);
            }
        }
        return view;
    }

    private void getExtrasView(View view){
        LinearLayout extrasView = (LinearLayout)view.findViewById(R.id.extrasLayout);
        extrasView.setVisibility(View.VISIBLE);
        TextView extras = (TextView)view.findViewById(R.id.extras);
        TextView totalScore = (TextView)view.findViewById(R.id.totalScore);
        TextView runRate = (TextView)view.findViewById(R.id.runRate);
        InningsExtras extrasObj = inningScore.getExtras();
        StringBuilder strExtras = new StringBuilder("Extras : ");
        strExtras.append("b-");
        // Each extras component falls back to 0 when the extras object or that field is null,
        // giving text such as "Extras : b-1 w-4 nb-0 lb-2".
        strExtras.append(extrasObj != null && extrasObj.getNoOfByes() != null ? extrasObj.getNoOfByes() : 0);
        strExtras.append(" w-");
        strExtras.append(extrasObj != null && extrasObj.getNoOfWides() != null ? extrasObj.getNoOfWides() : 0);
        strExtras.append(" nb-");
        strExtras.append(extrasObj != null && extrasObj.getNoOfNoBalls() != null ? extrasObj.getNoOfNoBalls() : 0);
        strExtras.append(" lb-");
        strExtras.append(extrasObj != null && extrasObj.getNoOfLegByes() != null ? extrasObj.getNoOfLegByes() : 0);
        extras.setText(strExtras);

        // The overs value is split at the decimal point into complete overs and balls, so "12.3"
        // becomes 12 times BALLSPEROVER plus 3 balls. A value without a point gives 0 balls.
        String strBalls[] = inningScore.getBriefScore().getOvers() != null ? String.valueOf(inningScore.getBriefScore().getOvers()).split("\\.") : null;
        Double balls = strBalls != null && strBalls.length >= 2 ? (Double.parseDouble(strBalls[0]) * Constants.BALLSPEROVER) + Double.parseDouble(strBalls[1]) : 0;
        // The runs, wickets and overs are shown only when the innings has an extras object.
        // Otherwise the text is just "Total: ".
        totalScore.setText("Total: " + (extrasObj != null ? inningScore.getBriefScore().getTotalRuns() + "/" + inningScore.getBriefScore().getWktsFallen()
                + " (" + inningScore.getBriefScore().getOvers() + ")": ""));
        // Run rate is runs times BALLSPEROVER over balls bowled, i.e. runs per over. It is 0 when
        // there is no extras object or no balls.
        Double runRateVal = extrasObj != null ? balls != 0 ? (inningScore.getBriefScore().getTotalRuns() *Constants.BALLSPEROVER/ balls.doubleValue()) : 0 : 0;
        BigDecimal value = new BigDecimal(runRateVal.doubleValue()).setScale(Constants.NOOFDECIMAL, BigDecimal.ROUND_HALF_UP);
        // Printing through doubleValue drops trailing zeros, so 5.50 shows as "5.5", unlike the
        // strike-rate and economy texts.
        runRate.setText("RR: " + value.doubleValue());
    }

    //falloOfWickets item
    public View getFOWItemView(ViewGroup parent, int groupPosition, int childPosition){
        View view = inflater.inflate(R.layout.scorecard_fallofwicket_item, parent, false);
        LinearLayout fowItemLayout = (LinearLayout)view.findViewById(R.id.fowItemLayout);
        FallOfWicket fow = null;
        TextView playerNameTV = (TextView)view.findViewById(R.id.playerName);
        TextView wicketTV = (TextView)view.findViewById(R.id.wickets);
        TextView oversTV = (TextView)view.findViewById(R.id.overs);
        // Each fall-of-wicket row shows the wicket number over the team score at that moment, e.g.
        // "3/87", plus the overs.
        fow = inningScore.getFallOfWickets().get(childPosition);
        playerNameTV.setText(fow.getBatsmandisplayName());
        wicketTV.setText(fow.getWicketNum() + "/" + fow.getAtRuns());
        oversTV.setText(fow.getAtOvers() + " ovs");
        if(childPosition%2==0){
            setBacgroundWhite(fowItemLayout);
        }else{
            setBacgroundGrey(fowItemLayout);
        }
        return  view;

    }

    //bowling item
    public View getBowlingItemView(ViewGroup parent, int groupPosition, int childPosition){
        View view = inflater.inflate(R.layout.scorecard_bowling_item, parent, false);
        LinearLayout  bowlingItemLayout = (LinearLayout)view.findViewById(R.id.bowlingItemLayout);
        // The bowler list is indexed directly, so childPosition must be below its size, as
        // getChildrenCount ensures.
        BowlerScoreDTO bowlerScoreDTO = inningScore.getListOfBowlerScore().get(childPosition);
        TextView playerName = (TextView)view.findViewById(R.id.playerName);
        TextView oversTV = (TextView)view.findViewById(R.id.overs);
        TextView medianTV = (TextView)view.findViewById(R.id.median);
        TextView wicketTV = (TextView)view.findViewById(R.id.wickets);
        TextView runsTV = (TextView)view.findViewById(R.id.runs);
        TextView economyRateTV = (TextView)view.findViewById(R.id.economyRate);
        playerName.setText(bowlerScoreDTO.getBowlerDisplayName());
        oversTV.setText(bowlerScoreDTO.getOvers() + "");
        // The maidens count goes into the view with id median.
        medianTV.setText(bowlerScoreDTO.getNoOfMaidens() + "");
        wicketTV.setText(bowlerScoreDTO.getWicketsTaken() + "");
        runsTV.setText(bowlerScoreDTO.getRunsConceded() + "");

        // Economy is runs conceded per BALLSPEROVER balls: 30 runs off 24 balls give 1.25 times
        // BALLSPEROVER. Zero balls bowled give 0.
        double er = bowlerScoreDTO.getBallsBowled()!=0 ? ((double)bowlerScoreDTO.getRunsConceded()/(double)bowlerScoreDTO.getBallsBowled()) * Constants.BALLSPEROVER : 0;
        BigDecimal value = new BigDecimal(er).setScale(Constants.NOOFDECIMAL, BigDecimal.ROUND_HALF_UP);
        economyRateTV.setText(value + "");
        if(childPosition%2==0){
            setBacgroundWhite(bowlingItemLayout);
        }else{
            setBacgroundGrey(bowlingItemLayout);
        }
        return  view;
    }

    public void setBacgroundWhite(View itemLayout){
        // Colours are resolved through the application context's resources on each call, the same
        // context used for inflation.
        itemLayout.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
    }

    public void setBacgroundGrey(View itemLayout){
        itemLayout.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.list_Color));
    }
}
