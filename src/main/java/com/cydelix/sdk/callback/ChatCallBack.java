/*
 * Delivers received chat as IChatMessage objects, split into ordinary, custom and waiting-room
 * messages.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IChatMessage;

public interface ChatCallBack  {

    void onRecvChatMessage(IChatMessage message);

    void onRecvChatCustomMsg(IChatMessage message);

    void onRecvWaitingRoomChatMessage(IChatMessage message);


}
