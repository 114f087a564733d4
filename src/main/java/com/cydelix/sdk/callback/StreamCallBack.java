/*
 * Notifies when an IQSStream is added to or removed from the meeting.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IQSStream;

public interface StreamCallBack {

    void onStreamAdded(IQSStream stream);

    void onStreamRemoved(IQSStream stream);
}
