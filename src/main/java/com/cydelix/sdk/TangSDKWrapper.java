/*
 * A lazily created singleton that wires up audio diagnostics and the SDK's native and Java
 * subsystems. init stores the Context, then registers a volume broadcast receiver and AudioManager
 * callbacks. Each of these logs a change summary and then calls printAudioInfo, which logs the
 * full audio state. After that, init sets up the native layer, the headset model, AVEngineCore,
 * AddressBook and three device managers in four separate try blocks, so a failure in one block
 * doesn't stop the later ones. initNetwork is a separate step and does nothing until init has set
 * mContext. mAudioManager is shared by all the listeners and is fetched lazily.
 */
package com.cydelix.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import com.cydelix.sdk.device.MicrophoneDeviceManager;
import com.cydelix.sdk.device.SpeakerDeviceManager;
import com.cydelix.sdk.device.VideoDeviceManager;
import com.cydelix.tang.network.NetworkUtils;
import com.tang.addressbook.AddressBook;
import com.tang.eventmodel.CHeadsetPlugEventModel;
import com.tang.meetingsdk.net.AVEngineCore;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.Locale;

public class TangSDKWrapper extends SuperSDKWrapper {
    private Context mContext;
    /**
     * Held statically, so every getInstance call after the first returns the same object.
     */
    private static TangSDKWrapper mInstance = null;
    /**
     * Created when the class is initialized, but given its Context only in init.
     */
    private static CHeadsetPlugEventModel mHeadsetPlugEventModel = new CHeadsetPlugEventModel();
    /**
     * Fetched lazily from the application context by whichever of printAudioInfo or
     * registerAudioDeviceCallback runs first, then reused by all listeners.
     */
    private AudioManager mAudioManager;

