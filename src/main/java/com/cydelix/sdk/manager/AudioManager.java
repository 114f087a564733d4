/*
 * Wraps the audio stream of a meeting's stream service. It forwards commands to the stream and
 * fans the stream's events out to registered AudioCallBack listeners. resetMeeting, which the
 * constructor also calls, registers one shared event object for the audio stream type. Each event
 * method loops over the callback list and skips null entries. Every command method looks up audio
 * stream 0 again on each call and converts it. It returns false when the converted stream is null,
 * and otherwise returns the native call's result. releaseOnQuit only empties the listener list;
 * the stream event registration and streamService are left as they are.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.AudioCallBack;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IPhoneInfoList;
import com.tang.meetingsdk.IQSAudioStream;
import com.tang.meetingsdk.IQSAudioStreamEvent;
import com.tang.meetingsdk.IQSStreamHelper;
import com.tang.meetingsdk.IQSStreamService;
import com.tang.meetingsdk.PhoneInfo;
import com.tang.meetingsdk.PhoneInfoList;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.VariantValue;
import com.tang.meetingsdk.intArray;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioManager implements IManager {
    private IMeeting iMeeting;
    private IQSStreamService streamService;
    private List<AudioCallBack> audioCallBackList;
    /**
     * One listener instance is created per manager and registered with the stream service.
     * Iterating the CopyOnWriteArrayList walks a snapshot, so callbacks may add or remove
     * listeners during dispatch without a ConcurrentModificationException.
     */
    private IQSAudioStreamEvent audioStreamEvent = new IQSAudioStreamEvent() {
        @Override
        public void OnCallSuccess(String phoneNumber) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.onCallSuccess(phoneNumber);
                }
            }
        }

        @Override
        public void OnCallFailed(String phoneNumber, long errorCode) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.onCallFailed(phoneNumber, errorCode);
                }
            }
        }

        @Override
        public void OnEnableBroadcastToneResult(long errorCode, boolean enabled) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.onEnableBroadcastToneResult(errorCode, enabled);
                }
            }
        }

        @Override
        public void OnEnableHearInMuteResult(long errorCode, boolean enabled) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.onEnableHearInMuteResult(errorCode, enabled);
                }
            }
        }

        @Override
        public void OnSetPhoneUserHandUpStatus(long status) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.OnSetPhoneUserHandUpStatus(status);
                }
            }
        }

        @Override
        public void OnShareSystemSound(int status) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.OnShareSystemSound(status);
                }
            }
        }

        @Override
        public void OnSpeakingStatus(long l) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.onSpeakingStatus(l);
                }
            }
        }

        @Override
        public void OnMicrophoneAccess(int status) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.onMicrophoneAccess(status);
                }
            }
        }

        @Override
        public void OnMuteResError(int errorCode) {
            for (AudioCallBack audioCallBack : getAudioCallBackList()) {
                if (audioCallBack != null) {
                    audioCallBack.onMuteResError(errorCode);
                }
            }
        }
    };

    /**
     * Package-private construction fails fast: a null meeting, or one without a stream service,
     * throws a RuntimeException whose message is this class's name.
     */
    AudioManager(IMeeting iMeeting) {
        if (!resetMeeting(null, iMeeting)) {
            throw new RuntimeException(this.getClass().getName());
        }
    }

    /**
     * The group argument is ignored. When iMeeting is non-null, streamService is replaced even if
     * the new value is null, and the method then returns false.
     */
    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        if (iMeeting != null) {
            streamService = iMeeting.GetStreamService();
            if (streamService != null) {
                // Registers the same audioStreamEvent object each time, so after a reset the
                // events from the new meeting reach the existing callback list.
                streamService.AddStreamEvent(QSStreamType.audio, audioStreamEvent);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean releaseOnQuit() {
        clearAudioCallBackList();
        TangLogUtil.d("AudioManager releaseOnQuit", true);
        return true;
    }

    /**
     * The && short-circuits, so StartVoip runs only when stream 0 converted to a non-null audio
     * stream.
     */
    public boolean startVoIP() {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.StartVoip();
    }

    public boolean stopVoIP() {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.StopVoip();
    }

    public boolean muteAll() {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.MuteAll();
    }

    public boolean unMuteAll() {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.UnmuteAll();
    }

    public boolean enablePhoneUserHandUpSupport(boolean enable) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.EnablePhoneUserHandUpSupport(enable);
    }

    public boolean incomingPhoneCallStatusChanged(long dwUid) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.IncomingPhoneCallStatusChanged(dwUid);
    }

    /**
     * A null or empty list returns false before the stream is looked up.
     */
    public boolean muteUser(List<Long> userNumbers) {
        if (userNumbers == null || userNumbers.size() == 0) {
            return false;
        }
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        if (stream == null) {
            return false;
        }
        int len = userNumbers.size();
        // Copies the ids into a native array of exactly len slots. For example, [101, 102] gives
        // len 2, and items 0 and 1 are set.
        intArray ua = new intArray(len);
        for (int i = 0; i < len; i++) {
            ua.setitem(i, userNumbers.get(i));
        }
        // The native array is freed only after MuteUser returns, because the call reads it through
        // the pointer from cast(). It is freed whatever the result.
        boolean done = stream.MuteUser(ua.cast(), len);
        ua.delete();
        return done;
    }

    public boolean unMuteUser(List<Long> userNumbers) {
        if (userNumbers == null || userNumbers.size() == 0) {
            return false;
        }
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        if (stream == null) {
            return false;
        }
        int len = userNumbers.size();
        // Same native-array handling as muteUser: allocate len slots, fill them in list order,
        // pass the pointer and count, then free.
        intArray ua = new intArray(len);
        for (int i = 0; i < len; i++) {
            ua.setitem(i, userNumbers.get(i));
        }
        boolean done = stream.UnmuteUser(ua.cast(), len);
        ua.delete();
        return done;
    }

    /**
     * Wraps a single number in a new one-entry PhoneInfoList with the given uid and name, and
     * passes its Cast() form to the stream.
     */
    public boolean call(long dwUid, String pszPhoneNum, String pszUserName) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        if (stream != null) {
            PhoneInfoList phoneInfoList = new PhoneInfoList();
            PhoneInfo phoneInfo = new PhoneInfo();
            phoneInfo.setId(dwUid);
            phoneInfo.setPhone(pszPhoneNum);
            phoneInfo.setName(pszUserName);
            phoneInfoList.Add(phoneInfo);
            return stream.Call(phoneInfoList.Cast());
        }
        return false;
    }

    /**
     * The stream is fetched before the list is checked. A null or empty list returns false and no
     * call is placed.
     */
    public boolean call(IPhoneInfoList phoneInfo) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        if (phoneInfo != null && phoneInfo.Count() > 0) {
            // The call is attempted once for the whole list. Every entry is then logged whether
            // the call succeeded or the stream was null.
            boolean result = stream != null && stream.Call(phoneInfo);
            for (int i = 0; i < phoneInfo.Count(); i++) {
                // For example, phone 123, uid 7 and name Ann log as "call:123 uid=7 name=Ann".
                String log = String.format(Locale.getDefault(), "call:%s uid=%d name=%s",
                        phoneInfo.PhoneNumber(i), phoneInfo.ID(i), phoneInfo.UserName(i));
                TangLogUtil.i(log, true);
            }
            return result;
        }
        return false;
    }

    /**
     * Builds a one-entry list with id 0 and the given number, then delegates to the list overload
     * with the same bAll flag.
     */
    public boolean hangup(String pszPhoneNum, boolean bAll) {
        PhoneInfoList phoneInfoList = new PhoneInfoList();
        PhoneInfo phoneInfo = new PhoneInfo();
        phoneInfo.setId(0);
        phoneInfo.setPhone(pszPhoneNum);
        phoneInfoList.Add(phoneInfo);
        return hangup(phoneInfoList, bAll);
    }

    public boolean hangup(IPhoneInfoList phoneInfo, boolean bAll) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        // The list is passed through without a null or empty check; the result depends on the
        // native Hangup.
        return stream != null && stream.Hangup(phoneInfo, bAll);
    }

    public boolean bindPhoneToDataUser(long dwPhoneUserNum, long dwConUserNum) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.BindPhoneToDataUser(dwPhoneUserNum, dwConUserNum);
    }

    public boolean updatePhoneUserName(long dwPhoneUserNum, String pszName) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.UpdatePhoneUserName(dwPhoneUserNum, pszName);
    }

    public boolean enableHearInMute(boolean enable) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.EnableHearInMute(enable);
    }

    public boolean enableBroadcastTone(boolean enable) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.EnableBroadcastTone(enable);
    }

    /**
     * Hands the item name and pVal to GetVoiceInfo. The boolean reports only whether the stream
     * existed and the native call succeeded.
     */
    public boolean getPropertyValue(String pszItem, VariantValue pVal) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.GetVoiceInfo(pszItem, pVal);
    }

    /**
     * enable is a boxed Boolean, so a null value throws NullPointerException on unboxing when
     * KeepAlive is called.
     */
    public boolean keepAlive(Boolean enable) {
        IQSAudioStream stream = IQSStreamHelper.convert2IQSAudioStream(streamService.GetStream(QSStreamType.audio, 0));
        return stream != null && stream.KeepAlive(enable);
    }

    /**
     * synchronized so that concurrent first calls create a single list. Later reads and writes
     * rely on the list's own thread-safety.
     */
    private synchronized List<AudioCallBack> getAudioCallBackList() {
        if (audioCallBackList == null) {
            audioCallBackList = new CopyOnWriteArrayList<>();
        }
        return audioCallBackList;
    }

    public void addAudioCallBackList(AudioCallBack callBack) {
        // The contains check, which compares with equals, keeps a listener from being registered
        // twice and so from being notified twice per event.
        if (!getAudioCallBackList().contains(callBack)) {
            getAudioCallBackList().add(callBack);
        }
    }

    public void removeAudioCallBackList(AudioCallBack callBack) {
        if (getAudioCallBackList().contains(callBack)) {
            getAudioCallBackList().remove(callBack);
        }
    }

    public void clearAudioCallBackList() {
        // Called by releaseOnQuit; it removes every listener but keeps the list object.
        getAudioCallBackList().clear();
    }
}
