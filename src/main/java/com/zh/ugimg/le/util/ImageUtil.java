package com.zh.ugimg.le.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtil {

    /** A copy of b turned clockwise by the given degrees. */
    public static Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        // The new bitmap is sized to hold the turned image, so at 90 degrees width and height
        // swap; true smooths the pixels.
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
    }
}
