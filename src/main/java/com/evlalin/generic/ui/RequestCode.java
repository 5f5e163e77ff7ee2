/*
 * Distinct integer request codes for picture capture or picking and calendar permissions.
 */
package com.evlalin.generic.ui;

public class RequestCode {

    public static final int PICTURE_CAMERA = 1;
    public static final int PICTURE_FROM_GALLERY = 2;
    public static final int PERMISSION_CALENDAR_READ = 3;
    public static final int PERMISSION_CALENDAR_WRITE = 4;
}
