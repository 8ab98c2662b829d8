/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;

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
        if (message.getAttachment() instanceof FileAttachment) {
            // The file goes to the IM server's storage; here the file itself stands for it.
            FileAttachment file = (FileAttachment) message.getAttachment();
            file.setUrl(new File(file.getPath()).toURI().toString());
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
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

    /** Stand-in only: a custom notification from a contact reaches the observers. */
    public void receive(CustomNotification notification) {
        NIMClient.getService(MsgServiceObserve.class).notifyCustomNotification(notification);
    }

    /** The stored messages with these uuids. */
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages) {
            if (uuids.contains(message.getUuid())) {
                found.add(message);
            }
        }
        return found;
    }

    /**
     * Up to limit messages of the anchor's session just older (QUERY_OLD) or newer (QUERY_NEW)
     * than the anchor, in time order when asc, else newest first. An anchor at time 0 stands
     * after the newest message.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> page = new ArrayList<>();
        for (int i = 0; i < messages.size() && page.size() < limit; i++) {
            IMMessage message = messages.get(old ? messages.size() - 1 - i : i);
            if (message.getSessionId().equals(anchor.getSessionId()) && !message.getUuid().equals(anchor.getUuid())
                    && (old ? message.getTime() <= time : message.getTime() >= time)) {
                page.add(message);
            }
        }
        if (old == asc) {
            Collections.reverse(page);
        }
        return InvocationFuture.success(page);
    }

    /** The IM server's copy of the history is this store, so a pull reads the store. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, true);
    }

    /** The attachment's file is already on this device: it is marked transferred, once. */
    public synchronized InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (message.getAttachment() instanceof FileAttachment && message.getAttachStatus() != AttachStatusEnum.transferred) {
            message.setAttachStatus(AttachStatusEnum.transferred);
            NIMClient.getService(MsgServiceObserve.class).notifyStatus(message);
        }
        return InvocationFuture.success(null);
    }

    /** Stores the message's status (e.g. a voice message played: read). */
    public synchronized void updateIMMessageStatus(IMMessage message) {
        for (IMMessage stored : queryMessageListByUuidBlock(Collections.singletonList(message.getUuid()))) {
            stored.setStatus(message.getStatus());
        }
        NIMClient.getService(MsgServiceObserve.class).notifyRecentContacts(queryContacts());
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
