package com.zalrevo.kriket.app.services;

import android.view.View;

/**
 * Fetch callback carrying a View and the parent and child positions as boxed Integers, which
 * may be null.
 */
public interface OnDataCallbackRecyclerView {

    public void OnFetchComplete(Object data, View view, Integer parentPosition, Integer childPosition);

    public void onFetchError(String message, View view, Integer parentPosition, Integer childPosition);


}
