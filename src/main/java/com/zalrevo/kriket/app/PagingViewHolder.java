/*
 * Holds one RecyclerView paging row, looking up its previous and next layouts and its page number
 * text once when the holder is created.
 */
package com.zalrevo.kriket.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;

public class PagingViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout prevLayout;
    private LinearLayout nextLayout;
    private TextView currentPageNumTxt;

    /**
     * The casts expect the inflated row to use these ids with these view types; a wrong type
     * throws ClassCastException.
     */
    public PagingViewHolder(View itemView) {
        super(itemView);
        prevLayout = (LinearLayout) itemView.findViewById(R.id.pagingPrevLayout);
        nextLayout = (LinearLayout) itemView.findViewById(R.id.pagingNextLayout);
        currentPageNumTxt = (TextView) itemView.findViewById(R.id.pagingNumTxt);
    }
}
