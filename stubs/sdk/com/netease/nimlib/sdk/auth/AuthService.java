/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/** Signs the app's IM account in and out and keeps its online status. */
public class AuthService {
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;

    public StatusCode getStatus() {
        return status;
    }

    /** The signed-in account, or null. */
    public String getAccount() {
        return account;
    }

    /** An account without a token is refused with 302, as the IM server refuses a bad token. */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info.getAccount() == null || info.getAccount().isEmpty()
                || info.getToken() == null || info.getToken().isEmpty()) {
            return InvocationFuture.failed(302);
        }
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        return InvocationFuture.success(info);
    }

    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** What the IM server does when the account signs in on another device. */
    public void kickOut() {
        account = null;
        setStatus(StatusCode.KICKOUT);
    }

    void setStatus(StatusCode status) {
        this.status = status;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(status);
    }
}
