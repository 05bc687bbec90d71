/*
 * Renders one points-breakdown row per scoring event for a single batting, bowling or fielding
 * category. Each row turns an event count and a weight from PointsMultiplierVO into a points
 * total, a rule description and a worked formula. getItemCount adds rows beyond the supplied count
 * list: two for batting and one for any other non-fielding category. onBindViewHolder fills those
 * extra rows from the stored runs and balls instead of the list. Labels, circle colour and
 * arithmetic are chosen by row position in a fixed switch, so counts must arrive in case order,
 * and every field is set once in the constructor and only read afterwards.
 */
package com.zalrevo.kriket.app.matches;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.newdomain.BreakUpCategory;
import com.zalrevo.kriket.app.newdomain.PointsMultiplierVO;

import java.util.List;
import java.util.Locale;

import static com.zalrevo.kriket.app.MyApp.getColorValue;
import static com.zalrevo.kriket.app.MyApp.getStringValue;
import static com.zalrevo.kriket.app.utils.CommonUtils.logStatus;
import static com.zalrevo.kriket.app.utils.CommonUtils.removeTrailingZero;

public class BreaksUpAdapter extends RecyclerView.Adapter<BreaksUpAdapter.ViewHolder> {
    /**
     * Per-row event counts indexed by adapter position, where position i maps to switch case i;
     * its length decides where the extra rows begin.
     */
    private List<Integer> list;
    private int multiplier;
    private BreakUpCategory category;
    /**
     * Boxed totals that are unboxed in the pace-bonus and milestone arithmetic, so they must be
     * non-null whenever a row reading them is bound.
     */
    private Integer balls, runs;
    /**
     * Holds every per-event weight; penalty weights are negated where used, so a positive value
     * produces a negative contribution.
     */
    private PointsMultiplierVO pointsMultiplier;

    public BreaksUpAdapter(List<Integer> list, int multiplier, BreakUpCategory category, PointsMultiplierVO pointsMultiplier, Integer balls, Integer runs) {
        this.list = list;
        this.multiplier = multiplier;
        this.category = category;
        this.pointsMultiplier = pointsMultiplier;
        this.balls = balls;
        this.runs = runs;
    }

