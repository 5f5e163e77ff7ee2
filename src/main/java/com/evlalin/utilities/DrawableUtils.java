/*
 * Color helpers that scale a color's HSV value down or up, plus a status bar tint applied only
 * from Lollipop on.
 */
package com.evlalin.utilities;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class DrawableUtils {
	public static int darken(int resolvedColor) {
		float[] hsv = new float[3];
		Color.colorToHSV(resolvedColor, hsv);
		// Scales brightness to 80%, e.g. a value of 1.0 becomes 0.8, keeping hue and saturation.
		hsv[2] *= 0.8f; // value component
		resolvedColor = Color.HSVToColor(hsv);
		return resolvedColor;
	}

	public static int lighten(int resolvedColor) {
		float[] hsv = new float[3];
		Color.colorToHSV(resolvedColor, hsv);
		hsv[2] *= 1.2f; // value component
		resolvedColor = Color.HSVToColor(hsv);
		return resolvedColor;
	}

	public static void setStatusBarColor(Window window, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The window must draw system bar backgrounds for the color to show. On older versions
			// nothing happens.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
	}
}
