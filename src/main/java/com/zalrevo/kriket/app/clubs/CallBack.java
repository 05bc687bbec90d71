package com.zalrevo.kriket.app.clubs;

/**
 * Callback to notify the caller
 */
public interface CallBack {

    /**
     * Takes no arguments and returns nothing; the caller learns only that the event happened.
     */
    void onCallBack();
}
