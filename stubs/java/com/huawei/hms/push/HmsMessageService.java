// Stand-in for Huawei HMS Push's HmsMessageService (HMS Push is not served). On a real phone HMS Core
// starts this service to hand over tokens and messages; no HMS Core runs here, so the only caller is
// whoever starts the service with one of the extras below.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    /** Intent extras the service turns into callbacks: a new token, or a token error message. */
    public static final String EXTRA_TOKEN = "hms_token";
    public static final String EXTRA_TOKEN_ERROR = "hms_token_error";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOKEN)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN), intent.getExtras());
            } else if (intent.hasExtra(EXTRA_TOKEN_ERROR)) {
                onTokenError(new Exception(intent.getStringExtra(EXTRA_TOKEN_ERROR)), intent.getExtras());
            } else {
                handleIntentMessage(intent);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    public void onTokenError(Exception e, Bundle bundle) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void handleIntentMessage(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }

    public void onMessageDelivered(String msgId, Exception e) {
    }
}
