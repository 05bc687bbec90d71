/*
 * A RecyclerView adapter that renders a club's prize split-up list. Each row shows a rank or a
 * rank range and the reward with a currency prefix. A single rank also gets an ordinal suffix, and
 * rows alternate background colours. The list is supplied at construction, and a null or empty
 * list produces no rows.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.ClubPrizeSplitupVO;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * Adapter for the Prize Details.
 *
 * @see RecyclerView.Adapter
 */
public class PrizeListAdapter extends RecyclerView.Adapter<PrizeListAdapter.ViewHolder> {
    private List<ClubPrizeSplitupVO> prizeSplitUpList;
    private Context context;
    private LayoutInflater inflater = null;
    private UserDTO user;

    public PrizeListAdapter(Activity context,
                            List<ClubPrizeSplitupVO> prizeSplitUpList) {
        this.context = context;
        this.prizeSplitUpList = prizeSplitUpList;
        this.user = PreferenceServiceUtils.getAccount();
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PrizeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prize_detail_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Even positions use list_Color and odd positions use white, giving striped rows.
        holder.item.setBackgroundColor(MyApp.getColorValue(position % 2 == 0 ? R.color.list_Color : R.color.white));

        ClubPrizeSplitupVO clubPrizeSplitupVO = prizeSplitUpList.get(position);
        // A missing start or end rank counts as 0.
        int startRank = clubPrizeSplitupVO.getStartRank() != null ? clubPrizeSplitupVO
                .getStartRank().intValue() : 0;
        int endRank = clubPrizeSplitupVO.getEndRank() != null ? clubPrizeSplitupVO
                .getEndRank().intValue() : 0;

        StringBuilder rankStrBuilder = new StringBuilder("");

        // A range is shown only when the ranks differ and the end is nonzero. For example, start 4
        // and end 10 gives "4 - 10", while start 3 with a missing end gives "3".
        rankStrBuilder.append((startRank != endRank && endRank != 0) ? startRank + " - " + endRank : startRank);

        holder.reward
                .setText(MyApp.getStringValue(R.string.ind_rs_symbol) + " "
                        + clubPrizeSplitupVO.getNoOfCoins());
        // For a range, " / each" marks the amount as paid to every rank in it. For example, 4 - 10
        // gives " / each" after the coins.
        holder.reward
                .append((startRank != endRank && endRank != 0) ? " / each"
                        : "");
        holder.rank.setText(rankStrBuilder);

        // The ordinal is built from the start rank. It is hidden for ranges under the same
        // condition used for the rank text.
        holder.rankOrdinalsTxtView
                .setText(CommonUtils
                        .convertToRank(startRank + ""));
        holder.rankOrdinalsTxtView
                .setVisibility((startRank != endRank && endRank != 0) ? View.GONE
                        : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the adapter can be created with a null list.
        return !CollectionUtils.isEmpty(prizeSplitUpList) ? prizeSplitUpList.size() : 0;
    }

    /**
     * Holds the row's views so onBindViewHolder does not have to look them up on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View item;
        private TextView rank;
        private TextView reward;
        private TextView rankOrdinalsTxtView;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            rank = (TextView) itemView.findViewById(R.id.rank);
            reward = (TextView) itemView.findViewById(R.id.reward);
            rankOrdinalsTxtView = (TextView) itemView.findViewById(R.id.rankOrdinalsTxtView);
        }
    }
}
