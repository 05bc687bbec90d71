/*
 * Inflates a layout resource and gives it a minimum size equal to a percentage of the activity's
 * visible display frame, for use as dialog content.
 */
package com.zalrevo.kriket.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class UIUtils{
	/**
	 * The width is a percentage of the visible frame width, so a frame 1000 px wide with width 90
	 * gives a minimum width of 900 px, cast down to int.
	 */
	public static View displayDialogWidth(int xmlFile,Activity act,float width){
		Rect displayRectangle = new Rect();
		Window window = act.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		LayoutInflater inflater = (LayoutInflater)   act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the minimum size set below is what widens the dialog
		// content.
		View layout = inflater.inflate(xmlFile, null);
		layout.setMinimumWidth((int)(displayRectangle.width() * (width/100f)));
		return layout;
	}
	// Both percentages are taken of the visible display width
	public static View displayDialogWidth(int xmlFile,Activity act,float width, float height){
		Rect displayRectangle = new Rect();
		Window window = act.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		LayoutInflater inflater = (LayoutInflater)   act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(xmlFile, null);
		layout.setMinimumWidth((int)(displayRectangle.width() * (width/100f)));
		layout.setMinimumHeight((int)(displayRectangle.width() * (height/100f)));
		return layout;
	}
}
