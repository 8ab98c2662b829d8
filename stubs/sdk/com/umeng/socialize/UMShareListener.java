/*
 * Stand-in for the U-Share SDK (com.umeng.socialize), which no public registry serves.
 * Only the members the app calls. See README.md, "Stand-ins and replacements".
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
