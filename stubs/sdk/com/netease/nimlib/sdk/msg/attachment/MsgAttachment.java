/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** What a message carries besides its text: a file, a picture, a voice clip or a call record. */
public interface MsgAttachment extends Serializable {
}
