package com.talvoria.nova.message

import com.talvoria.app.shared.chat.data.IQData
import com.talvoria.app.shared.chat.data.IQResultResponse
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.chat.data.PresenceData

/**
 * What a screen hears from the chat connection, after ChatMessageManager has stored it. Called on
 * the connection's thread.
 */
interface ClientMessageListener {

    /** A request's result, e.g. the login (IQAction.LOGIN) once the connection is signed in. */
    fun onIQResultReceive(data: IQData<IQResultResponse?>) {}

    /** A chat message (already saved in the local database). */
    fun onReceiveMessageData(data: MessageData) {}

    /** A presence notice, e.g. a renamed group. */
    fun onReceivePresenceData(data: PresenceData) {}
}
