package com.example.ehome.util;

import android.content.Context;

/**
 * The visible screen area in pixels, from the display metrics.
 */
public class ScreenUtil {

    /**
     * In pixels, not dp, and for the current orientation.
     */
    public static int getScreenShowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenShowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
