/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * User profiles. The profiles live on the IM server, which can't be had; this stand-in knows none,
 * so an account's profile is the account itself, without an avatar.
 */
public class UserService {

    public NimUserInfo getUserInfo(String account) {
        return new NimUserInfo(account);
    }
}
