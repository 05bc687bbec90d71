/*
 * RecyclerView holder for a view-more row; its constructor finds the viewMoreLayout container in
 * the row view and keeps it in a private field.
 */
package com.zalrevo.kriket.app.matches;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrevo.kriket.R;

public class ViewMoreViewHolder extends RecyclerView.ViewHolder{

    private LinearLayout viewMoreLayout;

    public ViewMoreViewHolder(View view) {
        super(view);
        viewMoreLayout = (LinearLayout) view.findViewById(R.id.viewMoreLayout);
    }
}
