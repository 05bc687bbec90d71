/*
 * Shows one match card in the home screen pager. In onCreateView the fragment reads a serialized
 * MatchScoreCardVO from its arguments, and setData fills the team names and description, then
 * either a pre-match countdown or the innings scores. While the closing time is positive,
 * startUiTimer counts down in the timer view; when it ends, onFinish clears that time and calls
 * setData again, which switches the card to the score view. onPause and onResume cancel and
 * restart the countdown from a deadline kept on the elapsed-realtime clock. The buttons launch the
 * summary, team management or prize activity with the card as an extra.
 */
package com.zalrevo.kriket.app.matches.pickyourteam;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.zalrevo.kriket.app.domainobject.ResponseMatchDTO;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.matches.live.LMSummaryActivity;
import com.zalrevo.kriket.app.newdomain.InningsHeaderVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderDynamicVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderVO;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.redeem.MatchPrizeDetailActivity;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.util.CollectionUtils;

public class HomeScreenPageFragment extends Fragment {

    /**
     * setData makes exactly one of these two visible: the not-started layout while the closing
     * time is positive, the started layout otherwise.
     */
    public LinearLayout matchStartedLayout;
    public LinearLayout matchNotStartedLayout;

    private TextView seriesTitle;
    private TextView matchDesc;
    private TextView team1Name;
    private TextView team2Name;
    private TextView matchStatus;
    private TextView team1Score;
    private TextView team2Score;
    private TextView team1Overs;
    private TextView team2Overs;
    private Button matchHomeBtn;
    private Button leaderBoardBtn;
    private Button myTeamBtn;
    private Button rewardBtn;
    private TextView tossDetail;
    private TextView timerTxt;
    private TextView playingXIStatusMsg;
    private ImageView playingXIStatusImg;
    private LinearLayout playingXIStatusLayout;

    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private View progressBar;

    private LinearLayout contentContainer;
    private ViewGroup rootView;
    FragmentActivity activityContext = null;
    /**
     * Match id from the static header, or -1 when the header or its id is missing; handed back to
     * startUiTimer when onResume restarts the countdown.
     */
    private Long matchId;
    /**
     * Card read from the arguments, kept so onResume can restart the countdown with it.
     */
    private MatchScoreCardVO scoreCardVO;
    /**
     * Countdown instance, or null when none was started or onFinish has run; onResume restarts
     * only when this is non-null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, which keeps running while the page is
     * paused, so the time left is this deadline minus the current reading.
     */
    private long timerEndMillis;


    public HomeScreenPageFragment() {
    }


