/*
 * Declares one native method, photoL3k, which takes a Bitmap and returns an int array computed in
 * native code.
 */
package com.zh.ugimg.le;

import android.graphics.Bitmap;

public class Coskvtd {
    
    public native int[] photoL3k(Bitmap bitmap);
}
