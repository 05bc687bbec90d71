/*
 * Replacement for the nispok snackbar library (no registry serves it): the snackbar types the
 * app names, each with the number of text lines it allows.
 */
package com.nispok.snackbar.enums;

public enum SnackbarType {
    SINGLE_LINE(1),
    MULTI_LINE(2);

    private final int maxLines;

    SnackbarType(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxLines() {
        return maxLines;
    }
}
