package com.zalrevo.kriket.app.services;

import android.view.View;

/**
 * Fetch callback carrying a View and two boxed Integers, which may be null.
 */
public interface OnDataCallbackRecyclerView {

    public void OnFetchComplete(Object data, View view, Integer second, Integer third);

    public void onFetchError(String message, View view, Integer second, Integer third);


}
