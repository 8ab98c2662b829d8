/*
 * Stand-in for the U-Share SDK (com.umeng.socialize), which no public registry serves.
 * Only the members the app calls. See README.md, "Stand-ins and replacements".
 */
package com.umeng.socialize.bean;

/** The share targets the app offers. */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
