package com.tang.eventmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Follows wired-headset plug events for the audio engine.
 */
public class CHeadsetPlugEventModel {
    private volatile boolean plugged;
    private BroadcastReceiver receiver;

    public void init(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                plugged = intent.getIntExtra("state", 0) == 1;
            }
        };
        // The sticky broadcast, if any, gives the current state at once.
        Intent current = context.getApplicationContext().registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
        if (current != null) {
            plugged = current.getIntExtra("state", 0) == 1;
        }
    }
}
