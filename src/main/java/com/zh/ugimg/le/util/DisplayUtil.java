package com.zh.ugimg.le.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size and density helpers for the scan screen and its MaskView.
 */
public class DisplayUtil {

    /** Screen size in pixels, as (width, height). */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Height over width (above 1 in portrait); the camera sizes are matched against it. */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        // Float division is needed here, since integer division would turn 1080x1920 into 1
        // instead of 1.78.
        return (float) p.y / (float) p.x;
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 makes the int cast round to nearest instead of truncating: 11dp at density 1.5
        // is 16.5, and adding 0.5 gives 17 rather than 16.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getdensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
