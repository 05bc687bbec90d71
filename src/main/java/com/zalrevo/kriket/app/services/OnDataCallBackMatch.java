/*
 * Delivers a fetch result or an error message together with the requesting RecyclerView.ViewHolder
 * and an int what.
 */
package com.zalrevo.kriket.app.services;

import android.support.v7.widget.RecyclerView;

public interface OnDataCallBackMatch {

    public void OnFetchComplete(Object matchInfos, RecyclerView.ViewHolder viewHolder, int what);

    public void onFetchError(String errorMessage, RecyclerView.ViewHolder viewHolder, int what);


}
