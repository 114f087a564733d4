/*
 * Wraps the SDK MeetingManager for the app, and every command looks up the current manager through
 * TangService, returning false, the caller's default or an empty string when there is none. The
 * constructor adds this object as a MeetingCallBack on the manager present at that moment and,
 * when the app context is available, listens for phone call and headset broadcasts; release undoes
 * both and drops every listener. SDK events fan out to the MeetingServiceCallBack list: properties
 * are switched by name, config items by numeric key, and some go on to ConfigService. Connection,
 * quit and entry changes are reported through TangInterface, with volatile flags tracking quit,
 * reconnect and headset state.
 */
package com.cydelix.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sellelor.common.utils.LogUtil;
import com.cydelix.TangSdkApp;
import com.cydelix.common.bean.HeadSetData;
import com.cydelix.sdk.TangInterface;
import com.cydelix.sdk.callback.MeetingCallBack;
import com.cydelix.sdk.manager.AudioManager;
import com.cydelix.sdk.manager.MeetingManager;
import com.cydelix.sdk.manager.TangService;
import com.cydelix.sdk.utils.CommonUtil;
import com.cydelix.service.base.IMeetingService;
import com.cydelix.service.bean.GNetUser;
import com.cydelix.service.bean.LiveParam;
import com.tang.meetingsdk.IUser;
import com.tang.meetingsdk.LiveMsgType;
import com.tang.meetingsdk.QuitReason;
import com.tang.meetingsdk.VariantValue;
import com.tang.meetingsdk.bean.MeetingStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meeting itself: fronts the SDK MeetingManager (lock, record, live, config items, settings,
 * custom messages, quit) and turns its events into MeetingServiceCallBack events. Meeting
 * properties and config items are dispatched by name, the phone state and headset plug broadcasts
 * are followed, and the SDK's public meeting status (TangInterface) is reported from here.
 */
public class MeetingService implements IMeetingService, MeetingCallBack {

    private static final String TAG = "MeetingService";

    /** Meeting property keys. */
    private static final String PROP_STATUS = "status";
    /**
     * These names are compared in the switch of onPropertyChanged and read through
     * getPropertyValue, so they must match the names the SDK sends exactly.
     */
    private static final String PROP_MEETING_READY = "meetingReady";
    private static final String PROP_VIDEO_READY = "videoReady";
    private static final String PROP_WHITEBOARD_READY = "whiteboardReady";
    private static final String PROP_DESKTOP_READY = "desktopReady";
    private static final String PROP_CHAT_READY = "chatReady";
    private static final String PROP_LOCKED = "locked";
    private static final String PROP_RECORDING = "recording";
    private static final String PROP_TOTAL_RECORD_TIME = "totalRecordTime";
    private static final String PROP_MUTE_ALL = "muteAll";
    private static final String PROP_LIVE_STATUS = "liveStatus";
    private static final String PROP_LIVE_DURATION = "liveDuration";
    private static final String PROP_START_LIVE_USER_ID = "startLiveUserId";

    /** Config items. */
    private static final long ITEM_POWERS = 4L;
    /**
     * Keys compared in onConfigDataItemChanged; an item whose key is not listed here is ignored
     * there.
     */
    private static final long ITEM_ROLL_CALL = 30L;
    private static final long ITEM_HAND_UP = 40L;
    private static final long ITEM_MEETING_MAX = 66L;
    private static final long ITEM_SYNC_SHARE_OLD = 71L;
    private static final long ITEM_SYNC_ON = 72L;
    private static final long ITEM_SYNC_CONFIG = 74L;
    private static final long ITEM_SYNC_MODE = 96L;
    private static final long ITEM_SYNC_SHARE = 131L;
    private static final long ITEM_SYNC_USER_LIST = 132L;

    /**
     * Copy-on-write lets broadcast and SDK threads iterate while listeners are added or removed;
     * each loop walks a snapshot, so a listener removed mid-dispatch can still get the current
     * event.
     */
    private final CopyOnWriteArrayList<MeetingServiceCallBack> meetingCallBackList = new CopyOnWriteArrayList<>();

