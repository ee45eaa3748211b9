package com.ixlavio.scolarit.coba.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * Static image helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A copy of the drawable tinted with the given colour; the shared resource drawable is left
     * untouched.
     */
    public static Drawable changeDrawableColor(Context context, @DrawableRes int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * The bitmap turned clockwise by the given angle, as a new bitmap.
     */
    public static Bitmap rotateImage(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
