/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** An IM account and the token the clinic server issued for it. */
public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
