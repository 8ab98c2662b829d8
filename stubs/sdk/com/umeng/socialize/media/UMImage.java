/*
 * Stand-in for the U-Share SDK (com.umeng.socialize), which no public registry serves.
 * Only the members the app calls. See README.md, "Stand-ins and replacements".
 */
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail: an image resource or an image URL. */
public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