    public static TangSDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new TangSDKWrapper();
        }
        return mInstance;
    }

    /**
     * Logs one line with the audio mode, the Bluetooth SCO and A2DP, speakerphone and
     * wired-headset flags, and current/max volume pairs for five streams. For example, ring=5/7
     * means ring volume 5 of a maximum of 7. It does nothing until init has set mContext.
     */
    private void printAudioInfo() {
        if (mContext != null) {
            if (mAudioManager == null) {
                // The application context is used, so the service is looked up from the
                // process-wide context rather than the caller's.
                mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            }
            try {
                String commState = String.format(Locale.getDefault(),
                        ":audio mode:%d sco=%s a2dp=%s speaker=%s wired=%s ring=%d/%d voice=%d/%d music=%d/%d alarm=%d/%d system=%d/%d",
                        mAudioManager.getMode(),
                        mAudioManager.isBluetoothScoOn(),
                        mAudioManager.isBluetoothA2dpOn(),
                        mAudioManager.isSpeakerphoneOn(),
                        mAudioManager.isWiredHeadsetOn(),
                        mAudioManager.getStreamVolume(AudioManager.STREAM_RING), mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING),
                        mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC), mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM), mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                        mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM), mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
                TangLogUtil.i(commState, true);
            } catch (Exception e) {
                String voidMessage = String.format(Locale.getDefault(), ":audio :volume err %s.", e);
                TangLogUtil.e(voidMessage);
            }
        }

    }

    /**
     * Registers an anonymous receiver for the volume-changed broadcast, then logs the audio state
     * once so there is a baseline before any change arrives.
     */
    private void registerVolumeBroadcast(Context context) {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(new BroadcastReceiver(){
                // Per-receiver flag, so the marker line is logged only for the first broadcast
                // this receiver sees.
                private boolean firstReceived = true;
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(firstReceived){
                        TangLogUtil.i(":volume changing first received.", true);
                        firstReceived = false;
                    }
                    String action = intent.getAction();
                    // The filter holds only this action, but the check keeps any other delivered
                    // intent from triggering a log.
                    if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                        printAudioInfo();
                    }
                }
            }, intentFilter);
            // printAudioInfo reads mContext, not this method's argument, so it depends on init
            // having set mContext first.
            printAudioInfo();
        }

    }

    /**
     * Builds one name-type-isSource-isSink entry per device and joins the entries with commas. Two
     * devices give "A-2-false-true,B-15-true-false". It returns null for a null or empty array, or
     * below API 23.
     */
    private String getAudioDeviceInfo(AudioDeviceInfo[] audioDeviceInfoes){
        if(audioDeviceInfoes != null && audioDeviceInfoes.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            StringBuilder stringBuilder = new StringBuilder();
            for (AudioDeviceInfo deviceInfo:
                    audioDeviceInfoes) {
                stringBuilder.append(deviceInfo.getProductName()).append("-");
                stringBuilder.append(deviceInfo.getType()).append("-");
                stringBuilder.append(deviceInfo.isSource()).append("-");
                stringBuilder.append(deviceInfo.isSink()).append(",");
            }
            // The array is non-empty here, so there is always one trailing comma to remove.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Looks up the AudioManager through mContext rather than the argument, so it must run after
     * init has set mContext. By API level it registers up to three listeners: device add/remove
     * (23+), recording configuration (24+) and playback configuration (26+). Passing null as the
     * handler delivers callbacks on the main looper.
     */
    private void registerAudioDeviceCallback(Context context) {
        if(mAudioManager == null){
            mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // getSystemService can return null, and then no listener is registered.
        if(mAudioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAudioManager.registerAudioDeviceCallback(new AudioDeviceCallback() {
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    // Any failure while building the log line is swallowed, so printAudioInfo
                    // still runs after it.
                    try {
                        TangLogUtil.i(String.format(Locale.getDefault(), ":audio onAudioDevicesAdded: %s", getAudioDeviceInfo(addedDevices)));
                    } catch (Throwable throwable) {
                    }
                    printAudioInfo();
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                    try {
                        TangLogUtil.i(String.format(Locale.getDefault(), ":audio onAudioDevicesRemoved: %s", getAudioDeviceInfo(removedDevices)));
                    } catch (Throwable throwable) {
                    }
                    printAudioInfo();
                }
            }, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAudioManager.registerAudioRecordingCallback(new AudioManager.AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    try {
                        // Each entry is session id and source, plus the device's product name and
                        // type when a device is reported. Entries are joined by commas, and an
                        // empty or null list logs nothing.
                        if(configs != null && configs.isEmpty() == false){
                            StringBuilder stringBuilder = new StringBuilder();
                            for (AudioRecordingConfiguration config:
                                    configs) {
                                stringBuilder.append(config.getClientAudioSessionId()).append("-");
                                stringBuilder.append(config.getClientAudioSource()).append("-");
                                if(config.getAudioDevice()!=null){
                                    stringBuilder.append(config.getAudioDevice().getProductName()).append("-");
                                    stringBuilder.append(config.getAudioDevice().getType());
                                }
                                stringBuilder.append(",");
                            }
                            // At least one entry exists, so this drops the final comma.
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            TangLogUtil.i(String.format(Locale.getDefault(), ":audio onRecordingConfigChanged: %s", stringBuilder.toString()));
                        }
                    } catch (Throwable throwable) {
                    }
                    printAudioInfo();
                }
            }, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioManager.registerAudioPlaybackCallback(new AudioManager.AudioPlaybackCallback() {
                @Override
                public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                    try {
                        if(configs != null && configs.isEmpty() == false){
                            StringBuilder stringBuilder = new StringBuilder();
                            for (AudioPlaybackConfiguration config:
                                    configs) {
                                // Each entry is the attributes' text form, followed by
                                // volume-control stream and content type when attributes are
                                // present.
                                stringBuilder.append(config.getAudioAttributes()).append(" -");
                                if(config.getAudioAttributes()!=null) {
                                    stringBuilder.append(config.getAudioAttributes().getVolumeControlStream()).append("-");
                                    stringBuilder.append(config.getAudioAttributes().getContentType());
                                }
                                stringBuilder.append(",");
                            }
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            TangLogUtil.i(String.format(Locale.getDefault(), ":audio onPlaybackConfigChanged: %s", stringBuilder.toString()));
                        }
                    } catch (Throwable throwable) {
                    }
                    printAudioInfo();
                }
            }, null);
        }
    }
    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
        registerVolumeBroadcast(context);
        registerAudioDeviceCallback(context);
        try {
            // Native init and headset init share one try, so a failed native call, such as a
            // LinkageError after a library failed to load, also skips headset setup.
            initJNI();
            mHeadsetPlugEventModel.init(context);
        } catch (Exception | LinkageError e) {
            System.err.println("init failed:\n " + e.toString());
        }

        try {
            // The instance is not stored here. Only Exception is caught, so a LinkageError from
            // this constructor propagates out of init and skips the remaining steps.
            new AVEngineCore(context);
        } catch (Exception e) {
            System.err.println("Cannot init AVEgineCore:\n " + e.toString());
        }

        try {
            new AddressBook(context);
        } catch (Exception e) {
            System.err.println("Cannot init AddressBook:\n " + e.toString());
        }

        try {
            // The three managers share one try, so an error in an earlier one skips the ones after
            // it.
            MicrophoneDeviceManager.getInstance().init();
            SpeakerDeviceManager.getInstance().init();
            VideoDeviceManager.getInstance().init();
        } catch (Exception | LinkageError e) {
            System.err.println("Cannot init Device Manager:\n " + e.toString());
        }
    }


    /**
     * Has no effect before init. Failures are printed rather than thrown.
     */
    public void initNetwork() {
        if(mContext != null){
            try {
                NetworkUtils.getInstance().initialize(mContext);
            } catch (Exception e) {
                System.err.println("Cannot init NetworkUtils:\n " + e.toString());
            }
        }
    }
    /**
     * Implemented in the libraries loaded by SuperSDKWrapper. init ignores the returned int.
     */
    private static native int initJNI();
}
