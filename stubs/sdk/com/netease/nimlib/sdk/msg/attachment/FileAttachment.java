/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg.attachment;

/** A file on this device (path) and where the IM server keeps it (url, set when it is sent). */
public class FileAttachment implements MsgAttachment {
    private String path;
    private String url;

    public FileAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The local file of the thumbnail; this stand-in keeps none apart from the file itself. */
    public String getThumbPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
