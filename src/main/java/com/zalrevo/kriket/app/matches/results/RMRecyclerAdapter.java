/*
 * Shows a paged list of finished-match cards in a RecyclerView, each card filled by its own
 * scorecard request. The constructor turns the first Constants.ITEMCOUNT ids into empty
 * MatchScoreCardVO placeholders. Each bind of an unfetched card starts a background
 * MatchesRestApiTask. Its callback stores the header and innings data in the placeholder and calls
 * notifyDataSetChanged, so the next bind draws it through setScoreCard. A footer row after the
 * cards appends the next batch of ids when clicked. The matches list and a session-expired flag
 * are shared between binds and network callbacks, and cards lead to RMSummaryActivity or to an
 * image share.
 */
package com.zalrevo.kriket.app.matches.results;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.matches.ViewMoreCallBack;
import com.zalrevo.kriket.app.matches.ViewMoreViewHolder;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.InningsHeaderVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderDynamicVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchHeaderVO;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.ScoreVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.ScorecardType;
import com.zalrevo.kriket.app.newdomain.SquadInfoType;
import com.zalrevo.kriket.app.services.OnDataCallBackMatch;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class RMRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used only as the host for the no-coverage snackbar; activity launches go through the
     * application context instead.
     */
    FragmentActivity activityContext = null;
    /**
     * Cards loaded so far. Entry i always belongs to matchIds.get(i), because the constructor and
     * the footer click both append ids in order from the front, so this list is a prefix of
     * matchIds.
     */
    List<MatchScoreCardVO> matches = null;
    ViewMoreCallBack mViewMoreCallback;
    /**
     * The full id list; comparing its size with matches.size() decides whether the footer is
     * shown.
     */
    List<Long> matchIds = null;
    /**
     * Set when any fetch reports an expired session. It is shared by the whole adapter and nothing
     * here clears it, so from then on every card's retry button logs out instead of refetching.
     */
    private boolean isSessionExpired = false;

    /**
     * Only the first page is created here. If ITEMCOUNT were 10, then 25 ids give 10 placeholders,
     * 4 ids give 4, and a null or empty list gives none, leaving just the footer.
     */
    public RMRecyclerAdapter(List<Long> matchIds,FragmentActivity activity) {
        this.matchIds = matchIds;
        this.activityContext = activity;
        matches = new ArrayList<>();
        int size = CollectionUtils.isEmpty(matchIds)?0:matchIds.size();
        if(size>0){
            size = size>Constants.ITEMCOUNT ? Constants.ITEMCOUNT : size;
            for(int i = 0;i<size;i++){
                matches.add(new MatchScoreCardVO(matchIds.get(i)));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType){
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myperf_viewmore, viewGroup, false);
                view.setVisibility(matchIds.size() == matches.size()?View.GONE:View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // load the next page of matches
                        int size =  matchIds.size()-matches.size();
                        // Upper bound for the next batch. With ITEMCOUNT 10, 25 ids and 10 loaded,
                        // 15 remain, so the bound is 20. On the next click 5 remain, which is not
                        // more than 10, so the bound becomes 25.
                        size = size>Constants.ITEMCOUNT ? (matches.size()+Constants.ITEMCOUNT):matchIds.size();
                        for(int i = matches.size();i<size;i++){
                            matches.add(new MatchScoreCardVO(matchIds.get(i)));
                        }
                         // The footer hides itself once every id has a card, and
                         // notifyDataSetChanged rebinds so the new placeholders start their
                         // fetches.
                         v.setVisibility(matchIds.size() == matches.size()?View.GONE:View.VISIBLE);
                        notifyDataSetChanged();
                    }
                });
                vh = (new ViewMoreViewHolder(view));
                break;
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_list_item, viewGroup, false);
                vh = (new ViewHolder(view));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                final ViewHolder viewHolder = ((ViewHolder) holder);
                    final MatchScoreCardVO match = matches.get(position);
                    if(!match.isScoreRetrieved()){
                        getScoreCard(viewHolder,match,position);
                    }
                    // The retry handler is replaced on every bind and reads isSessionExpired at
                    // click time, so an expiry reported by any card turns this button into a
                    // logout.
                    viewHolder.retryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isSessionExpired){
                                CommonUtils.logout();
                            }else{
                                getScoreCard(viewHolder,match,position);
                            }
                        }
                    });
                    setScoreCard(viewHolder,match,position);
                break;
            default:
                // The footer needs no binding; its click handler and visibility were set in
                // onCreateViewHolder.
                final ViewMoreViewHolder holder1 = ((ViewMoreViewHolder) holder);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, because getItemCount adds one row to the card
        // count.
        if(position==getItemCount()-1){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // One more than the card count, so the footer row exists even when there are no cards.
        return ((null != matches ? matches.size():0) + 1);
    }

    /**
     * Sets the loading state and sends an asynchronous scorecard request for one match. On a first
     * load the card body is hidden and the data spinner shows. On a refresh from sync the body
     * stays visible and the points spinner replaces the points layout. Both team scores are hidden
     * until the reply arrives.
     */
    private void getScoreCard(final ViewHolder viewHolder,final  MatchScoreCardVO match, final int position) {
        viewHolder.pointsLayout.setVisibility(View.INVISIBLE);
        viewHolder.pointsProgressBar.setVisibility(matches.get(position).isScoreRetrieved()? View.VISIBLE: View.INVISIBLE);
        viewHolder.dataProgressBar.setVisibility(!matches.get(position).isScoreRetrieved()? View.VISIBLE: View.INVISIBLE);
        viewHolder.dataLayout.setVisibility(matches.get(position).isScoreRetrieved()? View.VISIBLE: View.INVISIBLE);
        viewHolder.team1Score.setVisibility(View.INVISIBLE);
        viewHolder.team2Score.setVisibility(View.INVISIBLE);
        viewHolder.errorMsgLayout.setVisibility(View.GONE);

        // Only headers are requested: no ball-by-ball data, scorecard or squad, but all innings
        // headers, which supply the scores. The full match header is requested only on the first
        // load, because its static part is stored in the placeholder then and reused; refreshes
        // ask for the dynamic part only.
        ScorecardRequest request = new ScorecardRequest();
        request.setBallByBallReqd(false);
        request.setScorecardType(ScorecardType.NONE);
        request.setMatchHeaderType(match.isScoreRetrieved()?MatchHeaderType.DYNAMIC:MatchHeaderType.ALL);
        request.setSquadInfoType(SquadInfoType.NONE);
        request.setInningsHeaderType(InningsHeaderType.ALL);
        // Runs on the thread pool executor, so several cards can fetch in parallel, with
        // SCORECARD, the match id and the request as parameters. The holder and position are
        // handed to the task, and both callbacks act on the holder and position they receive,
        // which shadow this method's parameters.
        new MatchesRestApiTask(new OnDataCallBackMatch() {

            @Override
            public void OnFetchComplete(Object data, RecyclerView.ViewHolder viewHolder, int position) {
                ResponseMatch response = (ResponseMatch) data;
                final ViewHolder vh = (ViewHolder) viewHolder;
                if (response.getMatchScoreCardVO() != null) {
                    vh.team1Score.setVisibility(View.VISIBLE);
                    vh.team2Score.setVisibility(View.VISIBLE);
                    vh.pointsLayout.setVisibility(View.VISIBLE);
                    vh.pointsProgressBar.setVisibility(View.INVISIBLE);
                    vh.dataProgressBar.setVisibility(View.INVISIBLE);
                    vh.dataLayout.setVisibility(View.VISIBLE);
                    //update score
                    Map<Integer, InningsHeaderVO> inningsHeaderMap = response.getMatchScoreCardVO().getInningsHeader();
                    MatchHeaderDynamicVO matchHeaderDynamicVO = response.getMatchScoreCardVO().getMatchHeader().getDynamicInfo();
                    // If the score wasn't retrieved yet, first fill the static info
                    if(!matches.get(position).isScoreRetrieved()){
                        MatchHeaderStaticVO matchHeaderStaticVO = response.getMatchScoreCardVO().getMatchHeader().getStaticInfo();
                        MatchHeaderVO matchHeaderVO = new MatchHeaderVO();
                        matchHeaderVO.setStaticInfo(matchHeaderStaticVO);
                        matches.get(position).setMatchHeader(matchHeaderVO);
                    }
                    matches.get(position).setScoreRetrieved(true);
                    matches.get(position).getMatchHeader().setDynamicInfo(matchHeaderDynamicVO);
                    matches.get(position).setScoreRetrieved(true);
                    matches.get(position).setInningsHeader(inningsHeaderMap);
                    // Rebinding makes setScoreCard draw the stored data, now that the score is
                    // marked retrieved.
                    notifyDataSetChanged();
                } else {
                    // A reply without a scorecard shows the no-matches message; the spinner is
                    // hidden, but the body keeps the visibility getScoreCard gave it.
                    vh.dataProgressBar.setVisibility(View.INVISIBLE);
                    vh.errorMsgLayout.setVisibility(View.VISIBLE);
                    vh.errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                }

            }

            @Override
            public void onFetchError(String errCode, RecyclerView.ViewHolder viewHolder, int position) {
                // Every error restores the score and points views, hides the data body and shows
                // the error panel, whose text depends on the code.
                final ViewHolder vh = (ViewHolder) viewHolder;
                vh.team1Score.setVisibility(View.VISIBLE);
                vh.team2Score.setVisibility(View.VISIBLE);
                vh.pointsLayout.setVisibility(View.VISIBLE);
                vh.pointsProgressBar.setVisibility(View.INVISIBLE);
                vh.dataProgressBar.setVisibility(View.INVISIBLE);
                vh.dataLayout.setVisibility(View.INVISIBLE);
                vh.errorMsgLayout.setVisibility(View.VISIBLE);
                // "01" maps to the no-matches text. "SESSION EXPIRED" sets the shared flag and
                // relabels the retry button for re-login. Any other code is translated by
                // CommonUtils.getErrorMsg.
                if (errCode.equals("01")) {
                    vh.errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                }else if(errCode.equals("SESSION EXPIRED")) {
                    isSessionExpired = true;
                    vh.retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                    vh.errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                }else{
                    vh.errorMsgTxtView.setText(CommonUtils.getErrorMsg(errCode));
                }
            }
        },viewHolder,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, match.getMatchId(), request);
    }
    /**
     * Draws a fetched card from the stored header and innings data. For an unfetched match it does
     * nothing, leaving the loading state from getScoreCard. Each missing header part falls back to
     * an empty string, a -1 team id or a null logo URL.
     */
    private void setScoreCard(final ViewHolder viewHolder,final MatchScoreCardVO match,final int position) {
        if(match.isScoreRetrieved()){
            MatchHeaderStaticVO info = (match.getMatchHeader()!=null)?match.getMatchHeader().getStaticInfo():null;
            MatchHeaderDynamicVO dynamicInfo = (match.getMatchHeader()!=null)?match.getMatchHeader().getDynamicInfo():null;
            // With no dynamic info the match counts as covered, so the card stays fully
            // interactive.
            final boolean isCoverage = dynamicInfo!=null ? dynamicInfo.isCoverage():true;
            // These ids are later used as keys to pick each team's score string from the score
            // map.
            Long team1Id = (info != null && info.getTeam1() != null) ? info.getTeam1().getTeamId() : -1;
            Long team2Id = (info != null && info.getTeam2() != null) ? info.getTeam2().getTeamId() : -1;
            String team1ImgUrl = info!=null && info.getTeam1()!=null ? info.getTeam1().getLogoUrl():null;
            String team2ImgUrl = info!=null && info.getTeam2()!=null ? info.getTeam2().getLogoUrl():null;;
            // Day, short month name, year and 12-hour time with an AM/PM marker, in the default
            // locale.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
            String dateString = "";
            if (info != null && info.getStartDateTime() != null) {
                long l = info.getStartDateTime().getTimeInMillis();
                dateString = formatter.format(l);
            }
            Picasso.with(MyApp.getContext()).load(team1ImgUrl).into(viewHolder.team1Img);
            Picasso.with(MyApp.getContext()).load(team2ImgUrl).into(viewHolder.team2Img);
            // An uncovered match loses the summary links, the border and the sync button, gets the
            // no-coverage status and blank scores, and a tap on the card shows a snackbar instead
            // of opening the summary.
            viewHolder.summaryLayout.setVisibility(isCoverage ? View.VISIBLE : View.GONE);
            viewHolder.navigationBorder.setVisibility(isCoverage ? View.VISIBLE : View.GONE);
            viewHolder.sync.setVisibility(isCoverage ? View.VISIBLE : View.GONE);
            viewHolder.dateAndTime.setText(dateString);
            viewHolder.team1Name.setText((info != null && info.getTeam1() != null) ? info.getTeam1().getTeamShortName() : "");
            viewHolder.team2Name.setText((info != null && info.getTeam2() != null) ? info.getTeam2().getTeamShortName() : "");
            StringBuilder venueStringBuilder = new StringBuilder("");
            venueStringBuilder.append((info != null && info.getVenue() != null && info.getVenue().getDescription() != null) ? info.getVenue().getDescription() : "");
            // The separator is added only when a venue description was written. A missing
            // description gives just the city, and a description with no city leaves a trailing ",
            // ".
            venueStringBuilder.append(venueStringBuilder.length() != 0 ? ", " : "");
            venueStringBuilder.append((info != null && info.getVenue() != null && info.getVenue().getCityCode() != null && info.getVenue().getCityCode().getDescription() != null) ? info.getVenue().getCityCode().getDescription() : "");

            StringBuilder heading = new StringBuilder("");
            heading.append((info != null && info.getSeries() != null) ? info.getSeries().getSeriesName() : "");

            StringBuilder matchDesc = new StringBuilder("");
            // When a match group is present, it prefixes the description, followed by " -  ".
            matchDesc.append((info != null && info.getMatchGroup() != null) ? info.getMatchGroup() + " -  " : "");
            matchDesc.append((info != null) ? info.getMatchDescription() : "");

            viewHolder.location.setText(venueStringBuilder);
            viewHolder.heading.setText(heading);
            viewHolder.matchDesc.setText(matchDesc);

            // ScoreHelper.getStatus derives the status text from the whole match; the no-coverage
            // text replaces it for uncovered matches.
            String status = ScoreHelper.getStatus(match);
            viewHolder.matchStatus.setText(!isCoverage ? MyApp.getStringValue(R.string.match_did_not_coverage) : status);
            Log.e("Recent", match + "");
            // Tab index 0 opens the summary tab of RMSummaryActivity, and index 3 opens the
            // fantasy performance tab.
            viewHolder.summary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    summaryActivity(0,match);
                }
            });
            viewHolder.fantacyPerformance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    summaryActivity(3,match);
                }
            });
            // Sync refetches only the dynamic header and the innings, because the score is already
            // retrieved whenever this handler is set.
            viewHolder.sync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getScoreCard(viewHolder,match,position);
                }
            });
            viewHolder.share.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Renders the whole card to a bitmap and saves it as a full-quality
                            // PNG. The file name carries a timestamp to the second and goes in a
                            // Kriket folder on external storage. The image is then offered through
                            // a chooser.
                            Bitmap bitmap = (CommonUtils.getBitmapFromView(viewHolder.card));
                            File filepath = Environment.getExternalStorageDirectory();
                            File dir = new File(filepath.getAbsolutePath() + "/Kriket/");
                            dir.mkdirs();
                            String fileName = "kriket_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".png";
                            File file = new File(dir, fileName);
                            try {
                                FileOutputStream fOut = new FileOutputStream(file);
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                    fOut.flush();
                                } finally {
                                    // Closing in finally releases the stream even if compress or
                                    // flush throws.
                                    fOut.close();
                                }
                                // The file is exposed as a content URI through the app's
                                // FileProvider authority, and the read-permission flag lets the
                                // receiving app open it.
                                Uri screenshotUri = FileProvider.getUriForFile(view.getContext(), "com.zalrevo.kriket.fileprovider", file);
                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.setType("image/*");
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Kriket");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, MyApp.getStringValue(R.string.APP_URL));
                                view.getContext().startActivity(Intent.createChooser(sharingIntent, MyApp.getStringValue(R.string.share_action_provider_title)));
                            } catch (Exception e) {
                                // Any failure writing the file or starting the chooser is printed,
                                // and the share is dropped.
                                e.printStackTrace();
                            }
                        }
                    }
            );
            viewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCoverage) {
                        summaryActivity(0,match);
                    } else {
                        CommonUtils.displaySnackbar(activityContext, MyApp.getStringValue(R.string.result_card_click_no_coverage), R.color.info);
                    }
                }
            });
            // Each team's score string comes from the score map, keyed by team id. A team with no
            // entry, or an empty map, shows "-/-" followed by a line break.
            ScoreVO score = ScoreHelper.getScore(match.getInningsHeader());
            String strTeam1Score = !CollectionUtils.isEmpty(score.getInningScoreMap()) && score.getInningScoreMap().get(team1Id) != null ? score.getInningScoreMap().get(team1Id) : "-/-\n";
            String strTeam2Score = !CollectionUtils.isEmpty(score.getInningScoreMap()) && score.getInningScoreMap().get(team2Id) != null ? score.getInningScoreMap().get(team2Id) : "-/-\n";
            viewHolder.team1Score.setText((!isCoverage) ? "" : strTeam1Score);
            viewHolder.team2Score.setText((!isCoverage) ? "" : strTeam2Score);
        }
    }
    /**
     * Starts RMSummaryActivity from the application context. That context is not an activity,
     * which is why FLAG_ACTIVITY_NEW_TASK is set. The match travels as the "scoreCardVO" extra and
     * the tab index as "fragment_key".
     */
    private void  summaryActivity(int position,MatchScoreCardVO match){
        // Opens the summary activity with the given tab selected
        Intent i = new Intent(MyApp.getContext(), RMSummaryActivity.class);
        i.putExtra("scoreCardVO", match);
        i.putExtra("fragment_key", position);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(i);
    }
    /**
     * Looks up every view of a match card once, at creation, so binds and callbacks only toggle
     * and fill them. The card root is kept for taps and for the share bitmap.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private View card;
        public ImageView clockImg;
        private LinearLayout summary;
        private LinearLayout fantacyPerformance;
        private LinearLayout summaryLayout;
        private TextView heading;
        private TextView matchDesc;
        private TextView dateAndTime;
        private TextView location;
        private TextView matchStatus;
        private TextView team1Name;
        private TextView team2Name;
        public TextView result;
        private TextView team1Score;
        private TextView team2Score;
        public ImageView sync;
        public ImageView share;
        public ImageView team1Img;
        public ImageView team2Img;
        private LinearLayout pointsLayout;
        private View pointsProgressBar;
        private TextView pointsProgressTitle;
        private View navigationBorder;
        private Button retryBtn;
        private LinearLayout dataLayout;
        private View dataProgressBar;
        private TextView dataProgressTitle;
        private View errorMsgLayout;
        private TextView errorMsgTxtView;

        public ViewHolder(View v) {
            // call super to allow base class to hold this
            super(v);
            this.card = v;
            summary = (LinearLayout) v.findViewById(R.id.summary);
            fantacyPerformance = (LinearLayout) v.findViewById(R.id.boost);
            summaryLayout = (LinearLayout) v.findViewById(R.id.summaryLayout);
            heading = (TextView) v.findViewById(R.id.heading);
            matchDesc = (TextView) v.findViewById(R.id.matchDesc);
            dateAndTime = (TextView) v.findViewById(R.id.dateAndTime);
            location = (TextView) v.findViewById(R.id.location);
            matchStatus = (TextView) v.findViewById(R.id.matchStatus);
            team1Name = (TextView) v.findViewById(R.id.team1Name);
            team2Name = (TextView) v.findViewById(R.id.team2Name);
            team1Score = (TextView) v.findViewById(R.id.team1Score);
            team2Score = (TextView) v.findViewById(R.id.team2Score);
            sync = (ImageView) v.findViewById(R.id.sync);
            share = (ImageView) v.findViewById(R.id.share);
            team1Img = (ImageView) v.findViewById(R.id.team1Img);
            team2Img = (ImageView) v.findViewById(R.id.team2Img);
            pointsLayout = (LinearLayout) v.findViewById(R.id.pointsLayout);
            pointsProgressBar = v.findViewById(R.id.pointsProgressBar);
            // Both spinner views contain a "title" text that is hidden here. Both spinners start
            // invisible until getScoreCard decides which one to show.
            pointsProgressTitle = (TextView) v.findViewById(R.id.title);
            pointsProgressTitle.setVisibility(View.GONE);
            pointsProgressBar.setVisibility(View.INVISIBLE);

            navigationBorder = v.findViewById(R.id.navigationBorder);

            // The error text and the retry button are looked up inside the error layout rather
            // than the card root.
            errorMsgLayout = v.findViewById(R.id.errorLayout);
            errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
            retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);

            dataLayout = (LinearLayout) v.findViewById(R.id.dataLayout);
            dataProgressBar = v.findViewById(R.id.dataProgressBar);
            dataProgressTitle = (TextView) dataProgressBar.findViewById(R.id.title);
            dataProgressTitle.setVisibility(View.GONE);
            dataProgressBar.setVisibility(View.INVISIBLE);
        }
    }

}
