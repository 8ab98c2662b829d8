package com.eldedor.patient.util;

/**
 * 功能描述：文章内容适配手机屏幕
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    /**
     * Wraps an article's HTML in a page that fits the screen width, images included.
     */
    public static String getNewContent(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }
}
