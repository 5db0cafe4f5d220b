/*
 * Builds rounded GradientDrawables: an outline whose stroke width is converted from dp, or a solid
 * fill; the corner radius is always in pixels.
 */
package com.lanrator.webnovel.ui.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {

    /**
     * A rounded outline; radius is in pixels, strokeWidth in dp.
     */
    public static GradientDrawable createStroked(Context context, int radius, int strokeWidth, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // Example: strokeWidth 1 at density 3 gives a 3-pixel stroke.
        drawable.setStroke(DensityUtil.dpToPx(context, strokeWidth), color);
        return drawable;
    }

    public static GradientDrawable createSolid(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
