package com.zh.ugimg.le;

import android.graphics.Point;

/**
 * Camera facts shared with the scan screen. CustomCarema keeps its Camera to itself and hands
 * nothing here, so no picture size is known: doGetPrictureSize gives (0, 0).
 */
public class CameraInterface {

    private static CameraInterface mCameraInterface;

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    /** The picture size as (width, height). */
    public Point doGetPrictureSize() {
        // Always (0, 0), so callers must be ready for a zero width and height.
        return new Point(0, 0);
    }
}
