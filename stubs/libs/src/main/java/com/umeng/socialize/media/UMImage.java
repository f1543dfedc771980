// Stand-in for Umeng share (com.umeng.socialize.media.UMImage, an image to share), which is not served here:
// holds the bitmap it is made from.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
