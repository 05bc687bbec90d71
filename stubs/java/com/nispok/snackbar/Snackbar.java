/*
 * Replacement for the nispok snackbar library (no registry serves it): collects the text, type
 * and colours the app sets, and shows them through the design library's Snackbar at the bottom
 * of the activity's content. Only the members the app calls.
 */
package com.nispok.snackbar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nispok.snackbar.enums.SnackbarType;

public class Snackbar {
    private final Activity activity;
    private CharSequence text;
    private SnackbarType type = SnackbarType.SINGLE_LINE;
    private Integer textColor;
    private Integer color;

    private Snackbar(Activity activity) {
        this.activity = activity;
    }

    public static Snackbar with(Activity activity) {
        return new Snackbar(activity);
    }

    public Snackbar text(CharSequence text) {
        this.text = text;
        return this;
    }

    public Snackbar type(SnackbarType type) {
        this.type = type;
        return this;
    }

    public Snackbar textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Snackbar color(int color) {
        this.color = color;
        return this;
    }

    Activity getActivity() {
        return activity;
    }

    void show() {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        android.support.design.widget.Snackbar snackbar = android.support.design.widget.Snackbar
                .make(content, text, android.support.design.widget.Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        if (color != null) {
            view.setBackgroundColor(color);
        }
        TextView textView = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
        textView.setMaxLines(type.getMaxLines());
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        snackbar.show();
    }
}
