/*
 * Static mutable fields shared process-wide: a bitmap, a file, and two flags starting false.
 */
package com.welralia.battryalaram.welralia_utils;

import android.graphics.Bitmap;

import java.io.File;

public class welralia_Constants {
    public static Bitmap bitmap;
    public static File chatFile;
    public static boolean isBatteryFull = false;
    public static boolean isVisible = false;
}
