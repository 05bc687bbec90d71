/*
 * Binds a rank-to-coins map to a RecyclerView, one row per map entry. The row at position p shows
 * rank p+1, its ordinal text and that rank's coin prize.
 */
package com.zalrevo.kriket.app.redeem;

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
import java.util.Locale;
import java.util.Map;

public class MatchPrizeRecyclerAdapter extends RecyclerView.Adapter<MatchPrizeRecyclerAdapter.ViewHolder> {

    private Map<Integer, Long> coinsMap;

    public MatchPrizeRecyclerAdapter(Map<Integer, Long> coinsMap) {
        this.coinsMap = coinsMap;
    }


    @Override
    public MatchPrizeRecyclerAdapter.ViewHolder  onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.reward_rank_list_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchPrizeRecyclerAdapter.ViewHolder  holder, int position) {
        // Positions start at 0 and ranks at 1, so the map keys must run from 1 to size; position 0
        // reads key 1.
        int rank = (position+1);
        holder.rank.setText(""+rank);
        holder.rankOrdinalsTxtView.setText(Html.fromHtml(CommonUtils.convertToRank(""+rank)));

        // The "***" marker in the coins string is replaced by the prize with UK digit grouping, so
        // 25000 shows as 25,000.
        holder.coins.setText(MyApp.getStringValue(R.string.coins_txt)
                .replace("***",NumberFormat.getNumberInstance(Locale.UK).format( coinsMap.get(rank))));

    }

    @Override
    public int getItemCount() {
        // One row per map entry, so the item count is the number of ranks that have a prize.
        return coinsMap.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rankOrdinalsTxtView;
        private TextView rank;
        private TextView coins;

        public ViewHolder(View itemView) {
            super(itemView);
            rankOrdinalsTxtView = (TextView) itemView.findViewById(R.id.rankOrdinalsTxtView);
            rank = (TextView) itemView.findViewById(R.id.rank);
            coins = (TextView) itemView.findViewById(R.id.coins);
        }
    }
}