    @Override
    public BreaksUpAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myteam_performance_list_item_by_role_layout, viewGroup, false);
        BreaksUpAdapter.ViewHolder vh = new BreaksUpAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BreaksUpAdapter.ViewHolder viewHolder, int i) {
        // Rows past the list hold the pace bonus (runs - balls for batting, balls - runs for bowling)
        Object points = i >= list.size()
                && !category.equals(BreakUpCategory.FIELDING)
                ? category.equals(BreakUpCategory.BATTING)
                ? (i == list.size() ? (runs - balls) : 0)
                : balls - runs : list.get(i);

        // Hides the divider only on each category's last row. Fielding shows size rows, bowling
        // size+1 and batting size+2, so the last indices are size-1, size and size+1. It is set on
        // every bind because recycled holders keep their previous visibility.
        viewHolder.border.setVisibility(category.equals(BreakUpCategory.FIELDING) ? i == list.size()-1 ? View.GONE : View.VISIBLE : category.equals(BreakUpCategory.BOWLING) ? i == list.size() ? View.GONE : View.VISIBLE : i == list.size()+1 ? View.GONE : View.VISIBLE);
        StringBuilder pointsDesc = new StringBuilder("");
        StringBuilder pointsDetail = new StringBuilder("");
        // mutate() gives this row its own drawable state, so setColor does not recolour other
        // views sharing the same background drawable.
        GradientDrawable bgShape = (GradientDrawable) viewHolder.circleText.getBackground().mutate();
        // Stays 0 for any position outside cases 0 to 6 and is then shown as "0".
        Double pointsValue = new Double(0.0);
        // Position selects the event type. For a batting list of four counts, rows 4 and 5 lie
        // past the list, so points is runs - balls at row 4 (50 - 40 = 10) and 0 at row 5. The
        // cases cast points to int, which unboxes the Integer.
        switch (i) {
            case 0:
                viewHolder.circleText.setText(getStringValue(category.equals(BreakUpCategory.FIELDING) ? R.string.circle_catch : R.string.circle_4s));
                bgShape.setColor(getColorValue(R.color.batting_fours));
                viewHolder.pointHeading.setText(getStringValue(category.equals(BreakUpCategory.BATTING) ? R.string.fours : category.equals(BreakUpCategory.BOWLING) ? R.string.fours_conceded : R.string.bp_catches));
                // Penalties are negated, so conceding counts against the player. For example, 3
                // fours conceded at a penalty multiplier of 2 give 3 * -2 = -6, while 3 batting
                // fours at a bonus of 1 give 3.
                pointsValue = category.equals(BreakUpCategory.BATTING) ? (double) (((int) points) * pointsMultiplier.getFoursBonusMultiplier()) : category.equals(BreakUpCategory.BOWLING) ? (double) (((int) points) * (-pointsMultiplier.getFoursPenaltyMultiplier())) : (double) (((int) points) * (pointsMultiplier.getCatchesMultiplier()));
                // The description is the signed multiplier, the pts_for_every text and the
                // lowercased event name. The detail starts with the same signed multiplier and
                // gets " x " plus the count appended after the switch.
                pointsDesc.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? pointsMultiplier.getFoursBonusMultiplier() : category.equals(BreakUpCategory.BOWLING) ? -pointsMultiplier.getFoursPenaltyMultiplier() :  pointsMultiplier.getCatchesMultiplier()) + ""));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(R.string.pts_for_every));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(category.equals(BreakUpCategory.FIELDING) ? R.string.bp_catch : R.string.four).toLowerCase());
                pointsDetail.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? pointsMultiplier.getFoursBonusMultiplier() : category.equals(BreakUpCategory.BOWLING) ? -pointsMultiplier.getFoursPenaltyMultiplier() : pointsMultiplier.getCatchesMultiplier()) + ""));
                break;
            case 1:
                // Passes the string resource id straight to setText, which TextView resolves
                // itself, unlike the getStringValue calls in the other cases.
                viewHolder.circleText.setText(category.equals(BreakUpCategory.FIELDING) ? R.string.circle_stumping : R.string.circle_6s);
                bgShape.setColor(getColorValue(R.color.batting_six));
                viewHolder.pointHeading.setText(getStringValue(category.equals(BreakUpCategory.BATTING) ? R.string.sixes : category.equals(BreakUpCategory.BOWLING) ? R.string.sixes_concede : R.string.stumpings));
                pointsValue = category.equals(BreakUpCategory.BATTING) ? (double) (((int) points) * ( pointsMultiplier.getSixesBonusMultiplier())) : category.equals(BreakUpCategory.BOWLING) ? (double) (((int) points) * (-pointsMultiplier.getSixesPenaltyMultiplier())) : (double) (((int) points) * (pointsMultiplier.getStumpingsMultiplier()));
                pointsDesc.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? pointsMultiplier.getSixesBonusMultiplier() : category.equals(BreakUpCategory.BOWLING) ? -pointsMultiplier.getSixesPenaltyMultiplier() : pointsMultiplier.getStumpingsMultiplier()) + ""));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(R.string.pts_for_every));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(category.equals(BreakUpCategory.FIELDING) ? R.string.stumping : R.string.six).toLowerCase());
                pointsDetail.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? pointsMultiplier.getSixesBonusMultiplier() : category.equals(BreakUpCategory.BOWLING) ? -pointsMultiplier.getSixesPenaltyMultiplier() : pointsMultiplier.getStumpingsMultiplier()) + ""));
                break;
            case 2:
                viewHolder.circleText.setText(getStringValue(category.equals(BreakUpCategory.FIELDING) ? R.string.circle_direct_hit : R.string.circle_dot_ball));
                bgShape.setColor(getColorValue(R.color.batting_dot));
                viewHolder.pointHeading.setText(getStringValue(category.equals(BreakUpCategory.BATTING) ? R.string.dot_balls : category.equals(BreakUpCategory.BOWLING) ? R.string.dot_balls_bowled : R.string.direct_hit));
                // Dot balls flip sign compared with fours: a penalty when batting and a bonus when
                // bowling.
                pointsValue = category.equals(BreakUpCategory.BATTING) ? (double) (((int) points) * ( -pointsMultiplier.getDotBallPenaltyMultiplier())) : category.equals(BreakUpCategory.BOWLING) ? (double) (((int) points) * (pointsMultiplier.getDotBallBonusMultiplier())) : (double) (((int) points) * (pointsMultiplier.getDirectHitMultiplier()));
                pointsDesc.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? -pointsMultiplier.getDotBallPenaltyMultiplier() : category.equals(BreakUpCategory.BOWLING) ? pointsMultiplier.getDotBallBonusMultiplier() : pointsMultiplier.getDirectHitMultiplier()) + ""));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(R.string.pts_for_every));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(category.equals(BreakUpCategory.FIELDING) ? R.string.direct_hit : R.string.dot_ball).toLowerCase());
                pointsDetail.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? -pointsMultiplier.getDotBallPenaltyMultiplier() : category.equals(BreakUpCategory.BOWLING) ? pointsMultiplier.getDotBallBonusMultiplier() : pointsMultiplier.getDirectHitMultiplier()) + ""));
                break;
            case 3:
                viewHolder.circleText.setText(getStringValue(category.equals(BreakUpCategory.BATTING) ? R.string.circle_runs : category.equals(BreakUpCategory.BOWLING) ? R.string.circle_maiden : R.string.circle_involved_run_outs));
                bgShape.setColor(getColorValue(R.color.batting_runs));
                viewHolder.pointHeading.setText(getStringValue(category.equals(BreakUpCategory.BATTING) ? R.string.runs_scored : category.equals(BreakUpCategory.BOWLING) ? R.string.maiden : R.string.involved_run_outs));
                pointsValue = category.equals(BreakUpCategory.BATTING) ? (double) (((int) points) * ( pointsMultiplier.getRunsScoredMultiplier())) : category.equals(BreakUpCategory.BOWLING) ? (double) (((int) points) * ( pointsMultiplier.getMaidenBonusMultiplier())) : (double) (((int) points) * (pointsMultiplier.getInvolvedRunOutMultiplier()));
                pointsDesc.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? pointsMultiplier.getRunsScoredMultiplier() : category.equals(BreakUpCategory.BOWLING) ? pointsMultiplier.getMaidenBonusMultiplier() : pointsMultiplier.getInvolvedRunOutMultiplier()) + ""));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(R.string.pts_for_every));
                pointsDesc.append(" ");
                pointsDesc.append(getStringValue(category.equals(BreakUpCategory.FIELDING) ? R.string.involved_run_outs : category.equals(BreakUpCategory.BATTING) ? R.string.run : R.string.maiden).toLowerCase());
                pointsDetail.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? pointsMultiplier.getRunsScoredMultiplier() : category.equals(BreakUpCategory.BOWLING) ? pointsMultiplier.getMaidenBonusMultiplier() : pointsMultiplier.getInvolvedRunOutMultiplier()) + ""));
                break;
            case 4:
                viewHolder.circleText.setText(getStringValue(category.equals(BreakUpCategory.BATTING) ? R.string.circle_pace_bonus : category.equals(BreakUpCategory.BOWLING) ? R.string.circle_wicket_taken : R.string.circle_stumping));
                bgShape.setColor(getColorValue(category.equals(BreakUpCategory.BATTING) ? R.color.batting_balls : category.equals(BreakUpCategory.BOWLING) ? R.color.bowling_wkt : R.color.bowling_wkt));
                viewHolder.pointHeading.setText(getStringValue(category.equals(BreakUpCategory.BATTING) ? R.string.pace_bonus : R.string.wicket_taken));
                // Bowling wickets grow triangularly as multiplier * n(n+1)/2 for n wickets, so 3
                // wickets at 10 give 10 * 6 = 60. n(n+1) is always even, so the integer halving
                // loses nothing. Batting ignores points and uses runs - balls directly, while
                // fielding uses the raw count.
                pointsValue = category.equals(BreakUpCategory.BATTING) ? (double) (runs - balls) : category.equals(BreakUpCategory.BOWLING) ? (double) (pointsMultiplier.getWicketsMultiplier()) * (((int) points) * (((int) points) + 1)/2) : (double) (((int) points));
                StringBuilder wickets = new StringBuilder("");
                if (category.equals(BreakUpCategory.BOWLING)) {
                    // For bowling, the description spells the wicket formula out literally,
                    // prefixed by the multiplier in UK number style.
                    wickets.append(java.text.NumberFormat.getNumberInstance(Locale.UK).format(pointsMultiplier.getWicketsMultiplier()));
                    wickets.append("*(n*((n+1)/2))");
                }
                pointsDesc.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? getStringValue(R.string.runs) : category.equals(BreakUpCategory.BOWLING) ? "" : points) + ""));
                pointsDesc.append(category.equals(BreakUpCategory.BATTING) ? " - " : "");
                pointsDesc.append((category.equals(BreakUpCategory.BOWLING) ? wickets : getStringValue(R.string.balls).toLowerCase()));
                // The detail becomes, for example, "50 - 40" for batting or "3 wkt(s)" for
                // bowling; the steps after the switch append nothing more to either.
                pointsDetail.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BATTING) ? runs : java.text.NumberFormat.getNumberInstance(Locale.UK).format(points)) + ""));
                pointsDetail.append(category.equals(BreakUpCategory.BATTING) ? " - " + balls : " wkt(s)");
                logStatus("points :: "+points);
                logStatus("pointsDetail :: "+pointsDetail);
                break;
            case 5:
                viewHolder.circleText.setText(getStringValue(category.equals(BreakUpCategory.BOWLING) ? R.string.circle_pace_bonus : R.string.circle_mile_stone));
                bgShape.setColor(getColorValue(category.equals(BreakUpCategory.BOWLING) ? R.color.batting_balls : R.color.batting_six));
                viewHolder.pointHeading.setText(getStringValue(category.equals(BreakUpCategory.BOWLING) ? R.string.pace_bonus : R.string.mile_stone));
                // The batting milestone bonus is runs divided by getMileStoneScore times the bonus
                // multiplier, so 75 runs at a score of 25 and a bonus of 8 give 3 * 8 = 24. The
                // count list is not read here. Bowling uses balls - runs, mirroring the batting
                // pace bonus.
                pointsValue = category.equals(BreakUpCategory.BOWLING) ? (double) (balls - runs) : (double) (runs/pointsMultiplier.getMileStoneScore()) * pointsMultiplier.getMileStoneBonusMultiplier();
                // Each append adds one fragment of either "balls - runs" (bowling) or "<bonus>
                // pts_for_every <score> runs" (batting), with empty strings filling the unused
                // branch.
                pointsDesc.append(category.equals(BreakUpCategory.BOWLING) ? getStringValue(R.string.balls) : removeTrailingZero("" + pointsMultiplier.getMileStoneBonusMultiplier()));
                pointsDesc.append(category.equals(BreakUpCategory.BOWLING) ? " - " : " ");
                pointsDesc.append(category.equals(BreakUpCategory.BOWLING) ? "" : getStringValue(R.string.pts_for_every));
                pointsDesc.append(category.equals(BreakUpCategory.BOWLING) ? getStringValue(R.string.runs).toLowerCase() : " ");
                pointsDesc.append(category.equals(BreakUpCategory.BOWLING) ? "" : pointsMultiplier.getMileStoneScore());
                pointsDesc.append(category.equals(BreakUpCategory.BOWLING) ? "" : " runs");
                pointsDetail.append(removeTrailingZero(""+(category.equals(BreakUpCategory.BOWLING) ? balls : pointsMultiplier.getMileStoneBonusMultiplier()) + ""));
                pointsDetail.append(category.equals(BreakUpCategory.BOWLING) ? " - "+runs : "");
                break;
            case 6:
                viewHolder.circleText.setText(category.equals(BreakUpCategory.BOWLING) ? getStringValue(R.string.circle_runs) : getStringValue(R.string.circle_mile_stone));
                bgShape.setColor(getColorValue(R.color.batting_runs));
                viewHolder.pointHeading.setText(category.equals(BreakUpCategory.BOWLING) ? getStringValue(R.string.runs_conceded) : getStringValue(R.string.mile_stone));
                // Row 6 shows the raw count with no weight. The description stays visible only for
                // batting, and this is the only place its visibility is set.
                pointsValue = (double) ((int) points);
                viewHolder.pointsDesc.setVisibility(category.equals(BreakUpCategory.BATTING) ? View.VISIBLE : View.GONE);
                break;
        }
        // Rows whose detail is already a complete expression get no " x " separator: batting row 4
        // and bowling rows 4 and 5. All other rows become "<multiplier> x <value>".
        pointsDetail.append((category.equals(BreakUpCategory.BATTING) && i == 4) || (category.equals(BreakUpCategory.BOWLING) && i == 5) || (category.equals(BreakUpCategory.BOWLING) && i == 4) ? "" : " x ");
        logStatus("pointsDetail2 :: "+pointsDetail);
        // Swaps points for the text shown after " x ". Batting row 5 shows runs / score (75 / 25
        // gives "8 x 3"). The complete-expression rows show nothing. Other rows keep the count, so
        // six fours at a bonus of 1 read "1 x 6".
        points = category.equals(BreakUpCategory.BATTING) && i == 5 ? removeTrailingZero(""+(runs / pointsMultiplier.getMileStoneScore())) : (category.equals(BreakUpCategory.BATTING) && i == 4) || (category.equals(BreakUpCategory.BOWLING) && (i == 5 || i == 4)) ? "" : points;
        pointsDetail.append(points);
        logStatus("pointsDetail2 :: "+pointsDetail);

        // UK formatting fixes the decimal point and comma grouping regardless of the device
        // locale.
        viewHolder.overAllPoints.setText(java.text.NumberFormat.getNumberInstance(Locale.UK).format(pointsValue));
        viewHolder.pointsDesc.setText(pointsDesc);
        viewHolder.pointsDetail.setText(pointsDetail);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows; otherwise category must be non-null. The extra rows here
        // must match the index checks that build points in onBindViewHolder.
        return list != null ? category.equals(BreakUpCategory.FIELDING) ? list.size() : category.equals(BreakUpCategory.BATTING) ? list.size() + 2 : list.size() + 1 : 0;
    }

    /**
     * Looks up the row's child views once per holder so that binding does not repeat findViewById;
     * the adapter reads these private fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView circleText;
        private TextView pointHeading;
        private TextView overAllPoints;
        private TextView pointsDesc;
        private TextView pointsDetail;
        private View border;

        public ViewHolder(View view) {
            super(view);

            circleText = (TextView) view.findViewById(R.id.splitUpCircularTxt);

            pointHeading = (TextView) view.findViewById(R.id.pointHeading);
            overAllPoints = (TextView) view.findViewById(R.id.overAllPoints);
            pointsDesc = (TextView) view.findViewById(R.id.pointsDesc);
            pointsDetail = (TextView) view.findViewById(R.id.pointsDetail);
            border = view.findViewById(R.id.border);
        }
    }
}
