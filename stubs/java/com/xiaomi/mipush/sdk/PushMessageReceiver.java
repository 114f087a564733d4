// Stand-in for Xiaomi MiPush's PushMessageReceiver (MiPush is not served). The real push service
// broadcasts to it; here a broadcast carrying the extras below is turned into the same callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** "register", "command", "arrived" or "clicked". */
    public static final String EXTRA_TYPE = "mipush_type";
    public static final String EXTRA_COMMAND = "mipush_command";
    public static final String EXTRA_ARGUMENT = "mipush_argument";
    public static final String EXTRA_RESULT_CODE = "mipush_result_code";
    public static final String EXTRA_CONTENT = "mipush_content";
    public static final String EXTRA_NOTIFY_ID = "mipush_notify_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type == null) return;
        switch (type) {
            case "register":
            case "command": {
                List<String> args = new ArrayList<>();
                String arg = intent.getStringExtra(EXTRA_ARGUMENT);
                if (arg != null) args.add(arg);
                String command = intent.getStringExtra(EXTRA_COMMAND);
                MiPushCommandMessage message = new MiPushCommandMessage(
                        command == null ? "register" : command, args, intent.getLongExtra(EXTRA_RESULT_CODE, 0L));
                if (type.equals("register")) onReceiveRegisterResult(context, message);
                else onCommandResult(context, message);
                break;
            }
            case "arrived":
                onNotificationMessageArrived(context, new MiPushMessage(
                        intent.getStringExtra(EXTRA_CONTENT), intent.getIntExtra(EXTRA_NOTIFY_ID, 0)));
                break;
            case "clicked":
                onNotificationMessageClicked(context, new MiPushMessage(
                        intent.getStringExtra(EXTRA_CONTENT), intent.getIntExtra(EXTRA_NOTIFY_ID, 0)));
                break;
            default:
                break;
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
