/*
 * Callback with one no-argument method, viewMoreCalled, for handling a view-more request.
 */
package com.zalrevo.kriket.app.matches;

public interface ViewMoreCallBack {
    public void viewMoreCalled();
}
