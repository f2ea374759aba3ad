// Stand-in for the Umeng social SDK (com.umeng.socialize) UMImage, which no Maven registry serves:
// an image attached to a share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
