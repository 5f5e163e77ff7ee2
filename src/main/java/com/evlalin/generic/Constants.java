/*
 * Holds three shared string constants: one tag and two back-stack names.
 */
package com.evlalin.generic;

public class Constants {
    public static final String TAG_BCA = "bca";
    public static final String POPUP_BACKSTACK = "popupBackStack";
    public static final String MAIN_BACKSTACK = "mainBackStack";
}
