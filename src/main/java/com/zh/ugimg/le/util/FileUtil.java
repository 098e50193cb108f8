/*
 * Saves a bitmap as a full-quality JPEG in an external-storage folder, creating the folder on
 * first use. Failures are only logged, so callers get no sign that nothing was written.
 */
package com.zh.ugimg.le.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /** Writes b as a JPEG named by the current time into the "ugimg" folder of external storage. */
    public static void saveBitmap(Bitmap b) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ugimg");
        // The save stops before any file is opened only when the folder is missing and mkdirs also
        // fails.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.i(TAG, "saveBitmap: cannot create " + dir);
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting; compress writes into the buffer, so the
            // flush before close pushes out its last bytes.
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            Log.i(TAG, "saveBitmap failed", e);
        }
    }
}
