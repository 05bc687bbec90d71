package com.zalrevo.kriket.app.leaderboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The winners of the day, one name a row, under WinnerOfTheDay's date header. Nothing in the app
 * supplies winners (no call fetches them and its only caller passes none), so the list is empty.
 */
public class WinnersRecyclerAdapter extends RecyclerView.Adapter<WinnersRecyclerAdapter.WinnerViewHolder> {

    private List<String> winners = new ArrayList<String>();

    static class WinnerViewHolder extends RecyclerView.ViewHolder {
        TextView winnerName;

        WinnerViewHolder(View itemView) {
            super(itemView);
            winnerName = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(WinnerViewHolder holder, int position) {
        holder.winnerName.setText(winners.get(position));
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }
}