    /**
     * Kept apart from manager() so release removes the callback from the same instance it was
     * added to, even if TangService later holds a different manager.
     */
    private MeetingManager registeredManager;

    /**
     * Set by OnBeforeQuit and never cleared here; once true, a later disconnect is no longer
     * reported as offline.
     */
    private volatile boolean isQuitBefore = false;
    /**
     * Set by onQuit or from outside through setQuit.
     */
    private volatile boolean isQuit = false;
    /**
     * Set by reconnect() or by a disconnect after a connection; the next connected status clears
     * it and counts as a reconnect.
     */
    private volatile boolean isReconnecting = false;
    /**
     * Becomes true on the first connected status and is never reset here, so a disconnect before
     * any connection is not reported offline.
     */
    private volatile boolean hasConnected = false;

    /**
     * Starts idle and follows each phoneState broadcast.
     */
    private volatile int phoneState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * True only while this object has stopped VoIP for an off-hook call, so going idle restarts
     * only VoIP it stopped itself.
     */
    private volatile boolean voipStoppedByPhone = false;
    /**
     * Reset to true on every idle state, so setResumeVoip(false) applies only to the call that is
     * in progress.
     */
    private volatile boolean resumeVoip = true;
    /**
     * Seeded from the system AudioManager in the constructor, then kept by headsetReceiver; wired
     * and Bluetooth headsets share this one flag.
     */
    private volatile boolean isHeadSetOn = false;

