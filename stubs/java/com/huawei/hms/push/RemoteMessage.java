// Stand-in for Huawei HMS Push's RemoteMessage (HMS Push is not served): a received push message.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Bundle getDataOfMap() {
        return data;
    }
}