    /**
     * Every view is bound before getBundleData runs, because setData writes to them at once; the
     * reward button is hidden here and setData never shows it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.home_screen_view_pager_layout, container, false);

        matchStartedLayout = (LinearLayout) rootView.findViewById(R.id.matchStartedLayout);
        matchNotStartedLayout = (LinearLayout) rootView.findViewById(R.id.matchNotStartedLayout);

        seriesTitle = (TextView) rootView.findViewById(R.id.seriesTitleTxt);
        matchDesc = (TextView) rootView.findViewById(R.id.matchDesc);
        team1Name = (TextView) rootView.findViewById(R.id.team1Name);
        team2Name = (TextView) rootView.findViewById(R.id.team2Name);
        matchStatus = (TextView) rootView.findViewById(R.id.matchStatus);
        team1Score = (TextView) rootView.findViewById(R.id.team1Score);
        team2Score = (TextView) rootView.findViewById(R.id.team2Score);
        team1Overs = (TextView) rootView.findViewById(R.id.team1Overs);
        team2Overs = (TextView) rootView.findViewById(R.id.team2Overs);
        tossDetail = (TextView) rootView.findViewById(R.id.tossDetail);
        timerTxt = (TextView) rootView.findViewById(R.id.timerTxt);

        matchHomeBtn = (Button) rootView.findViewById(R.id.matchHomeBtn);
        leaderBoardBtn = (Button) rootView.findViewById(R.id.leaderBoardBtn);
        myTeamBtn = (Button) rootView.findViewById(R.id.myTeamBtn);
        rewardBtn = (Button) rootView.findViewById(R.id.rewardBtn);

        playingXIStatusLayout = (LinearLayout) rootView.findViewById(R.id.playingXIStatusLayout);
        playingXIStatusMsg = (TextView) rootView.findViewById(R.id.statusMsg);
        playingXIStatusImg = (ImageView) rootView.findViewById(R.id.statusImg);

        contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
        progressBar = rootView.findViewById(R.id.progressBar);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        // error message handling controls
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);

        rewardBtn.setVisibility(View.GONE);

        getBundleData();
        return rootView;
    }

    /**
     * Without arguments nothing is filled and the views stay as inflated; the key must match the
     * one HomeScreenPagerAdapter.getItem writes.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            scoreCardVO = (MatchScoreCardVO) bundle.getSerializable("scoreCardVO");
            setData(scoreCardVO);
        }
    }

    /**
     * Called from getBundleData and again from the countdown's onFinish, so each toggled view is
     * set in both branches rather than left from the earlier call; the click handlers capture
     * closerTime and are replaced on every call so they follow the new state.
     */
    private void setData(final MatchScoreCardVO scoreCardVO) {
        MatchHeaderVO matchHeaderVO = scoreCardVO.getMatchHeader();
        MatchHeaderStaticVO matchHeaderStaticVO = null;
        MatchHeaderDynamicVO dynamicVO;
        if (matchHeaderVO != null) {
            matchHeaderStaticVO = matchHeaderVO.getStaticInfo();
        }
        matchId = (matchHeaderStaticVO != null && matchHeaderStaticVO.getMatchId() != null) ? matchHeaderStaticVO.getMatchId() : -1;

        // Treated as milliseconds by startUiTimer; null or a value of 0 or below selects the score
        // view.
        final Long closerTime = scoreCardVO.getClosesInTimerSeconds();
        contentContainer.setVisibility(View.VISIBLE);

        // Series Name
        StringBuilder seriesTitleTxt = new StringBuilder("");
        // The series line gets a leading newline, and the view is hidden right after it is filled.
        seriesTitleTxt.append((matchHeaderStaticVO != null && matchHeaderStaticVO.getSeries() != null && matchHeaderStaticVO.getSeries().getSeriesName() != null) ? "\n" + matchHeaderStaticVO.getSeries().getSeriesName() : "");
        seriesTitle.setText(seriesTitleTxt);
        seriesTitle.setVisibility(View.GONE);

        // match description
        StringBuilder matchDescStr = new StringBuilder("");
        matchDescStr.append((matchHeaderStaticVO != null && matchHeaderStaticVO.getMatchDescription() != null) ? matchHeaderStaticVO.getMatchDescription() : "");
        matchDesc.setText(matchDescStr);

        //team 1 name
        StringBuilder team1 = new StringBuilder("");
        team1.append((matchHeaderStaticVO != null && matchHeaderStaticVO.getTeam1() != null && matchHeaderStaticVO.getTeam1().getTeamShortName() != null) ? matchHeaderStaticVO.getTeam1().getTeamShortName() : "");
        team1Name.setText(team1);

        //team 2 name
        StringBuilder team2 = new StringBuilder("");
        team2.append((matchHeaderStaticVO != null && matchHeaderStaticVO.getTeam2() != null && matchHeaderStaticVO.getTeam2().getTeamShortName() != null) ? matchHeaderStaticVO.getTeam2().getTeamShortName() : "");
        team2Name.setText(team2);

        // A positive closing time shows the pre-match layout and the Playing XI status row;
        // otherwise the started layout is shown.
        matchStartedLayout.setVisibility((closerTime != null) && closerTime > 0 ? View.GONE : View.VISIBLE);
        matchNotStartedLayout.setVisibility((closerTime != null) && closerTime > 0 ? View.VISIBLE : View.GONE);
        playingXIStatusLayout.setVisibility((closerTime != null) && closerTime > 0 ? View.VISIBLE : View.GONE);

        if (closerTime != null && closerTime > 0) {
            startUiTimer(closerTime, matchHeaderStaticVO.getMatchId(),scoreCardVO);
            timerTxt.setVisibility(View.VISIBLE);
            team1Score.setVisibility(View.GONE);
            team2Score.setVisibility(View.GONE);
            team1Overs.setVisibility(View.GONE);
            team2Overs.setVisibility(View.GONE);
            matchStatus.setVisibility(View.GONE);
        } else {
            timerTxt.setVisibility(View.GONE);
            team1Score.setVisibility(View.VISIBLE);
            team2Score.setVisibility(View.VISIBLE);
            team1Overs.setVisibility(View.VISIBLE);
            team2Overs.setVisibility(View.VISIBLE);
            matchStatus.setVisibility(View.VISIBLE);

            Map<Integer, InningsHeaderVO> inningsWisebrief = scoreCardVO.getInningsHeader();
            List<InningsHeaderVO> inningsBrief = new ArrayList<>();
            // Map keys are read as 1 up to the map size, in order, so a map of size 2 yields the
            // entries under keys 1 and 2; a missing key adds null to the list.
            for (int i = 0; i < (inningsWisebrief != null ? inningsWisebrief.size() : 0); i++) {
                inningsBrief.add(inningsWisebrief.get(i + 1));
            }

            // Wickets fallen are max wickets minus wickets in hand, each defaulting to 10 when
            // null: 10 max and 7 in hand with 145 runs shows 145/3, and both values null gives 0
            // wickets.
            int innings1Wickets = (!CollectionUtils.isEmpty(inningsBrief) && inningsBrief.get(0).getWicketsInHand() != null) ? inningsBrief.get(0).getWicketsInHand() : 10;
            int inningsMaxWickets = (!CollectionUtils.isEmpty(inningsBrief) && inningsBrief.get(0).getMaxWicketsPerInnings() != null) ? (inningsBrief.get(0).getMaxWicketsPerInnings()) : 10;

            innings1Wickets = (inningsBrief != null && inningsBrief.size() != 0) ? (inningsMaxWickets - innings1Wickets) : 0;
            // With no innings the summary is the placeholder -/-, which also blanks the overs text
            // further down.
            String team1Summary = ((inningsBrief != null && inningsBrief.size() != 0)) ? inningsBrief.get(0).getRunsAsOfNow() + "/" + innings1Wickets : "-/-";

            // The second innings follows the same rule, but only when at least two innings exist;
            // otherwise its summary is -/-.
            int innings2Wickets = (!CollectionUtils.isEmpty(inningsBrief) && inningsBrief.size() >= 2 && inningsBrief.get(1).getWicketsInHand() != null) ? inningsBrief.get(1).getWicketsInHand() : 10;
            inningsMaxWickets = (!CollectionUtils.isEmpty(inningsBrief) && inningsBrief.size() >= 2 && inningsBrief.get(1).getMaxWicketsPerInnings() != null) ? (inningsBrief.get(1).getMaxWicketsPerInnings()) : 10;
            innings2Wickets = (inningsBrief != null && inningsBrief.size() != 0 && inningsBrief.size() >= 2) ? (inningsMaxWickets - innings2Wickets) : 0;
            String team2Summary = ((inningsBrief != null && inningsBrief.size() != 0) && inningsBrief.size() >= 2) ? inningsBrief.get(1).getRunsAsOfNow() + "/" + innings2Wickets : "-/-";

            Long team1Id = (matchHeaderStaticVO != null && matchHeaderStaticVO.getTeam1() != null && matchHeaderStaticVO.getTeam1().getTeamId() != null) ? matchHeaderStaticVO.getTeam1().getTeamId() : -1;
            dynamicVO = scoreCardVO.getMatchHeader().getDynamicInfo();
            CommonUtils.logStatus("team", team1Summary + " " + team2Summary);
            // Summaries belong to innings, not teams: with coverage on and innings 1 batted by
            // team 1 they go in order, otherwise they are swapped so team 1's row shows innings 2.
            // dynamicVO and the batting team id must be non-null here.
            team1Score.setText(((dynamicVO.isCoverage()) && (inningsBrief != null && inningsBrief.size() != 0) && (inningsBrief.get(0).getBattingTeamId().equals(team1Id))) ? team1Summary : team2Summary);
            team2Score.setText(((dynamicVO.isCoverage()) && (inningsBrief != null && inningsBrief.size() != 0) && (inningsBrief.get(0).getBattingTeamId().equals(team1Id))) ? team2Summary : team1Summary);

            StringBuilder oversTeam1 = new StringBuilder("");
            // Reads completed overs over the limit, which is the revised overs when the
            // Duckworth-Lewis flag is set and the minimum overs otherwise, so 12.3 of 20 gives
            // (12.3/20)ov; this row uses innings 1 regardless of the score swap above.
            oversTeam1.append(team1Summary.equalsIgnoreCase("-/-") ? "" : "(" + inningsBrief.get(0).getOversCompleted() + "/" + (inningsBrief.get(0).getDuckworthLewis() ? inningsBrief.get(0).getRevisedOvers() : inningsBrief.get(0).getMinOvers()) + ")ov");
            team1Overs.setText(oversTeam1);

            StringBuilder oversTeam2 = new StringBuilder("");
            // The -/- check guards get(1), since team2Summary is -/- whenever fewer than two
            // innings exist.
            oversTeam2.append(team2Summary.equalsIgnoreCase("-/-") ? "" : "(" + inningsBrief.get(1).getOversCompleted() + "/" + (inningsBrief.get(1).getDuckworthLewis() ? inningsBrief.get(1).getRevisedOvers() : inningsBrief.get(1).getMinOvers()) + ")ov");
            team2Overs.setText(oversTeam2);

            matchStatus.setText(ScoreHelper.getStatus(scoreCardVO));

            // match toss details
            tossDetail.setText(ScoreHelper.getTossDetail(scoreCardVO.getMatchHeader()));
        }

        // Runs in both states; when the header or its dynamic part is missing, the message and
        // icon keep whatever they showed before.
        StringBuilder statusMsg = new StringBuilder("");
        if (scoreCardVO.getMatchHeader() != null && scoreCardVO.getMatchHeader().getDynamicInfo() != null) {
            if (scoreCardVO.getMatchHeader().getDynamicInfo().isPlayingXIUpdated()) {
                statusMsg.append(MyApp.getStringValue(R.string.pxi_updated_no_team));
                playingXIStatusImg.setImageDrawable(MyApp.getDrawableValue(R.drawable.ic_select_home));
            } else {
                statusMsg.append(MyApp.getStringValue(R.string.pxi_not_updated));
                playingXIStatusImg.setImageDrawable(MyApp.getDrawableValue(R.drawable.ic_warning));
            }
            playingXIStatusMsg.setText(statusMsg.toString());
        }


        // Before the close this button opens team management; after it, it opens the summary at
        // position 2, the same target as the leaderboard button.
        myTeamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closerTime != null && closerTime > 0) {
                    manageTeamActivity(scoreCardVO);
                } else {
                    summaryActivity(2, scoreCardVO);
                }
            }


        });

        rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is converted to a ResponseMatchDTO for the prize screen. The new-task
                // flag is set because the start goes through MyApp.getContext(), and Android
                // requires that flag when the starting context is not an Activity.
                Intent pytMatchDetail = new Intent(MyApp.getContext(), MatchPrizeDetailActivity.class);
                pytMatchDetail.putExtra("match", covertResponseMatchDTO(scoreCardVO));
                pytMatchDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(pytMatchDetail);
            }
        });

        leaderBoardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summaryActivity(2, scoreCardVO);
            }
        });

        matchHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summaryActivity(0, scoreCardVO);
            }
        });

        // Only the pre-match state restyles the team button, and only the started state makes the
        // leaderboard and match home buttons visible.
        if (closerTime != null && closerTime > 0) {
            myTeamBtn.setBackgroundResource(R.drawable.material_green_btn_selector);
        } else {
            leaderBoardBtn.setVisibility(View.VISIBLE);
            matchHomeBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The deadline is stored before the timer starts so that onResume can compute what is left;
     * ticks arrive about once a second.
     */
    private void startUiTimer(long time, Long MATCH_ID, final MatchScoreCardVO scoreCardVO) {
        timerEndMillis = SystemClock.elapsedRealtime() + time;
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into whole hours, minutes and seconds: 3,725,000 ms
                // gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, shown as 01:02:05; hours are
                // not capped, so 100 or more prints three digits.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(hours);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                String timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                timerTxt.setText(timeStr);
            }

            public void onFinish() {
                // Clearing the closing time before setData makes it take the score branch, and the
                // null field tells onResume there is nothing to restart.
                countDownTimer = null;
                scoreCardVO.setClosesInTimerSeconds(null);
                setData(scoreCardVO);
            }
        }.start();
    }

    /**
     * Copies the static header's match id onto the card before serializing it, so the card needs a
     * header with static info; position is sent as fragment_key, 0 from the match home button and
     * 2 from the leaderboard and team buttons.
     */
    private void summaryActivity(int position, MatchScoreCardVO scoreCardVO) {
        Intent mIntent = new Intent(MyApp.getContext(), LMSummaryActivity.class);
        scoreCardVO.setMatchId(scoreCardVO.getMatchHeader().getStaticInfo().getMatchId());
        mIntent.putExtra("scoreCardVO", scoreCardVO);
        mIntent.putExtra("fragment_key", position);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(mIntent);
    }

    /**
     * Both header parts must be non-null. Long.parseLong throws NumberFormatException when the
     * toss decision is null or not numeric.
     */
    private ResponseMatchDTO covertResponseMatchDTO(MatchScoreCardVO scoreCardVO) {
        MatchHeaderStaticVO matchHeaderStaticVO = scoreCardVO.getMatchHeader().getStaticInfo();
        MatchHeaderDynamicVO dynamicVO = scoreCardVO.getMatchHeader().getDynamicInfo();
        ResponseMatchDTO responseMatchDTO = new ResponseMatchDTO();

        // Series Name
        StringBuilder seriesTitleTxt = new StringBuilder("");
        seriesTitleTxt.append((matchHeaderStaticVO.getSeries() != null) ? matchHeaderStaticVO.getSeries().getSeriesName() : "");

        //venue & city code
        StringBuilder venueTitleTxt = new StringBuilder("");
        venueTitleTxt.append((matchHeaderStaticVO.getVenue() != null && matchHeaderStaticVO.getVenue().getDescription() != null) ? matchHeaderStaticVO.getVenue().getDescription() : "");
        // The comma is added only after a non-empty venue description: venue A with city B gives
        // "A, B", while a city alone gives just B.
        venueTitleTxt.append(venueTitleTxt.length() > 0 ? ", " : "");
        venueTitleTxt.append((matchHeaderStaticVO.getVenue() != null && matchHeaderStaticVO.getVenue().getCityCode() != null && matchHeaderStaticVO.getVenue().getCityCode().getDescription() != null) ? matchHeaderStaticVO.getVenue().getCityCode().getDescription() : "");

        StringBuilder desc = new StringBuilder("");
        // A present group is joined to the description with " -  "; a null description is appended
        // as the text null.
        desc.append(matchHeaderStaticVO.getMatchGroup() != null ? matchHeaderStaticVO.getMatchGroup() + " -  " : "");
        desc.append(matchHeaderStaticVO.getMatchDescription());

        responseMatchDTO.setMatchId(matchHeaderStaticVO.getMatchId());
        responseMatchDTO.setSeriesName(seriesTitleTxt.toString());
        responseMatchDTO.setVenue(venueTitleTxt.toString());
        responseMatchDTO.setTeam1(ScoreHelper.convertPytTeamDTO(matchHeaderStaticVO.getTeam1()));
        responseMatchDTO.setTeam2(ScoreHelper.convertPytTeamDTO(matchHeaderStaticVO.getTeam2()));
        responseMatchDTO.setStartDateTime(matchHeaderStaticVO.getStartDateTime());
        responseMatchDTO.setMatchDescription(desc.toString());
        responseMatchDTO.setTossWonTeamId(dynamicVO.getTossWonByTeamId());
        responseMatchDTO.setTossDecisionId(Long.parseLong(dynamicVO.getTossDecision()));
        responseMatchDTO.setCoverage(dynamicVO.isCoverage());
        // Marks the DTO as already holding score data and carries the card's closing time over
        // unchanged.
        responseMatchDTO.setScoreRetrieved(true);
        responseMatchDTO.setClosesInTimer(scoreCardVO.getClosesInTimerSeconds());
        return responseMatchDTO;
    }

    /**
     * Unlike summaryActivity this checks the card for null first, but the header and its static
     * info must still be present.
     */
    private void manageTeamActivity(MatchScoreCardVO scoreCardVO) {
        if (scoreCardVO != null) {
            Intent mIntent = new Intent(MyApp.getContext(), ManageMatchTeamActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            scoreCardVO.setMatchId(scoreCardVO.getMatchHeader().getStaticInfo().getMatchId());
            mIntent.putExtra("scoreCardVO", scoreCardVO);
            MyApp.getContext().startActivity(mIntent);
        }
    }

    /**
     * Cancelling stops ticks from writing to the views while the page is not in front. onResume
     * starts it again with the time left.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null && scoreCardVO != null) {
            countDownTimer.cancel();
            // Restarting from the stored deadline, floored at 0, keeps the countdown on time
            // across a pause; the first resume after onCreateView also replaces the timer that
            // setData started.
            startUiTimer(Math.max(timerEndMillis - SystemClock.elapsedRealtime(), 0), matchId, scoreCardVO);
        }
    }

    /**
     * Stops the timer while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
