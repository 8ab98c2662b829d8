/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {
    private final String account;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getName() {
        return account;
    }

    /** The avatar's URL: "" while the profile has none. */
    public String getAvatar() {
        return "";
    }
}
