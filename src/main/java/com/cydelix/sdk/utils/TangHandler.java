/*
 * Runs one-shot timeouts keyed by an int event id on a single shared Handler. startTimer stores
 * one callback per event and (re)schedules an empty message with that id; handleMessage removes
 * and runs the callback when the message arrives. stopTimer cancels only the message, and release
 * runs every callback still stored at once.
 */
package com.cydelix.sdk.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 计时timer
 */
public class TangHandler extends Handler {
    /**
     * Created when the class loads, so it binds to that thread's Looper; loading it on a thread
     * without one fails.
     */
    private static TangHandler instance = new TangHandler();

    public static TangHandler getInstance() {
        return instance;
    }

    private TangHandler() {

    }

    public interface Callback {
        void OnTimeOut(int event);
    }

    /**
     * At most one pending callback per event id; starting a timer again replaces the stored
     * callback.
     */
    Map<Integer, Callback> callbackMap = new HashMap<>();

    @Override
    public synchronized void handleMessage(Message msg) {
        // Each callback fires at most once and is removed before it runs.
        Callback callback = callbackMap.remove(msg.what);
        if (null != callback) {
            callback.OnTimeOut(msg.what);
        }
    }

    public void startTimer(int event, long tiem, Callback callback) {
        callbackMap.put(event, callback);
        // Dropping the queued message first restarts the countdown instead of firing twice.
        removeMessages(event);
        sendEmptyMessageDelayed(event, tiem);
    }

    public void stopTimer(int event) {
        // The callback stays in the map, so a later release still calls it.
        removeMessages(event);
    }

    synchronized public void release() {
        // The map is copied and cleared before the callbacks run, so messages still queued later
        // find nothing and fire no second time.
        Map<Integer, Callback> map = new HashMap<>(callbackMap);
        callbackMap.clear();
        for (Map.Entry<Integer, Callback> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().OnTimeOut(entry.getKey());
            }
        }
        map.clear();
    }
}
