package com.zh.ugimg.le.util;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks camera preview and picture sizes: the smallest size at least minWidth wide whose
 * width/height is within 0.05 of the wanted ratio; failing that, the size at least minWidth wide
 * with the closest ratio; failing that, the widest size. A camera that lists no sizes (Robolectric's
 * lists no picture sizes) gets minWidth by minWidth/th.
 */
public class CamParaUtil {

    private static CamParaUtil myCamPara = null;

    private CamParaUtil() {
    }

    public static synchronized CamParaUtil getInstance() {
        if (myCamPara == null) {
            myCamPara = new CamParaUtil();
        }
        return myCamPara;
    }

    public Camera.Size getPropPreviewSize(List<Camera.Size> list, float th, int minWidth) {
        return getPropSize(list, th, minWidth);
    }

    public Camera.Size getPropPictureSize(List<Camera.Size> list, float th, int minWidth) {
        return getPropSize(list, th, minWidth);
    }

    private Camera.Size getPropSize(List<Camera.Size> list, float th, int minWidth) {
        if (list == null || list.isEmpty()) {
            // A th below 1 is treated as 1, so the height never exceeds minWidth. For example,
            // minWidth 1280 and th 1.777 give 1280×720.
            return newSize(minWidth, Math.round(minWidth / Math.max(th, 1f)));
        }
        // The list is copied so the caller's list is not reordered.
        List<Camera.Size> sizes = new ArrayList<Camera.Size>(list);
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            public int compare(Camera.Size a, Camera.Size b) {
                return a.width - b.width;
            }
        });
        Camera.Size closest = null;
        for (Camera.Size s : sizes) {
            if (s.width < minWidth) continue;
            float diff = Math.abs((float) s.width / s.height - th);
            // The sizes are sorted by rising width, so the first match is the narrowest one that
            // fits.
            if (diff <= 0.05f) return s;
            // The strict < keeps the narrower size when two are equally close.
            if (closest == null || diff < Math.abs((float) closest.width / closest.height - th)) {
                closest = s;
            }
        }
        // A closest size exists only if something is at least minWidth wide; otherwise the widest
        // size is returned.
        return closest != null ? closest : sizes.get(sizes.size() - 1);
    }

    // Camera.Size uses nothing of its enclosing Camera, so it is made here without one.
    private Camera.Size newSize(int width, int height) {
        try {
            return Camera.Size.class.getConstructor(Camera.class, int.class, int.class)
                    .newInstance(null, width, height);
        } catch (Exception e) {
            // Reflection fails here only if the Camera.Size constructor is not (Camera, int, int);
            // the failure is rethrown as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
