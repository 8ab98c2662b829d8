/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {

    public ImageAttachment(String path) {
        super(path);
    }
}
