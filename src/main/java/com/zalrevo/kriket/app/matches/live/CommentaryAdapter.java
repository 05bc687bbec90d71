/*
 * Binds a list of ball-by-ball commentary entries to a RecyclerView, drawing each entry either as
 * an end-of-over summary row or as a single-ball row. getItemViewType maps each entry's
 * CommentaryViewType to one of two int codes. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder dispatches on the entry's type again to fill that holder. The list
 * and team given to the constructor are shared by every row, and the team only supplies the short
 * name shown in summary rows.
 */
package com.zalrevo.kriket.app.matches.live;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.enums.CommentaryViewType;
import com.zalrevo.kriket.app.newdomain.CommentaryVO;
import com.zalrevo.kriket.app.newdomain.TeamVO;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class CommentaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount treats a null or empty list as zero rows, so get(position) is only reached for
     * positions inside a non-empty list.
     */
    private List<CommentaryVO> listOfCommentary;
    private TeamVO teamVO;

    /**
     * Int view-type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * two values must stay distinct so each row gets the holder class its binder casts to.
     */
    private final int END_OF_OVER = 1;
    private final int NORMAL = 2;

    public CommentaryAdapter(final List<CommentaryVO> listOfCommentary, final TeamVO teamVO) {
        this.listOfCommentary = listOfCommentary;
        this.teamVO = teamVO;
    }

    /**
     * viewType is always one of the two codes from getItemViewType; inflating with attachToRoot
     * false leaves attaching the row to the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case END_OF_OVER:
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commentary_list_title, viewGroup,
                        false);
                viewHolder = new TitleViewHolder(itemView);
                break;
            case NORMAL:
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lms_commentary_list_item,
                        viewGroup, false);
                viewHolder = new ViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the entry's enum rather than the holder class, relying on getItemViewType
     * having paired END_OF_OVER with TitleViewHolder so the casts in the two helpers match.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final CommentaryVO commentaryVO = listOfCommentary.get(position);

        switch (commentaryVO.getCommentaryViewType()) {
            case END_OF_OVER:
                listTitleView(viewHolder, position);
                break;
            case COMMENTARY:
                listItemView(viewHolder, position);
                break;
        }
    }

    /**
     * Fills a ball row: a coloured circle with a run figure on top and an extras label below, a
     * divider, and HTML commentary text prefixed with the over and ball number.
     */
    private void listItemView(final RecyclerView.ViewHolder viewHolder, final int position) {
        int NO_VISIBILITY = View.GONE;
        int overNum = 0;
        int ballNum = 0;
        final ViewHolder listItemHolder = (ViewHolder) viewHolder;
        final CommentaryVO commentaryVO = listOfCommentary.get(position);
        // A missing over or ball number falls back to 0, so the prefix would read "0.0".
        overNum = commentaryVO.getOverNum() != null ? commentaryVO.getOverNum() : 0;
        ballNum = commentaryVO.getBallNum() != null ? commentaryVO.getBallNum() : 0;
        StringBuilder commentaryStr = new StringBuilder("");
        listItemHolder.circularDownText.setVisibility((commentaryVO != null && commentaryVO.getDismissed() != null
                && commentaryVO.getDismissed()) ? NO_VISIBILITY : View.VISIBLE);
        commentaryStr = new StringBuilder("");
        // Ball type "N", in any case, marks an entry that is not a delivery: the circle is made
        // INVISIBLE so it keeps its space and the text stays aligned, the icon replaces it, and no
        // over.ball prefix is added.
        if (commentaryVO != null && "N".equalsIgnoreCase(commentaryVO.getBallType())) {
            listItemHolder.circularDownText.setVisibility(NO_VISIBILITY);
            listItemHolder.circularUpText.setVisibility(NO_VISIBILITY);
            listItemHolder.circularTextLayout.setVisibility(View.INVISIBLE);
            listItemHolder.nonBallCommentaryImage.setVisibility(View.VISIBLE);
        } else {
            // mutate() gives this row its own drawable state, so recolouring one row's circle does
            // not recolour other rows inflated from the same background resource.
            final GradientDrawable drawable = (GradientDrawable) listItemHolder.circularTextLayout.getBackground().mutate();
            // Colour precedence is four, then six, then wicket, then normal; an entry flagged both
            // four and dismissed gets the four colour.
            drawable.setColor(MyApp.getColorValue(commentaryVO.isFour() != null && commentaryVO.isFour()
                    ? R.color.commentary_four
                    : (commentaryVO.isSix() != null && commentaryVO.isSix() ? R.color.commentary_six
                    : (commentaryVO.getDismissed() != null && commentaryVO.getDismissed() ? R.color.commentary_wkt
                    : R.color.commentary_normal))));
            listItemHolder.circularDownText.setVisibility(View.VISIBLE);
            listItemHolder.circularUpText.setVisibility(View.VISIBLE);
            listItemHolder.circularTextLayout.setVisibility(View.VISIBLE);
            listItemHolder.nonBallCommentaryImage.setVisibility(View.INVISIBLE);
            // The bold prefix is added only when some commentary text exists; over 3, ball 4 gives
            // "<B>3.4</B> - ".
            if ((commentaryVO.getCommentary() != null && !StringUtils.isNullOrWhitespace(commentaryVO.getCommentary()))
                    || (commentaryVO.getExpertCommentary() != null
                    && !StringUtils.isNullOrWhitespace(commentaryVO.getExpertCommentary()))) {
                commentaryStr.append("<B>" + overNum + "." + ballNum + "</B> - ");
            }
        }
        // Circle text precedence is OUT, runs off the bat, wides, no-balls, leg byes, byes, else
        // "0", with the lower label shown only for extras. A delivery with 1 wide run shows "1"
        // over "WD", while a no-ball with 4 runs off the bat shows just "4", because bat runs are
        // checked first.
        StringBuilder circularTextBuilder = new StringBuilder("");
        if (commentaryVO != null && commentaryVO.getDismissed() != null && commentaryVO.getDismissed()) {
            circularTextBuilder.append("OUT");
            listItemHolder.circularDownText.setVisibility(NO_VISIBILITY);
        } else if (commentaryVO != null && commentaryVO.getRunsScoredOffTheBat() != null
                && commentaryVO.getRunsScoredOffTheBat() != 0) {
            circularTextBuilder.append(commentaryVO.getRunsScoredOffTheBat());
            listItemHolder.circularDownText.setVisibility(NO_VISIBILITY);
        } else if (commentaryVO != null && commentaryVO.getWideRuns() != null && commentaryVO.getWideRuns() != 0) {
            circularTextBuilder.append(commentaryVO.getWideRuns());
            listItemHolder.circularDownText.setText("WD");
            listItemHolder.circularDownText.setVisibility(View.VISIBLE);
        } else if (commentaryVO != null && commentaryVO.getNoBallRuns() != null && commentaryVO.getNoBallRuns() != 0) {
            circularTextBuilder.append(commentaryVO.getNoBallRuns());
            listItemHolder.circularDownText.setText("NB");
            listItemHolder.circularDownText.setVisibility(View.VISIBLE);
        } else if (commentaryVO != null && commentaryVO.getLegByesRuns() != null
                && commentaryVO.getLegByesRuns() != 0) {
            circularTextBuilder.append(commentaryVO.getLegByesRuns());
            listItemHolder.circularDownText.setText("LB");
            listItemHolder.circularDownText.setVisibility(View.VISIBLE);
        } else if (commentaryVO != null && commentaryVO.getByesRuns() != null && commentaryVO.getByesRuns() != 0) {
            circularTextBuilder.append(commentaryVO.getByesRuns());
            listItemHolder.circularDownText.setText("B");
            listItemHolder.circularDownText.setVisibility(View.VISIBLE);
        } else {
            circularTextBuilder.append("0");
            listItemHolder.circularDownText.setVisibility(NO_VISIBILITY);
        }
        listItemHolder.circularUpText.setText(circularTextBuilder.toString());
        // Expert commentary follows the normal text, joined by ", " or by a single space when that
        // text ends with "!". It also carries a trailing space, so "Four!" plus "great shot" gives
        // "Four! great shot ".
        commentaryStr.append(!StringUtils.isNullOrWhitespace(commentaryVO.getCommentary())
                ? commentaryVO.getCommentary() : "");
        commentaryStr.append(!StringUtils.isNullOrWhitespace(commentaryVO.getExpertCommentary()) ?
                (StringUtils.isNullOrWhitespace(commentaryVO.getCommentary()) ? "" :
                        (commentaryVO.getCommentary().endsWith("!") ?
                                " " : ", ")) + commentaryVO.getExpertCommentary() + " ": "");
        // Html.fromHtml renders the bold prefix, and any markup inside the commentary strings is
        // parsed as HTML too.
        listItemHolder.commentary.setText(Html.fromHtml(commentaryStr.toString()));
        // The divider is hidden only under the last row of the list.
        listItemHolder.borderLine.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : NO_VISIBILITY);
    }

    /**
     * Builds the summary row from the entry's over number, runs in the over and running team
     * score. The over number is shown plus one, so an entry with over 4 and 12 runs reads "End of
     * over 5 (12 runs)".
     */
    private void listTitleView(final RecyclerView.ViewHolder viewHolder, final int position) {
        final TitleViewHolder listTitleHolder = (TitleViewHolder) viewHolder;
        final CommentaryVO commentaryVO = listOfCommentary.get(position);
        StringBuilder titleBuilder = new StringBuilder("");
        titleBuilder.append("<b>End of over ");
        titleBuilder.append(commentaryVO.getOverNum()+1);
        titleBuilder.append("</b> (");
        titleBuilder.append(commentaryVO.getRunsInThisOver());
        titleBuilder.append(" runs)");
        StringBuilder teamNameScore = new StringBuilder("<b>");
        // Without a team the score appears alone, as "45/2"; with one, the short name and a space
        // come first.
        teamNameScore.append(teamVO != null ? teamVO.getTeamShortName()+" ": "");
        teamNameScore.append(commentaryVO.getAsOfNowRuns());
        teamNameScore.append("/");
        teamNameScore.append(commentaryVO.getAsOfNowWickets());
        teamNameScore.append("</b>");
        listTitleHolder.titleHeading.setText(Html.fromHtml(titleBuilder.toString()));
        listTitleHolder.teamNameAndScore.setText(Html.fromHtml(teamNameScore.toString()));
    }

    /**
     * Any type other than END_OF_OVER, including null, maps to NORMAL and therefore to the
     * ball-row layout.
     */
    @Override
    public int getItemViewType(int position) {
        final CommentaryViewType viewType = listOfCommentary.get(position).getCommentaryViewType();
        return CommentaryViewType.END_OF_OVER.equals(viewType) ? END_OF_OVER : NORMAL;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(listOfCommentary) ? 0 : listOfCommentary.size();
    }

    /**
     * Holds the heading and score views of a summary row, looked up once when the row is inflated.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleHeading, teamNameAndScore;

        public TitleViewHolder(final View itemView) {
            super(itemView);
            titleHeading = (TextView) itemView.findViewById(R.id.titleHeading);
            teamNameAndScore = (TextView) itemView.findViewById(R.id.teamNameAndScore);
        }

    }

    /**
     * Caches the ball-row views found at inflation, so binding a recycled row needs no further
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout circularTextLayout;
        private TextView circularUpText;
        private TextView circularDownText;
        private TextView commentary;
        private ImageView nonBallCommentaryImage;
        private View borderLine;

        public ViewHolder(final View itemView) {
            super(itemView);
            nonBallCommentaryImage = (ImageView) itemView.findViewById(R.id.nonBallCommentary);
            circularTextLayout = (LinearLayout) itemView.findViewById(R.id.circularTxtLayout);
            circularUpText = (TextView) itemView.findViewById(R.id.circularUpTxt);
            circularDownText = (TextView) itemView.findViewById(R.id.circularDownTxt);
            commentary = (TextView) itemView.findViewById(R.id.commentaryTxt);
            borderLine = itemView.findViewById(R.id.border);
        }
    }

}
