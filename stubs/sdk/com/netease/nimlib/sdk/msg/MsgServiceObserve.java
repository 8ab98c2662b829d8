/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/** Observers of the message store. */
public class MsgServiceObserve {
    private final List<Observer<List<RecentContact>>> recentContactObservers = new ArrayList<>();

    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentContactObservers.remove(observer);
        if (register) {
            recentContactObservers.add(observer);
        }
    }
}
