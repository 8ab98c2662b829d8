/*
 * Hooks a chat module calls on its host to send an IMMessage, react to the input panel expanding
 * or collapsing, and ask whether long clicks are enabled.
 */
package com.eldedor.patient.yunxin;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {

    boolean sendMessage(IMMessage msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();
}
