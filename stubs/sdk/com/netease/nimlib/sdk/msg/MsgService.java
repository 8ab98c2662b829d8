/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message store of the signed-in account: every message sent or received is kept here, and
 * recent contacts are computed from it.
 */
public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();

    /** Stores an outgoing message as sent and tells the observers. Refused (1000) while signed out. */
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            return InvocationFuture.failed(1000);
        }
        message.stamp(account, MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        messages.remove(message);
        messages.add(message);
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.notifyStatus(message);
        observe.notifyRecentContacts(queryContacts());
        return InvocationFuture.success(null);
    }

    /**
     * Stand-in only: what the IM server does when the contact of the message's session (a doctor)
     * sends it to the signed-in account, e.g.
     * receive(MessageBuilder.createTextMessage(doctorAccount, SessionTypeEnum.P2P, "..")).
     */
    public synchronized void receive(IMMessage message) {
        message.stamp(message.getSessionId(), MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.unread);
        messages.add(message);
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.notifyReceive(Collections.singletonList(message));
        observe.notifyRecentContacts(queryContacts());
    }

    /** The contacts with messages, newest first. */
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(queryContacts());
    }

    private List<RecentContact> queryContacts() {
        Map<String, Contact> contacts = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage message = messages.get(i);
            Contact contact = contacts.get(message.getSessionId());
            if (contact == null) {
                contact = new Contact(message);
                contacts.put(message.getSessionId(), contact);
            }
            if (message.getStatus() == MsgStatusEnum.unread) {
                contact.unread++;
            }
        }
        return new ArrayList<RecentContact>(contacts.values());
    }

    private static class Contact implements RecentContact {
        private final IMMessage last;
        private int unread;

        Contact(IMMessage last) {
            this.last = last;
        }

        @Override
        public String getContactId() {
            return last.getSessionId();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.getSessionType();
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getContent() {
            return last.getContent();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }
    }
}
