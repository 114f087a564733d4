/*
 * Owns the native meeting group and the per-area managers built on it, and acts as the group's
 * event listener. The constructor creates the group, starts the audio and video engines and
 * registers the device and team managers. joinMeeting stores a callback and asks the group to
 * join. OnJoinMeetingSucceed then drops the previous meeting's managers, builds fresh ones bound
 * to the joined meeting and reports to that callback. Other classes in the package look managers
 * up by key through getManager, and releaseOnQuit tears the meeting-level ones down again.
 */
package com.cydelix.sdk.manager;

import android.os.Build;

import com.cydelix.sdk.callback.MeetingGroupCallBack;
import com.cydelix.sdk.utils.CommonUtil;
import com.tang.meetingsdk.IAudioEngine;
import com.tang.meetingsdk.ILogger;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IMeetingGroupEvent;
import com.tang.meetingsdk.IVideoEngine;
import com.tang.meetingsdk.config.QSRoomConfig;
import com.tang.meetingsdk.meetingsdk;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.HashMap;
import java.util.Locale;

public class MeetingGroupManager extends IMeetingGroupEvent implements IManager {

    /**
     * Set once in the constructor; it is null if native creation returned nothing.
     */
    private IMeetingGroup iMeetingGroup;
    private QSRoomConfig qsRoomConfig;
    private IMeeting iMeeting;
    /**
     * Maps IManager keys to managers; a put under an existing key replaces that entry, which is
     * how each join swaps in new meeting-level managers.
     */
    private HashMap<Integer, IManager> managers = new HashMap<>();
    /**
     * Set by joinMeeting, so join results that arrive before that call find it null and skip
     * reporting.
     */
    private MeetingGroupCallBack meetingGroupCallBack;

    MeetingGroupManager(String bannerJson, String threadingJson, String logDir) {
        // QSRoomConfig receives the threading JSON first and the banner JSON second, the reverse
        // of this constructor's parameter order.
        qsRoomConfig = new QSRoomConfig(threadingJson,bannerJson);
        // Passing this registers the manager as the group's event sink, so join results come back
        // through OnJoinMeetingSucceed and OnJoinMeetingFailed below.
        iMeetingGroup = meetingsdk.CreateMeetingGroup(qsRoomConfig,this);
        // When creation fails, the engines are not started and no managers are registered, so the
        // map stays empty and releaseOnQuit returns false.
        if (null != iMeetingGroup) {
            if (null != iMeetingGroup.GetLogger()) {
                iMeetingGroup.GetLogger().Info(String.format(
                        Locale.getDefault(), "Create endpoint on [%s]. IEndpointEvent=0x%s Env=%s", getVersion(),
                        Long.toHexString(getCPtr(this)), endpointDesc()));
            }

            // Both engines are started here, once per group, with log paths derived from logDir;
            // the video engine also receives a fixed numeric argument.
            getAudioEngine().Startup(CommonUtil.getAudioEngineLogPath(logDir));
            getVideoEngine().Startup(CommonUtil.getVideoEngineLogPath(logDir), 46079);

            // These two managers are bound to the group rather than to a meeting, so they are
            // created once here instead of on each join.
            managers.put(DEVICE_MANAGER, new DeviceManager(iMeetingGroup));
            managers.put(1, new TeamManager(iMeetingGroup));
        }
    }

    @Override
    public boolean releaseOnQuit() {
        // An empty map means nothing was ever registered, and that is reported as false.
        if (managers == null || managers.isEmpty())
            return false;

        // Every manager, including the group-level ones, gets releaseOnQuit before the
        // meeting-level entries are dropped.
        for (IManager manager : managers.values())
            manager.releaseOnQuit();

        // Only the entries under the keys listed in releaseMeetingManagers leave the map; any
        // other entry stays for the next join.
        releaseMeetingManagers();

        return true;
    }

    private void releaseMeetingManagers() {
        // Removes eight fixed keys; removing an absent key does nothing, so this is also harmless
        // before the first join.
        managers.remove(11);
        managers.remove(2);
        managers.remove(6);
        managers.remove(5);
        managers.remove(4);
        managers.remove(9);
        managers.remove(8);
        managers.remove(3);
    }

