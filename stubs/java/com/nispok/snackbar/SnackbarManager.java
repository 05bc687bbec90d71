/*
 * Replacement for the nispok snackbar library (no registry serves it): shows a snackbar on its
 * activity's main thread.
 */
package com.nispok.snackbar;

public class SnackbarManager {

    public static void show(final Snackbar snackbar) {
        snackbar.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                snackbar.show();
            }
        });
    }
}