    /**
     * Null when the app context is unavailable, and set to null by release so the receivers are
     * unregistered only once.
     */
    private Context context;

    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the phoneState extra counts as idle.
            onPhoneStateChanged(intent.getIntExtra("phoneState", TelephonyManager.CALL_STATE_IDLE));
        }
    };

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected;
            String name;
            // Wired plug broadcast: a state extra of 1 means plugged, any other value unplugged.
            if (android.media.AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                connected = intent.getIntExtra("state", 0) == 1;
                name = intent.getStringExtra("name");
            } else {
                // Bluetooth headset broadcast: only STATE_CONNECTED counts as connected.
                connected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                        == BluetoothProfile.STATE_CONNECTED;
                name = bluetoothName(intent);
                // With a default of -1, a broadcast lacking EXTRA_STATE is dropped here as well
                // instead of being read as a disconnect.
                if (!connected && intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) != BluetoothProfile.STATE_DISCONNECTED) {
                    // connecting / disconnecting are passing states
                    return;
                }
            }
            // The sticky plug broadcast only tells the state at registration; it is no change.
            if (isInitialStickyBroadcast()) {
                // The state at registration is still recorded, so the next real broadcast is
                // compared against it.
                isHeadSetOn = connected;
                return;
            }
            // Only a change from the known state reaches the listeners; a repeated connect or
            // disconnect sends nothing.
            if (isHeadSetOn == connected) {
                return;
            }
            isHeadSetOn = connected;
            HeadSetData data = new HeadSetData(connected, name);
            for (MeetingServiceCallBack callBack : meetingCallBackList) {
                callBack.onHeadsetChangeListener(data);
            }
        }
    };

    public MeetingService() {
        // The manager is captured once; if none exists yet, this object gets no SDK callbacks,
        // since this is the only place it adds itself.
        registeredManager = TangService.getInstance().getMeetingManager();
        if (registeredManager != null) {
            registeredManager.addMeetingCallBackList(this);
        }
        try {
            // getAppContext throws before the SDK is set up; catching that lets construction
            // succeed with no broadcast tracking.
            context = TangSdkApp.INSTANCE.getAppContext();
        } catch (RuntimeException e) {
            // TangSdkApp.initSdk has not run: no broadcasts to follow
            context = null;
        }
        if (context != null) {
            registerReceiver(phoneStateReceiver, new IntentFilter("phoneState"));
            IntentFilter headsetFilter = new IntentFilter(android.media.AudioManager.ACTION_HEADSET_PLUG);
            headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            registerReceiver(headsetReceiver, headsetFilter);
            android.media.AudioManager audioManager =
                    (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Initial headset state: wired or Bluetooth A2DP audio counts as on.
                isHeadSetOn = audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
            }
        }
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13 a receiver flag is required; not exported means other apps cannot send
        // these actions to it, while older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static String bluetoothName(Intent intent) {
        // Null when the intent carries no device, or when reading the name throws
        // SecurityException, as it can without Bluetooth permission.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return null;
        }
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    private MeetingManager manager() {
        // Looked up fresh on each call, so commands go to whatever manager TangService holds now,
        // which may not be registeredManager.
        return TangService.getInstance().getMeetingManager();
    }

    //========================== IMeetingService ==========================//

    @Override
    public boolean reconnect() {
        MeetingManager manager = manager();
        if (manager == null) {
            return false;
        }
        // Flagged before asking the manager, so the next connected status is reported as a
        // reconnect even if reconnect returns false.
        isReconnecting = true;
        return manager.reconnect();
    }

    @Override
    public void addMeetingCallback(MeetingServiceCallBack meetingCallBack) {
        // Listeners already in the list by equals are not added again, so each one gets an event
        // once.
        if (!meetingCallBackList.contains(meetingCallBack)) {
            meetingCallBackList.add(meetingCallBack);
        }
    }

    @Override
    public void removeMeetingCallback(MeetingServiceCallBack meetingCallBack) {
        // A null listener is ignored.
        if (meetingCallBack != null) {
            meetingCallBackList.remove(meetingCallBack);
        }
    }

    @Override
    public boolean setMeetingContinued(boolean bContinued) {
        MeetingManager manager = manager();
        // The same shape as most commands below: false without a manager, otherwise the manager's
        // own result.
        return manager != null && manager.setConferenceContinued(bContinued);
    }

    /**
     * Answers the engine's "continue the meeting?" query.
     */
    public boolean setConferenceContinued(boolean bContinued) {
        return setMeetingContinued(bContinued);
    }

    @Override
    public boolean endMeeting() {
        MeetingManager manager = manager();
        return manager != null && manager.terminate();
    }

    @Override
    public boolean leaveMeeting() {
        MeetingManager manager = manager();
        return manager != null && manager.quit();
    }

    @Override
    public boolean getPropertyValue(String propName, VariantValue propValue) {
        MeetingManager manager = manager();
        return manager != null && manager.getPropertyValue(propName, propValue);
    }

    @Override
    public <T> T getPropertyValue(String propName, T defaultValue) {
        MeetingManager manager = manager();
        // Without a manager the caller's default comes back as is; for example getLiveStatus then
        // yields 0.
        return manager == null ? defaultValue : manager.getPropertyValue(propName, defaultValue);
    }

    @Override
    public boolean queryRecordTime() {
        MeetingManager manager = manager();
        return manager != null && manager.queryRecordTime();
    }

    @Override
    public boolean setRecordPassword(String password) {
        MeetingManager manager = manager();
        return manager != null && manager.setRecordPassword(password);
    }

    @Override
    public boolean startRecord() {
        MeetingManager manager = manager();
        return manager != null && manager.startRecord();
    }

    @Override
    public boolean stopRecord() {
        MeetingManager manager = manager();
        return manager != null && manager.stopRecord();
    }

    @Override
    public boolean getRecordingStatus() {
        // Read from TangService rather than the manager, so it answers even when no manager
        // exists.
        return TangService.getInstance().getMeetingIsRecording();
    }

    @Override
    public boolean lockMeeting() {
        MeetingManager manager = manager();
        return manager != null && manager.lock();
    }

    @Override
    public boolean unlockMeeting() {
        MeetingManager manager = manager();
        return manager != null && manager.unlock();
    }

    @Override
    public boolean sendCustomMessage(List<Long> idList, String pMessage) {
        MeetingManager manager = manager();
        return manager != null && manager.sendCustomMessage(idList, pMessage);
    }

    @Override
    public boolean callMCU(String pEndPoints) {
        MeetingManager manager = manager();
        return manager != null && manager.callMCU(pEndPoints);
    }

    @Override
    public boolean hangupMCU(String pEndPoints) {
        MeetingManager manager = manager();
        return manager != null && manager.hangupMCU(pEndPoints);
    }

    /**
     * An empty string when the item is unset or there is no meeting.
     */
    @Override
    public String getConfigDataItem(long uKey) {
        MeetingManager manager = manager();
        String value = manager == null ? null : manager.getConfigDataItem(uKey);
        return value == null ? "" : value;
    }

    @Override
    public boolean setConfigDataItem(long uKey, String pValue) {
        MeetingManager manager = manager();
        return manager != null && manager.setConfigDataItem(uKey, pValue);
    }

    @Override
    public String getSetting() {
        MeetingManager manager = manager();
        String setting = manager == null ? null : manager.getSetting();
        // Never null: no manager or no setting yields an empty string, which onSettingChanged then
        // hands to ConfigService.
        return setting == null ? "" : setting;
    }

    @Override
    public boolean updateSetting(String pFullSetting, String pChangedSetting) {
        MeetingManager manager = manager();
        return manager != null && manager.updateSetting(pFullSetting, pChangedSetting);
    }

    @Override
    public long getMeetingId() {
        return TangService.getInstance().getMeetingId();
    }

    @Override
    public void setIsCommentConfigOpen(boolean isOpen) {
        MeetingManager manager = manager();
        if (manager != null) {
            manager.setIsCommentConfigOpen(isOpen);
        }
    }

    @Override
    public void release() {
        // The callback is removed from the instance it was added to, and the field is nulled so a
        // second release skips this.
        if (registeredManager != null) {
            registeredManager.removeMeetingCallBackList(this);
            registeredManager = null;
        }
        if (context != null) {
            // An IllegalArgumentException from unregistering is only logged, not thrown.
            try {
                context.unregisterReceiver(phoneStateReceiver);
                context.unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException e) {
                LogUtil.w(TAG, "receiver not registered: " + e.getMessage());
            }
            context = null;
        }
        // Listeners are dropped last; events arriving after this reach no one.
        meetingCallBackList.clear();
    }

    //========================== meeting state ==========================//

    public boolean isQuitBefore() {
        return isQuitBefore;
    }

    public boolean isQuit() {
        return isQuit;
    }

    public void setQuit(boolean quit) {
        isQuit = quit;
    }

    public boolean isReConnecting() {
        return isReconnecting;
    }

    public boolean isDisconnected() {
        // Compares the status TangService keeps with the value of the SDK's disconnected status.
        return TangService.getInstance().getMeetingStatus() == MeetingStatus.STATUS_DISCONNECTED.getValue();
    }

    public boolean isVideoReady() {
        // False when there is no manager or the property is unset.
        return getPropertyValue(PROP_VIDEO_READY, false);
    }

    public boolean isHeadSetOn() {
        return isHeadSetOn;
    }

    /**
     * The system call state (TelephonyManager.CALL_STATE_*): 2 while a phone call is off hook.
     */
    public int getPhoneState() {
        return phoneState;
    }

    /**
     * Whether VoIP comes back by itself once a phone call that interrupted it ends.
     */
    public void setResumeVoip(boolean resume) {
        resumeVoip = resume;
    }

    /**
     * The user is in the meeting with audio: reported to the SDK caller.
     */
    public void enterMeeting() {
        // Nothing in this class calls it; callers decide when entry has succeeded.
        TangInterface.INSTANCE.notifyMeetingStatus(TangInterface.MeetingStatus.ENTER_SUCCESS);
    }

    //========================== live ==========================//

    public boolean startLive(String rtmpUrl, String streamKey) {
        MeetingManager manager = manager();
        return manager != null && manager.startLive(rtmpUrl, streamKey);
    }

    public boolean stopLive() {
        MeetingManager manager = manager();
        return manager != null && manager.stopLive();
    }

    public boolean pauseLive() {
        MeetingManager manager = manager();
        return manager != null && manager.pauseLive();
    }

    public boolean resumeLive() {
        MeetingManager manager = manager();
        return manager != null && manager.resumeLive();
    }

    /**
     * 0 none, 1 started, 2 and 3 running, 4 suspended, 5 paused, 6 resumed.
     */
    public long getLiveStatus() {
        return getPropertyValue(PROP_LIVE_STATUS, 0L);
    }

    public long getStartLiveUserId() {
        return getPropertyValue(PROP_START_LIVE_USER_ID, 0L);
    }

    public long getLiveDuration() {
        // Taken from TangService, not from the liveDuration property.
        return TangService.getInstance().getLiveDuration();
    }

    public LiveParam getLiveParam() {
        TangService tangService = TangService.getInstance();
        // A snapshot of the duration, start and end times as TangService holds them at this call.
        return new LiveParam(tangService.getLiveDuration(), tangService.getLiveStartTime(), tangService.getLiveEndTime());
    }

    /**
     * This client started the live that is running now.
     */
    public boolean isLiveLocal() {
        IUser self = TangService.getInstance().getSelf();
        // False when there is no self user or the starter is someone else; with starter 42 and
        // self 42 the status is checked next.
        if (self == null || getStartLiveUserId() != self.ID()) {
            return false;
        }
        long status = getLiveStatus();
        // Statuses 1, 2, 3 and 6 count as live; 0, 4 and 5 do not, so a suspended or paused live
        // returns false.
        return status == 1L || status == 2L || status == 3L || status == 6L;
    }

    //========================== phone state ==========================//

    /**
     * A system call that goes off hook takes the microphone from VoIP; when the phone is idle
     * again VoIP comes back, unless setResumeVoip(false) said otherwise.
     */
    private void onPhoneStateChanged(int state) {
        // Stored before the audio manager check, so getPhoneState follows the call even when there
        // is no audio manager.
        phoneState = state;
        AudioManager audioManager = TangService.getInstance().getAudioManager();
        if (audioManager == null) {
            return;
        }
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            IUser self = TangService.getInstance().getSelf();
            // VoIP is stopped only when the self user is on VoIP audio at that moment; otherwise
            // the flag stays false and idle restarts nothing.
            if (self != null && GNetUser.AudioStatus.INSTANCE.isAudioVoip(TangService.getInstance().getAudioStatusByUser(self))) {
                audioManager.stopVoIP();
                voipStoppedByPhone = true;
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            // Ringing and other states fall through both branches unchanged; idle restarts VoIP
            // only if this object stopped it and resume was not turned off.
            if (voipStoppedByPhone && resumeVoip) {
                audioManager.startVoIP();
            }
            // Both flags reset on every idle state, ready for the next call.
            voipStoppedByPhone = false;
            resumeVoip = true;
        }
    }

    //========================== MeetingCallBack ==========================//

    @Override
    public void OnBeforeQuit() {
        // Set before the listeners run, so they and any disconnect that follows already see the
        // quit in progress.
        isQuitBefore = true;
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onBeforeQuit();
        }
    }

    @Override
    public void onQuit(QuitReason quitReason) {
        // Set before the listeners run, so isQuit is already true inside their callbacks.
        isQuit = true;
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onQuit(quitReason);
        }
        // ConfigService learns the meeting is gone before the public status is chosen.
        ConfigService.INSTANCE.updateMeetingCreated(false);
        TangInterface.MeetingStatus status;
        // Self-left gives LEAVE; host termination gives HOST_END_MEETING only when ConfigService
        // says this side did not end it; every other reason, including a self-ended termination,
        // gives END.
        if (quitReason == QuitReason.selfleft) {
            status = TangInterface.MeetingStatus.LEAVE;
        } else if (quitReason == QuitReason.host_terminate_meeting && !ConfigService.INSTANCE.isSelfEndMeeting()) {
            status = TangInterface.MeetingStatus.HOST_END_MEETING;
        } else {
            status = TangInterface.MeetingStatus.END;
        }
        TangInterface.INSTANCE.notifyMeetingStatus(status);
    }

    @Override
    public void onQueryConferenceContinued() {
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onQueryConferenceContinued();
        }
    }

    @Override
    public void onQueryWaitingStatus(boolean enable) {
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onQueryWaitingStatus(enable);
        }
    }

    @Override
    public void OnNetWorkWarning() {
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onNetworkWarning();
        }
    }

    @Override
    public void onSetWaittingRoomStatusChanged(boolean status, long operator) {
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onSetWaittingRoomStatusChanged(status, operator);
        }
    }

    @Override
    public void onLockResource(long errorCode, String msg, long useID) {
        // Lock and unlock results are only logged; no listener hears of them.
        LogUtil.i(TAG, "onLockResource " + errorCode + " " + msg + " " + useID);
    }

    @Override
    public void onUnLockResource(long errorCode, String msg, long useID) {
        LogUtil.i(TAG, "onUnLockResource " + errorCode + " " + msg + " " + useID);
    }

    /**
     * The meeting settings changed: the listeners hear of it and the synced settings are read
     * again from the whole current setting.
     */
    @Override
    public void onSettingChanged(long errorCode, String json) {
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onSettingChanged(errorCode, json);
        }
        // Runs after the listeners, and ConfigService reads the whole setting through getSetting,
        // not the json that came with the event.
        ConfigService.INSTANCE.onSyncConfigChangedNew(false, getSetting());
    }

    @Override
    public void onReceivedCustomMessage(long userId, String message) {
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            callBack.onReceivedCustomMessage(userId, message);
        }
    }

    /**
     * Called with the item's key, its new value and who changed it.
     */
    @Override
    public void onConfigDataItemChanged(long key, String value, String updater) {
        // The powers item reaches ConfigService only while muteAll is set; keys matching none of
        // these branches are ignored.
        if (key == ITEM_POWERS) {
            if (getPropertyValue(PROP_MUTE_ALL, false)) {
                ConfigService.INSTANCE.onSelfPowerConfigChanged(value);
            }
        } else if (key == ITEM_ROLL_CALL) {
            for (MeetingServiceCallBack callBack : meetingCallBackList) {
                callBack.onRollCallChanged(value);
            }
        } else if (key == ITEM_HAND_UP) {
            for (MeetingServiceCallBack callBack : meetingCallBackList) {
                // Only the exact string "1" counts as true; any other value, null included, gives
                // false.
                callBack.onHandupChange("1".equals(value));
            }
        } else if (key == ITEM_MEETING_MAX) {
            // Item changes that go to ConfigService reach no listener directly.
            ConfigService.INSTANCE.onMeetingMaxChanged(value);
        } else if (key == ITEM_SYNC_SHARE_OLD) {
            for (MeetingServiceCallBack callBack : meetingCallBackList) {
                callBack.onSyncShareChanged(value);
            }
        } else if (key == ITEM_SYNC_ON) {
            for (MeetingServiceCallBack callBack : meetingCallBackList) {
                callBack.onSyncModeChange(value);
            }
        } else if (key == ITEM_SYNC_CONFIG) {
            ConfigService.INSTANCE.onSyncConfigChanged(false, value);
        } else if (key == ITEM_SYNC_MODE) {
            ConfigService.INSTANCE.onSyncModeChanged(value);
        } else if (key == ITEM_SYNC_SHARE) {
            for (MeetingServiceCallBack callBack : meetingCallBackList) {
                callBack.onSyncShareChangedNew(value);
            }
        } else if (key == ITEM_SYNC_USER_LIST) {
            for (MeetingServiceCallBack callBack : meetingCallBackList) {
                callBack.onSyncListChanged(value);
            }
        }
    }

    @Override
    public void onStartRecordResult(long successCode) {
        LogUtil.i(TAG, "onStartRecordResult " + successCode);
    }

    @Override
    public void onStopRecordResult(long successCode) {
        LogUtil.i(TAG, "onStopRecordResult " + successCode);
    }

    /**
     * Meeting properties, dispatched by name.
     */
    @Override
    public void onPropertyChanged(String key, VariantValue oldValue, VariantValue newValue) {
        // Checked because a switch on a null String throws NullPointerException.
        if (key == null) {
            return;
        }
        switch (key) {
            case PROP_STATUS:
                // The value is read as a long, with -1 when unreadable, narrowed to int, then
                // mapped by MeetingStatus.typeOfValue.
                onStatusChanged(MeetingStatus.typeOfValue(CommonUtil.getVariantValue(newValue, -1L).intValue()));
                break;
            case PROP_MEETING_READY: {
                // Unreadable ready values count as false.
                boolean ready = CommonUtil.getVariantValue(newValue, false);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onMeetingReadyChanged(ready);
                }
                break;
            }
            case PROP_VIDEO_READY: {
                boolean ready = CommonUtil.getVariantValue(newValue, false);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onVideoReadyChanged(ready);
                }
                break;
            }
            case PROP_WHITEBOARD_READY: {
                boolean ready = CommonUtil.getVariantValue(newValue, false);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onWhiteboardReadyChanged(ready);
                }
                break;
            }
            case PROP_DESKTOP_READY: {
                boolean ready = CommonUtil.getVariantValue(newValue, false);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onDesktopReadyChanged(ready);
                }
                break;
            }
            case PROP_CHAT_READY: {
                boolean ready = CommonUtil.getVariantValue(newValue, false);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onChatReadyReadyChanged(ready);
                }
                break;
            }
            case PROP_LOCKED: {
                Boolean locked = CommonUtil.getVariantValue(newValue, false);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onLockChanged(locked);
                }
                break;
            }
            case PROP_RECORDING: {
                Boolean recording = CommonUtil.getVariantValue(newValue, false);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onRecordChanged(recording);
                }
                break;
            }
            case PROP_TOTAL_RECORD_TIME: {
                Long time = CommonUtil.getVariantValue(newValue, 0L);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onRecordTimeChange(time);
                }
                break;
            }
            case PROP_MUTE_ALL: {
                // ConfigService is told before the listeners, so they run after it has handled the
                // change.
                boolean muteAll = CommonUtil.getVariantValue(newValue, false);
                ConfigService.INSTANCE.onMuteAllChanged(muteAll);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onMuteAllChanged(muteAll);
                }
                break;
            }
            case PROP_LIVE_STATUS: {
                // Both old and new values are passed on, each 0 when unreadable.
                long oldStatus = CommonUtil.getVariantValue(oldValue, 0L);
                long newStatus = CommonUtil.getVariantValue(newValue, 0L);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onLiveStatusChanged(oldStatus, newStatus);
                }
                break;
            }
            case PROP_LIVE_DURATION: {
                long oldDuration = CommonUtil.getVariantValue(oldValue, 0L);
                long newDuration = CommonUtil.getVariantValue(newValue, 0L);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onLiveDurationChanged(oldDuration, newDuration);
                }
                break;
            }
            case PROP_START_LIVE_USER_ID: {
                long oldUser = CommonUtil.getVariantValue(oldValue, 0L);
                long newUser = CommonUtil.getVariantValue(newValue, 0L);
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onStartLiveUserChanged(oldUser, newUser);
                }
                break;
            }
            // Property names not listed are ignored.
            default:
                break;
        }
    }

    /**
     * Connection status: a loss reports the meeting offline, and getting connected again after a
     * loss (or a reconnect call) is a reconnect.
     */
    private void onStatusChanged(MeetingStatus status) {
        for (MeetingServiceCallBack callBack : meetingCallBackList) {
            // Every status goes to the listeners first; offline and re-online reporting follow.
            callBack.onStatusChanged(status);
        }
        if (status == MeetingStatus.STATUS_DISCONNECTED) {
            // Example: connected, then disconnected without OnBeforeQuit, sets reconnecting and
            // reports OFFLINE; a disconnect during a quit or before the first connect reports
            // nothing.
            if (hasConnected && !isQuitBefore) {
                isReconnecting = true;
                TangInterface.INSTANCE.notifyMeetingStatus(TangInterface.MeetingStatus.OFFLINE);
            }
        } else if (status == MeetingStatus.STATUS_CONNECTED) {
            hasConnected = true;
            // Example: reconnect() followed by connected gives onReconnected and RE_ONLINE even
            // when no disconnect was seen; a first connect without either reports nothing.
            if (isReconnecting) {
                isReconnecting = false;
                for (MeetingServiceCallBack callBack : meetingCallBackList) {
                    callBack.onReconnected();
                }
                TangInterface.INSTANCE.notifyMeetingStatus(TangInterface.MeetingStatus.RE_ONLINE);
            }
        }
    }

    @Override
    public void onLiveOperationFailed(LiveMsgType type, long errorCode) {
        // Live failures are only logged and reach no listener.
        LogUtil.w(TAG, "onLiveOperationFailed " + type + " " + errorCode);
    }

    @Override
    public void onCallMCUResult(long errorCode, String hardware, String deviceId) {
        // MCU results are only logged.
        LogUtil.i(TAG, "onCallMCUResult " + errorCode + " " + hardware + " " + deviceId);
    }

    @Override
    public void onHangupMCUResult(long errorCode, String hardware, String deviceId) {
        LogUtil.i(TAG, "onHangupMCUResult " + errorCode + " " + hardware + " " + deviceId);
    }

    @Override
    public void onUpdateLayoutMCUResult(long successCode) {
        LogUtil.i(TAG, "onUpdateLayoutMCUResult " + successCode);
    }

    /**
     * Meeting events for the screens and services. Every method has an empty default, so a
     * listener overrides only what it needs.
     */
    public interface MeetingServiceCallBack {

        /**
         * Gets the recording property, false when unreadable.
         */
        default void onRecordChanged(Boolean isRecord) {
        }

        /**
         * Gets the total record time property, 0 when unreadable.
         */
        default void onRecordTimeChange(Long time) {
        }

        default void onBeforeQuit() {
        }

        default void onQuit(QuitReason reason) {
        }

        /**
         * Gets the mapped status for every status change, including ones that trigger no offline
         * or re-online report.
         */
        default void onStatusChanged(MeetingStatus status) {
        }

        default void onMeetingReadyChanged(boolean meetingReady) {
        }

        default void onVideoReadyChanged(boolean videoReady) {
        }

        default void onWhiteboardReadyChanged(boolean whiteboardReady) {
        }

        default void onDesktopReadyChanged(boolean isReady) {
        }

        default void onChatReadyReadyChanged(boolean isReady) {
        }

        /**
         * Passes on the SDK's waiting status query unchanged.
         */
        default void onQueryWaitingStatus(boolean status) {
        }

        default void onRollCallChanged(String rollCallInfo) {
        }

        default void onReceivedCustomMessage(long from, String message) {
        }

        default void onNetworkWarning() {
        }

        default void onMuteAllChanged(boolean isAllMuted) {
        }

        /**
         * The first argument carries errorCode from onSettingChanged, whatever the parameter is
         * called.
         */
        default void onSettingChanged(long userId, String data) {
        }

        /**
         * The second argument is the operator id from the SDK event.
         */
        default void onSetWaittingRoomStatusChanged(boolean status, long result) {
        }

        /**
         * Called only when a connected status follows a disconnect or a reconnect() call.
         */
        default void onReconnected() {
        }

        /**
         * Gets the locked property, false when unreadable.
         */
        default void onLockChanged(Boolean isLocked) {
        }

        /**
         * Sent by headsetReceiver only when the shared headset flag actually changes, never for
         * the sticky broadcast.
         */
        default void onHeadsetChangeListener(HeadSetData headSetData) {
        }

        /**
         * Gets the raw value of the sync user list item.
         */
        default void onSyncListChanged(String data) {
        }

        /**
         * The answer goes back through setMeetingContinued or setConferenceContinued.
         */
        default void onQueryConferenceContinued() {
        }

        /**
         * Gets the raw value of the older sync share item, while onSyncShareChangedNew gets the
         * newer one.
         */
        default void onSyncShareChanged(String syncListInfo) {
        }

        default void onSyncShareChangedNew(String syncListInfo) {
        }

        /**
         * Gets the raw value of the sync on item; the sync mode item goes to ConfigService
         * instead.
         */
        default void onSyncModeChange(String syncMode) {
        }

        /**
         * Raw status values as described at getLiveStatus, each 0 when unreadable.
         */
        default void onLiveStatusChanged(long oldStatus, long newStatus) {
        }

        default void onLiveDurationChanged(long oldValue, long newValue) {
        }

        /**
         * User ids, 0 when unreadable.
         */
        default void onStartLiveUserChanged(long oldValue, long newValue) {
        }

        /**
         * True only when the hand-up item's value is exactly "1".
         */
        default void onHandupChange(Boolean canHandup) {
        }
    }
}