    /**
     * Returns null for a key with no registered manager, for example any meeting-level key before
     * the first successful join.
     */
    IManager getManager(int managerName) {
        return managers.get(managerName);
    }

    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        return false;
    }

    @Override
    public void OnJoinMeetingSucceed(IMeeting iMeeting) {
        try {
            TangLogUtil.i(String.format(Locale.getDefault(), "meeting:%d joined", iMeeting.ID()), true);

            // Drops the previous meeting's entries before new ones are put, so a rejoin does not
            // keep managers bound to the old IMeeting.
            releaseMeetingManagers();

            this.iMeeting = iMeeting;
            // Each manager is bound to the joined meeting; MeetingManager's constructor throws on
            // a null meeting, and the catch below turns that into a log entry.
            managers.put(STREAM_MANAGER, new StreamManager(this.iMeeting));
            managers.put(WHITEBOARD_MANAGER, new WhiteboardManager(this.iMeeting));
            managers.put(MEETING_MANAGER, new MeetingManager(this.iMeeting));
            managers.put(DESKTOP_MANAGER, new DesktopManager(this.iMeeting));
            managers.put(VIDEO_MANAGER, new VideoManager(this.iMeeting));
            managers.put(AUDIO_MANAGER, new AudioManager(this.iMeeting));
            managers.put(CHAT_MANAGER, new ChatManager(this.iMeeting));
            managers.put(USER_MANAGER, new UserManager(this.iMeeting));
        }catch (Exception e){
            // The error is logged only when the group still returns a logger.
            if(null != getLogger()){
                TangLogUtil.e("OnJoinMeetingSucceed error.",e,true);
            }
        }finally {
            // Runs in finally, so the success callback fires even if building a manager threw
            // part-way; the map then holds only the managers put before the failure.
            if (null != meetingGroupCallBack) {
                meetingGroupCallBack.onJoinMeetingSucceed(iMeeting);
            }
        }
    }

    @Override
    public void OnJoinMeetingFailed(long meetingId, long errorCode, String errorMsg) {
        TangLogUtil.w(String.format(Locale.getDefault(),
                "meeting:%d join failed. errCode=%d errMsg=%s", meetingId, errorCode, errorMsg), true);
        if (meetingGroupCallBack != null) {
            meetingGroupCallBack.onJoinMeetingFailed(meetingId, errorCode, errorMsg);
        }
    }

    IAudioEngine getAudioEngine() {
        return iMeetingGroup.GetAudioEngine();
    }

    IVideoEngine getVideoEngine() {
        return iMeetingGroup.GetVideoEngine();
    }

    ILogger getLogger() {
        return iMeetingGroup.GetLogger();
    }

    String getVersion() {
        return iMeetingGroup.GetVersion();
    }

    long joinMeeting(String meetingItemJson, MeetingGroupCallBack meetingGroupCallBack) {
        // The callback is stored before JoinMeeting so the result events can read it.
        this.meetingGroupCallBack = meetingGroupCallBack;
        return iMeetingGroup.JoinMeeting(meetingItemJson);
    }

    long getMeetingModuleConfigFileVersion() {
        return iMeetingGroup.GetMeetingModuleConfigFileVersion();
    }

    void updateMeetingModuleConfigFile(String meetingModuleConfigFileJsonObject) {
        iMeetingGroup.UpdateMeetingModuleConfigFile(meetingModuleConfigFileJsonObject);
    }

    @Deprecated
    void setMeetingModuleConfigFile(String fileDescriptionJson) {
        if (iMeetingGroup == null) {
            return;
        }
        iMeetingGroup.LoadMeetingModuleConfigFile();
    }

    boolean cancelMeeting(long meetingID) {
        if (null != iMeetingGroup) {
            return iMeetingGroup.CancelMeeting(meetingID);
        }

        return false;
    }

    /**
     * 设置Log加密开关
     *
     * @param bEnable true为打开，false为关闭
     */
    public void enableLogEncryption(boolean bEnable) {
        if (null != iMeetingGroup) {
            iMeetingGroup.EnableLogEncryption(bEnable);
        }
    }

    @Override
    public synchronized void delete() {
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s",
                getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    @Override
    protected void finalize() {
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s",
                getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    /**
     * Builds a short environment tag for the creation log, e.g. brand B on API level 30 with pid
     * 1234 gives "{B,android-30,pid=1234}".
     */
    private String endpointDesc() {
        StringBuilder desc = new StringBuilder();
        desc.append("{");

        // 设备信息
        String deviceBrand = android.os.Build.BRAND;
        desc.append(deviceBrand);

        // Android版本
        desc.append(",android-");
        desc.append(android.os.Build.VERSION.SDK_INT);

        // pid
        desc.append(",pid=");
        desc.append(android.os.Process.myPid());
        desc.append("}");

        return desc.toString();
    }
}
