/*
 * Shows a list of matches as cards. Each card starts as a placeholder built from a match id, then
 * fetches its header and innings header in the background and renders teams, scores, venue, status
 * and an optional pre-start countdown. onBindViewHolder drives each row: it resets or starts the
 * countdown, calls getScoreCard while no score has been retrieved, wires the retry and sync
 * buttons, and finally calls setScoreCard. Fetch results are written into the shared matches list
 * and followed by notifyDataSetChanged, so the next bind renders them. List positions tie timers,
 * callbacks and click handlers to their match.
 */
package com.zalrevo.kriket.app.matches.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.clubs.ManageMatchTeamActivity;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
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
import com.zalrevo.kriket.app.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.util.CollectionUtils;

public class LiveMatchesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per match id, in the same order as matchIds, so an adapter position indexes both
     * lists; bind, callbacks and click handlers all read and write these entries.
     */
    List<MatchScoreCardVO> matches = null;
    List<Long> matchIds = null;
    List<Boolean> isScored = null;
    /**
     * Shared by all rows: once any row's fetch reports an expired session, every row's retry
     * button logs out instead of fetching again.
     */
    private boolean isSessionExpired = false;
    /**
     * Used as the host for snackbars; activities are started from the application context instead.
     */
    FragmentActivity mContext;


    /**
     * A null or empty id list gives an adapter with no rows, because the loop bound then falls
     * back to 0.
     */
    public LiveMatchesRecyclerAdapter(FragmentActivity context, List<Long> matchIds) {
        this.matchIds = matchIds;

        matches = new ArrayList<>();
        // Each placeholder holds only its id until the first fetch fills in the header, so early
        // binds see no static info and show blank text.
        for (int i = 0; i < (!CollectionUtils.isEmpty(matchIds) ? matchIds.size() : 0); i++) {
            matches.add(new MatchScoreCardVO(matchIds.get(i)));
        }
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.livematch_list_item, parent, false);
        CommonUtils.logStatus("holder", "ViewHolder");
        ViewHolder temp = new ViewHolder(v);

        CommonUtils.logStatus("Holder1", temp.toString());
        return temp;
    }

    /**
     * Order matters here: the old timer is cleared first, the countdown or start date is set next,
     * a fetch runs only if nothing was retrieved yet, and setScoreCard fills the remaining views
     * last.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final MatchScoreCardVO match = matches.get(position);

        MatchHeaderStaticVO staticVO = match.getMatchHeader() != null ? match.getMatchHeader().getStaticInfo() : null;
        // Day, short month name, year, then 12-hour time with an AM/PM marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        // Empty until the header has been fetched, so the date line stays blank on a first bind.
        final String dateStrFormat = (staticVO != null ? dateFormat.format(staticVO.getStartDateTime().getTime()) : "");

        Long matchCloseTime = match.getClosesInTimerSeconds();
        CommonUtils.logStatus("matches", "" + matchCloseTime);
        // Holders are recycled, so a countdown started for an earlier match must be stopped, or
        // its ticks would keep writing into this row.
        if (viewHolder.timer != null) {
            viewHolder.timer.cancel();
            viewHolder.timer = null;
        }

        // A positive remaining time means the match has not started: the row shows a live
        // countdown and hides the score section until it ends.
        if (matchCloseTime != null && matchCloseTime > 0) {

            CommonUtils.logStatus("matches", "" + matchCloseTime);
            matches.get(position).setTimerRun(true);
            // Count down to the match start, then show the start date again
            viewHolder.timer = new CountDownTimer(matchCloseTime, 1000) {

                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // For example, 3,725,000 ms left gives hours 1, minutes 62 − 60 = 2 and
                    // seconds 3725 − 62·60 = 5, shown as "01:02:05".
                    String hms = String.format("%02d:%02d:%02d", hours,
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(hours),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    // Stores the remaining time back into the entry, so a rebind restarts the
                    // countdown from here rather than from the fetched value, and card and fantasy
                    // clicks see the current value.
                    matches.get(position).setClosesInTimerSeconds(millisUntilFinished);
                    viewHolder.dateAndTime.setText("Starts in : " + hms);
                    viewHolder.scoreCard.setVisibility(View.GONE);

                }

                // Clears the stored time and the run flag before rebinding, so the next bind takes
                // the else branch and the click handlers treat the match as started.
                public void onFinish() {
                    viewHolder.dateAndTime.setText(dateStrFormat);
                    matches.get(position).setClosesInTimerSeconds(null);
                    matches.get(position).setTimerRun(false);
                    viewHolder.scoreCard.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                }

            }.start();

            // The label stays the same whether or not a countdown runs; only the date line and the
            // score section differ.
            viewHolder.selectorText.setText(MyApp.getStringValue(R.string.manage_teams));

        } else {
            // Waits for the static header with a first team, so nothing is filled in before the
            // first fetch completes.
            if (staticVO != null && staticVO.getTeam1() != null) {
                // While the run flag is still set, the countdown owns the date line; onFinish
                // clears the flag before notifyDataSetChanged, so the following bind fills these
                // views.
                if (!matches.get(position).isTimerRun()){
                    viewHolder.dateAndTime.setText(dateStrFormat);
                    viewHolder.selectorImg.setImageDrawable(MyApp.getDrawableValue(R.drawable.ic_pyt));
                    viewHolder.selectorText.setText(MyApp.getStringValue(R.string.manage_teams));
                    viewHolder.scoreCard.setVisibility(View.VISIBLE);
                }
            }

        }
        // Without this guard, the notifyDataSetChanged in the fetch callback would rebind the row
        // and start another fetch each time.
        if (!match.isScoreRetrieved())
            getScoreCard(viewHolder, match, position);

        // Retry always reloads; after a session expiry it becomes a logout, and its label is
        // changed in onFetchError.
        viewHolder.retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getScoreCard(viewHolder, match, position);
                }
            }
        });

        // Sync refetches even when a score is already present, which refreshes the dynamic info
        // and innings while the static header is kept.
        viewHolder.sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScoreCard(viewHolder, match, position);
            }
        });

        // Runs on every bind, even before data arrives, so text views are reset to empty strings
        // for a recycled holder.
        setScoreCard(viewHolder, match, position);
    }

    /**
     * Sets the loading state, builds a request for the match header and innings header only, and
     * runs the fetch in the background. On a first load the data area is hidden and its spinner
     * shown; on a refresh the data stays visible and only the points spinner appears.
     */
    private void getScoreCard(final ViewHolder viewHolder, final MatchScoreCardVO match, final int position) {
        viewHolder.errorMsgLayout.setVisibility(View.GONE);
        viewHolder.pointsLayout.setVisibility(View.INVISIBLE);
        // These three lines pick the spinner by retrieval state: refresh → pointsProgressBar,
        // first load → dataProgressBar with dataLayout hidden.
        viewHolder.pointsProgressBar.setVisibility(matches.get(position).isScoreRetrieved() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.dataProgressBar.setVisibility(!matches.get(position).isScoreRetrieved() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.dataLayout.setVisibility(matches.get(position).isScoreRetrieved() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.team1Score.setVisibility(View.INVISIBLE);
        viewHolder.team2Score.setVisibility(View.INVISIBLE);


        // No ball-by-ball data, scorecard or squad is requested; only the header and innings
        // summaries that the card shows.
        final ScorecardRequest request = new ScorecardRequest();
        request.setBallByBallReqd(false);
        request.setScorecardType(ScorecardType.NONE);
        request.setMatchHeaderType(MatchHeaderType.ALL);
        request.setSquadInfoType(SquadInfoType.NONE);
        request.setInningsHeaderType(InningsHeaderType.ALL);

        // The callbacks work on the holder and position handed back to them rather than on the
        // outer variables. The thread-pool executor lets several rows fetch at the same time
        // instead of one after another.
        new MatchesRestApiTask(new OnDataCallBackMatch() {
            @Override
            public void OnFetchComplete(Object result, RecyclerView.ViewHolder holder, int position1) {
                ViewHolder viewHolder1 = (ViewHolder) holder;
                ResponseMatch match = (ResponseMatch) result;
                // A response without a scorecard is shown as "no matches", not as an error.
                if (match.getMatchScoreCardVO() != null) {
                    viewHolder1.team1Score.setVisibility(View.VISIBLE);
                    viewHolder1.team2Score.setVisibility(View.VISIBLE);

                    viewHolder1.pointsLayout.setVisibility(View.VISIBLE);
                    viewHolder1.pointsProgressBar.setVisibility(View.INVISIBLE);
                    viewHolder1.dataProgressBar.setVisibility(View.INVISIBLE);
                    viewHolder1.dataLayout.setVisibility(View.VISIBLE);

                    Map<Integer, InningsHeaderVO> scoreCard = match.getMatchScoreCardVO().getInningsHeader();

                    MatchHeaderDynamicVO dynamicVO = match.getMatchScoreCardVO().getMatchHeader().getDynamicInfo();

                    // The static header is copied only on the first retrieval; later refreshes
                    // replace just the dynamic info and innings header.
                    if (!matches.get(position1).isScoreRetrieved()) {
                        MatchHeaderStaticVO staticVO = match.getMatchScoreCardVO().getMatchHeader().getStaticInfo();
                        MatchHeaderVO matchHeaderVO = new MatchHeaderVO();
                        matchHeaderVO.setStaticInfo(staticVO);
                        matches.get(position1).setMatchHeader(matchHeaderVO);
                    }

                    matches.get(position1).setScoreRetrieved(true);
                    // Safe only because the header was created in the branch above or on an
                    // earlier retrieval of this entry.
                    matches.get(position1).getMatchHeader().setDynamicInfo(dynamicVO);
                    matches.get(position1).setScoreRetrieved(true);
                    matches.get(position1).setInningsHeader(scoreCard);

                    // The server's close time replaces the stored countdown value, so after a
                    // refresh the countdown restarts from the fresh value on rebind.
                    matches.get(position1).setClosesInTimerSeconds(match.getMatchScoreCardVO().getClosesInTimerSeconds());

                    // Rebinds every row; setScoreCard then renders the new data, and the retrieved
                    // flag stops onBindViewHolder from starting another fetch.
                    notifyDataSetChanged();

                } else {
                    viewHolder1.dataProgressBar.setVisibility(View.INVISIBLE);
                    viewHolder1.errorMsgLayout.setVisibility(View.VISIBLE);
                    viewHolder1.errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));

                }


            }

            @Override
            public void onFetchError(String errCode, RecyclerView.ViewHolder holder, int position1) {
                ViewHolder viewHolder1 = (ViewHolder) holder;
                viewHolder1.team1Score.setVisibility(View.VISIBLE);
                viewHolder1.team2Score.setVisibility(View.VISIBLE);
                viewHolder1.pointsLayout.setVisibility(View.VISIBLE);
                viewHolder1.pointsProgressBar.setVisibility(View.INVISIBLE);
                viewHolder1.dataProgressBar.setVisibility(View.INVISIBLE);
                viewHolder1.dataLayout.setVisibility(View.INVISIBLE);
                viewHolder1.errorMsgLayout.setVisibility(View.VISIBLE);
                // "01" is shown as "no matches"; the expired-session code also switches the retry
                // button to a re-login label; any other code is turned into a message by
                // CommonUtils.
                if (errCode.equals("01")) {
                    viewHolder1.errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                } else if (errCode.equals("SESSION EXPIRED")) {
                    isSessionExpired = true;
                    viewHolder1.retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                    viewHolder1.errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                } else {
                    viewHolder1.errorMsgTxtView.setText(CommonUtils.getErrorMsg(errCode));
                }
            }
        }, viewHolder, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, match.getMatchId(), request);


    }


    /**
     * Fills the text views from whatever header is present, using empty strings where parts are
     * missing. Scores, status, images and click handlers are set only after a retrieval, so
     * placeholder rows keep their earlier listeners and visibility.
     */
    private void setScoreCard(final ViewHolder viewHolder, final MatchScoreCardVO match, final int position) {

        MatchHeaderStaticVO staticVO = match.getMatchHeader() != null ? match.getMatchHeader().getStaticInfo() : null;
        MatchHeaderDynamicVO dynamicVO = match.getMatchHeader() != null ? match.getMatchHeader().getDynamicInfo() : null;

        // Without dynamic info the match counts as covered, so scores and navigation show by
        // default.
        boolean isCoverage = dynamicVO != null ? dynamicVO.isCoverage():true;

        viewHolder.team1Name.setText(staticVO != null ? (staticVO.getTeam1() != null ? staticVO.getTeam1().getTeamShortName() : "") : "");
        viewHolder.team2Name.setText(staticVO != null ? (staticVO.getTeam2() != null ? staticVO.getTeam2().getTeamShortName() : "") : "");

        StringBuilder str = new StringBuilder("");
        str.append(staticVO != null ? (staticVO.getSeries() != null ? staticVO.getSeries().getSeriesName() : "") : "");

        StringBuilder venueStr = new StringBuilder("");
        venueStr.append(staticVO != null ? (staticVO.getVenue() != null && staticVO.getVenue().getDescription() != null ? staticVO.getVenue().getDescription() : "") : "");
        // The comma goes in only when a venue description was added. With no description, only the
        // city name appears.
        venueStr.append(venueStr.length() != 0 ? ", ":"");
        venueStr.append(staticVO != null ? (staticVO.getVenue() != null && staticVO.getVenue().getCityCode() != null
                && staticVO.getVenue().getCityCode().getDescription() != null ? staticVO.getVenue().getCityCode().getDescription() : "") : "");

        StringBuilder matchDescription = new StringBuilder("");
        // A match group is followed by a " -  " separator before the description; without a group
        // only the description shows.
        matchDescription.append(staticVO != null ? (staticVO.getMatchGroup()!=null ? staticVO.getMatchGroup()+" -  ":"") : "");
        matchDescription.append(staticVO != null ? staticVO.getMatchDescription() : "");

        viewHolder.location.setText(venueStr);
        viewHolder.heading.setText(str);
        viewHolder.matchDesc.setText(matchDescription);


        if (match.isScoreRetrieved()) {

            Long team1Id;
            Long team2Id;
            Long tossWonByTeamId;
            // Team ids are turned into Long keys for the inning score map below; the -1 fallback
            // matches no team, so the placeholders stay.
            if (staticVO != null) {
                team1Id = staticVO.getTeam1().getTeamId().longValue();
                team2Id = staticVO.getTeam2().getTeamId().longValue();
            } else {
                team1Id = (long) -1;
                team2Id = (long) -1;
            }

            // With no dynamic info the toss id defaults to 1, which combined with a blank status
            // shows the venue line.
            tossWonByTeamId = (dynamicVO != null ? dynamicVO.getTossWonByTeamId().longValue() : 1L);
            String matchStatus = ScoreHelper.getStatus(match);

            viewHolder.matchStatus.setText(matchStatus);
            // The venue and the status share a slot: the venue shows only when the status is blank
            // and the toss id equals 1; otherwise the status text shows.
            viewHolder.venueLayout.setVisibility(StringUtils.isNullOrWhitespace(matchStatus) && new Long(1).equals(tossWonByTeamId) ? View.VISIBLE : View.GONE);
            viewHolder.matchStatus.setVisibility(StringUtils.isNullOrWhitespace(matchStatus) && new Long(1).equals(tossWonByTeamId) ? View.GONE : View.VISIBLE);

            viewHolder.scoreCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardClicked(position, 0);
                }
            });

            // Copied into a final local so the anonymous listener below can capture it.
            final boolean coverage = isCoverage;

            viewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list entry at click time, so a countdown that has since finished
                    // is taken into account.
                    Long closesInTimer = matches.get(position).getClosesInTimerSeconds();
                    // Before the start (time left, covered) the card opens team management with
                    // the entry; a started, covered match opens the summary at tab key 0; an
                    // uncovered match only shows a snackbar.
                    if (closesInTimer != null&&closesInTimer>0&&coverage) {
                            Intent teamIntent = new Intent(MyApp.getContext(), ManageMatchTeamActivity.class);
                            teamIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            teamIntent.putExtra("scoreCardVO", matches.get(position));
                            MyApp.getContext().startActivity(teamIntent);
                        }else if(coverage){
                        cardClicked(position, 0);
                    } else {
                        CommonUtils.displaySnackbar(mContext,MyApp.getStringValue(R.string.lm_card_click_no_coverage),R.color.info);
                    }


                }
            });


            // Fantasy button: before the start it opens team management, otherwise the summary at
            // tab key 2; coverage is not checked here.
            viewHolder.fantasy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Long closesInTimer = matches.get(position).getClosesInTimerSeconds();
                    if (closesInTimer != null&&closesInTimer>0) {
                        Intent teamIntent = new Intent(MyApp.getContext(), ManageMatchTeamActivity.class);
                        teamIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        teamIntent.putExtra("scoreCardVO", matches.get(position));
                        MyApp.getContext().startActivity(teamIntent);
                    } else {
                        Intent scoreCardIntent = new Intent(MyApp.getContext(), LMSummaryActivity.class);
                        scoreCardIntent.putExtra("scoreCardVO", matches.get(position));
                        scoreCardIntent.putExtra("fragment_key", 2);
                        scoreCardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(scoreCardIntent);
                    }
                }
            });


            // Renders the card to a bitmap, saves it as a PNG under a Kriket folder in external
            // storage, and offers it to other apps through a share chooser.
            viewHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bitmap bmp = CommonUtils.getBitmapFromView(viewHolder.card);
                    File file;
                    File filepath = Environment.getExternalStorageDirectory();
                    File dir = new File(filepath.getAbsolutePath() + "/Kriket/");
                    dir.mkdirs();
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    // The name carries a timestamp down to the second, so each share at a new
                    // second writes a new file.
                    file = new File(dir, "kriket_"+dateFormat.format(date)+".png");
                    try {
                        OutputStream fOut = new FileOutputStream(file);
                        // The inner finally closes the stream even if compress or flush throws;
                        // the outer catch then prints the error and no share happens.
                        try {
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                            fOut.flush();
                        } finally {
                            fOut.close();
                        }
                        // Wraps the file in a content URI; the authority string must match a
                        // FileProvider declared for the app, or this call throws.
                        Uri uri = FileProvider.getUriForFile(v.getContext(), "com.zalrevo.kriket.fileprovider", file);

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Lets the receiving app read the content URI without needing storage
                        // permission itself.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kriket");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, MyApp.getStringValue(R.string.APP_URL));
                        v.getContext().startActivity(Intent.createChooser(shareIntent, MyApp.getStringValue(R.string.share_action_provider_title)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Uses no URL when the team is absent; Picasso refuses an empty one.
            String team1LogoUrl = (staticVO != null && staticVO.getTeam1() != null) ? staticVO.getTeam1().getLogoUrl() : null;
            String team2LogoUrl = (staticVO != null && staticVO.getTeam2() != null) ? staticVO.getTeam2().getLogoUrl() : null;

            Picasso.with(MyApp.getContext()).load(team1LogoUrl).into(viewHolder.team1Img);
            Picasso.with(MyApp.getContext()).load(team2LogoUrl).into(viewHolder.team2Img);

            // ScoreHelper turns the innings header into a map from team id to score text, which is
            // read for both teams below.
            ScoreVO scoreVO = ScoreHelper.getScore(match.getInningsHeader());

            // Placeholder shown for a team that has no entry in the score map.
            String t1Score = "-/-\n", t2Score = "-/-\n";

            // An empty or missing map, or no entry for the team id, leaves the placeholder in
            // place.
            if (!CollectionUtils.isEmpty(scoreVO.getInningScoreMap()) && scoreVO.getInningScoreMap().get(team1Id) != null) {

                t1Score = scoreVO.getInningScoreMap().get(team1Id);

            }

            if (!CollectionUtils.isEmpty(scoreVO.getInningScoreMap()) && scoreVO.getInningScoreMap().get(team2Id) != null) {

                t2Score = scoreVO.getInningScoreMap().get(team2Id);
            }


            // Uncovered matches show blank scores and hide navigation, matching the snackbar shown
            // when their card is clicked.
            viewHolder.team1Score.setText(!isCoverage?"":t1Score);
            viewHolder.team2Score.setText(!isCoverage?"":t2Score);

            viewHolder.navigationLayout.setVisibility(isCoverage?View.VISIBLE:View.GONE);
            viewHolder.horizontalViewLine.setVisibility(isCoverage?View.VISIBLE:View.GONE);

        }

    }

    /**
     * Opens the summary screen for the entry at this position; key picks which tab it opens.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an activity.
     */
    private void cardClicked(int position, int key) {
        Intent scoreCardIntent = new Intent(MyApp.getContext(), LMSummaryActivity.class);
        scoreCardIntent.putExtra("scoreCardVO", matches.get(position));
        scoreCardIntent.putExtra("fragment_key", key);
        scoreCardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(scoreCardIntent);
    }


    /**
     * Holds the views of one card, looked up once, plus the countdown currently running in that
     * card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View card;
        private LinearLayout scoreCard;
        private LinearLayout fantasy;
        private ImageView selectorImg;
        private TextView selectorText;

        private LinearLayout venueLayout;
        private LinearLayout navigationLayout;
        private View horizontalViewLine;
        private TextView heading;
        private TextView matchDesc;
        private TextView dateAndTime;
        private TextView location;


        private TextView matchStatus;
        private TextView team1Name;
        private TextView team2Name;
        private TextView team1Score;
        private TextView team2Score;
        private ImageView team1Img;
        private ImageView team2Img;
        private ImageView sync;
        private ImageView share;
        private LinearLayout pointsLayout;
        private View pointsProgressBar;
        private TextView pointsProgressTitle;
        private View errorMsgLayout;
        private TextView errorMsgTxtView;
        private Button retryBtn;

        private LinearLayout dataLayout;
        private View dataProgressBar;
        private TextView dataProgressTitle;
        /**
         * Kept on the holder so the next bind into this view can cancel it.
         */
        private CountDownTimer timer;

        /**
         * Both progress bars start hidden with their titles gone; getScoreCard decides which one
         * appears.
         */
        public ViewHolder(View v) {
            super(v);
            card = v;
            scoreCard = (LinearLayout) v.findViewById(R.id.scoreCard);
            fantasy = (LinearLayout) v.findViewById(R.id.fantasy);
            selectorImg = (ImageView) v.findViewById(R.id.selectorImg);
            selectorText = (TextView) v.findViewById(R.id.selectorText);
            venueLayout = (LinearLayout) v.findViewById(R.id.locationLayout);
            navigationLayout = (LinearLayout) v.findViewById(R.id.navigationLayout);
            horizontalViewLine = v.findViewById(R.id.horizontalViewLine);
            heading = (TextView) v.findViewById(R.id.heading);
            matchDesc= (TextView) v.findViewById(R.id.matchDesc);
            dateAndTime = (TextView) v.findViewById(R.id.dateAndTime);
            location = (TextView) v.findViewById(R.id.location);

            matchStatus = (TextView) v.findViewById(R.id.matchStatus);
            team1Name = (TextView) v.findViewById(R.id.team1Name);
            team2Name = (TextView) v.findViewById(R.id.team2Name);
            team1Score = (TextView) v.findViewById(R.id.team1Score);
            team2Score = (TextView) v.findViewById(R.id.team2Score);
            team1Img = (ImageView) v.findViewById(R.id.team1Img);
            team2Img = (ImageView) v.findViewById(R.id.team2Img);
            sync = (ImageView) v.findViewById(R.id.sync);
            share = (ImageView) v.findViewById(R.id.share);
            pointsLayout = (LinearLayout) v.findViewById(R.id.pointsLayout);

            pointsProgressBar = v.findViewById(R.id.pointsProgressBar);
            // This title is looked up inside the points progress bar; the error text and retry
            // button are likewise looked up inside the error panel.
            pointsProgressTitle = (TextView) pointsProgressBar.findViewById(R.id.title);
            pointsProgressTitle.setVisibility(View.GONE);
            pointsProgressBar.setVisibility(View.INVISIBLE);

            errorMsgLayout = v.findViewById(R.id.errorLayout);
            errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
            retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);

            dataLayout = (LinearLayout) v.findViewById(R.id.dataLayout);
            dataProgressBar = v.findViewById(R.id.dataProgressBar);
            dataProgressTitle = (TextView) v.findViewById(R.id.title);
            dataProgressTitle.setVisibility(View.GONE);
            dataProgressBar.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * No list, no rows; otherwise one row per match id passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return matches != null ? matches.size() : 0;
    }
}
