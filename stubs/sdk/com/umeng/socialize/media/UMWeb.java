/*
 * Stand-in for the U-Share SDK (com.umeng.socialize), which no public registry serves.
 * Only the members the app calls. See README.md, "Stand-ins and replacements".
 */
package com.umeng.socialize.media;

/** A web page to share: its link, title, thumbnail and description. */
public class UMWeb {
    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toUrl() {
        return url;
    }
}
