/*
 * Process-wide facade over the meeting SDK: init sets the log path, starts the network and creates
 * the meeting group manager, after which the getters fetch and cache each manager from it on first
 * use. The meeting and user queries go through those managers, or read IUser properties directly,
 * and return fixed defaults when nothing is available. A successful join or a release clears the
 * cached meeting managers so later calls fetch fresh ones. The stream filter mode kept here is
 * read by StreamManager whenever it builds a stream list.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.TangSDKWrapper;
import com.cydelix.sdk.callback.MeetingGroupCallBack;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IUser;
import com.tang.meetingsdk.VariantValue;
import com.tang.meetingsdk.meetingsdk;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class TangService {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TangService instance;

    private MeetingGroupManager meetingGroupManager;//会议组管理器
    private UserManager userManager;//用户管理器
    private MeetingManager meetingManager;//会议管理器
    private DesktopManager desktopManager;//桌面流管理器
    private VideoManager videoManager;//视频流管理器
    private AudioManager audioManager;//音频流管理器
    private StreamManager streamManager;//流管理器
    private ChatManager chatManager;//聊天管理器
    private TeamManager teamManager;//团队管理器
    private DeviceManager deviceManager;//设备管理器
    private WhiteboardManager whiteboardManager;//白板管理器

    /**
     * Shared buffer refilled by getAllUsers and getOnLineUsers; both return this same list object,
     * so a later call to either replaces what an earlier caller holds. Copy-on-write keeps a
     * holder's iteration from failing while it is refilled.
     */
    private List<IUser> tangUserList = new CopyOnWriteArrayList<>();//IUser用户集合
    private int streamFilterMode = 0; //流的过滤模式 0可以看到list所有流 1只看到主讲视频和共享流 2只看到共享流 3只看到视频流
    private String meetingLogPath;

    private TangService() {

    }

    public static TangService getInstance() {
        if (instance == null) {
            synchronized (TangService.class) {
                if (instance == null) {
                    instance = new TangService();
                }
            }
        }
        return instance;
    }

    /**
     * A second init call keeps the existing group manager, so its appid, appSecret and path are
     * not applied again, but the log path, network start and logger are still redone.
     */
    public void init(String appid, String appSecret, String path) {
        setMeetingLogPath(path);
        TangSDKWrapper.getInstance().initNetwork();
        if (Objects.isNull(meetingGroupManager)) {
            meetingGroupManager = new MeetingGroupManager(appid, appSecret, path) {
                // After a successful join the cached managers are cleared so each getter fetches
                // the one for the new meeting; device and team managers are not cleared and stay
                // cached.
                @Override
                public void OnJoinMeetingSucceed(IMeeting iMeeting) {
                    super.OnJoinMeetingSucceed(iMeeting);
                    deleteManagers();
                }
            };
        }
        // Points the SDK logging utility at the group manager's logger; this runs on every init
        // call.
        TangLogUtil.logger = meetingGroupManager.getLogger();
    }

    public String getTangSdkVersion() {
        if (Objects.isNull(this.meetingGroupManager)) return "unknown";
        return meetingGroupManager.getVersion();
    }

    public long getMeetingStatus() {
        // Without a meeting manager these property getters return fixed defaults: -1 for status
        // and ID, false for flags, an empty title and 0 for record and live times.
        return Objects.isNull(getMeetingManager()) ? -1 : getMeetingManager().getPropertyValue("status", -1L);
    }

    public long getMeetingId() {
        return Objects.isNull(getMeetingManager()) ? -1 : getMeetingManager().id();
    }

    public boolean isMeetingReady() {
        return Objects.isNull(getMeetingManager()) ? false : getMeetingManager().getPropertyValue("meetingReady", false);
    }

    public boolean isMeetingLocked() {
        return Objects.isNull(getMeetingManager()) ? false : getMeetingManager().getPropertyValue("locked", false);
    }

    public String getMeetingTitle() {
        return Objects.isNull(getMeetingManager()) ? "" : getMeetingManager().getPropertyValue("title", "");
    }

    public boolean getMeetingIsRecording() {
        return Objects.isNull(getMeetingManager()) ? false : getMeetingManager().getPropertyValue("recording", false);
    }

    public long getStartRecordTime() {
        return Objects.isNull(getMeetingManager()) ? 0 : getMeetingManager().getPropertyValue("startRecordTime", 0L);
    }

    public long getEndRecordTime() {
        return Objects.isNull(getMeetingManager()) ? 0 : getMeetingManager().getPropertyValue("endRecordTime", 0L);
    }

    public long getTotalRecordTime() {
        return Objects.isNull(getMeetingManager()) ? 0 : getMeetingManager().getPropertyValue("totalRecordTime", 0L);
    }

    public long getLiveDuration() {
        return Objects.isNull(getMeetingManager()) ? 0 : getMeetingManager().getPropertyValue("liveDuration", 0L);
    }

    public long getLiveStartTime() {
        return Objects.isNull(getMeetingManager()) ? 0 : getMeetingManager().getPropertyValue("liveStartTime", 0L);
    }

    public long getLiveEndTime() {
        return Objects.isNull(getMeetingManager()) ? 0 : getMeetingManager().getPropertyValue("liveEndTime", 0L);
    }

    /**
     * 获取所有的用户
     *
     * @return tangUserList
     */
    public List<IUser> getAllUsers() {
        // The shared list is cleared first, so with no user manager the caller gets an empty list.
        // Users are then read by index from 0 up to count().
        tangUserList.clear();
        if (Objects.isNull(getUserManager())) return tangUserList;
        for (long i = 0; i < userManager.count(); i++) {
            IUser iUser = userManager.getAt(i);
            tangUserList.add(iUser);
        }
        return tangUserList;
    }

    /**
     * 用户是否是主持者
     *
     * @param iUser
     * @return
     */
    public boolean isMaster(IUser iUser) {
        if (iUser == null) return false;
        // Roles is a bit set: bit value 4 marks the host and value 2 the speaker. E.g. Roles 6
        // passes both isMaster and isSpeaker, while Roles 2 passes only isSpeaker.
        return (iUser.Roles() & 4L) > 0;
    }


    /**
     * 用户是否是主讲者
     *
     * @param iUser
     * @return
     */
    public boolean isSpeaker(IUser iUser) {
        if (iUser == null) return false;
        return (iUser.Roles() & 2L) > 0;
    }

    /**
     * 是不是主讲者
     * Long userId
     */
    public boolean isSpeaker(Long userId) {
        // Resolves the user through getUserById, so an unknown ID or a missing user manager gives
        // false.
        IUser user = getUserById(userId);
        if (user == null) return false;
        return (user.Roles() & 2L) > 0;
    }

    /**
     * 当前用户是否是主持者
     *
     * @return
     */
    public boolean isMaster() {
        // Same bit check applied to the local user from getSelf; false when there is no user
        // manager or no self user.
        IUser iUser = getSelf();
        if (iUser == null) return false;
        return (iUser.Roles() & 4L) > 0;
    }


    /**
     * 当前用户是否是主讲者
     *
     * @return
     */
    public boolean isSpeaker() {
        IUser iUser = getSelf();
        if (iUser == null) return false;
        return (iUser.Roles() & 2L) > 0;
    }


    public IUser getSelf() {
        return Objects.isNull(getUserManager()) ? null : getUserManager().self();
    }

    /**
     * 获取全部在线用户
     *
     * @return tangUserList
     */
    public List<IUser> getOnLineUsers() {
        tangUserList.clear();
        if (Objects.isNull(getUserManager())) return tangUserList;
        // Replaces the shared list's contents with the user manager's online users; see the note
        // on tangUserList.
        tangUserList.addAll(userManager.getOnLineUsers());
        return tangUserList;
    }

    /**
     * 获取用户状态
     *
     * @param user 用户
     * @return 用户状态
     */
    public long getStatusByUser(IUser user) {
        // -1 means no user manager is available.
        return Objects.isNull(getUserManager()) ? -1 : getUserManager().getUserStatus(user);
    }

    public IUser getUserById(long id) {
        return Objects.isNull(getUserManager()) ? null : getUserManager().find(id);
    }

    public long getAudioStatusByUser(IUser user) {
        if (user == null) return -1;
        // The property is read into a temporary VariantValue and taken as a long through
        // getM_ui4Val, then the holder is cleared with meetingsdk.VariantValueClear before
        // returning; the other per-user property getters below follow the same steps and return -1
        // for a null user.
        VariantValue variantValue = new VariantValue();
        user.GetPropertyValue("audioStatus", variantValue);
        long audioStatus = variantValue.getM_ui4Val();
        meetingsdk.VariantValueClear(variantValue);
        return audioStatus;
    }

    public long getMuteStateByUser(IUser user) {
        if (user == null) return -1;
        VariantValue variantValue = new VariantValue();
        user.GetPropertyValue("muteState", variantValue);
        long muteState = variantValue.getM_ui4Val();
        meetingsdk.VariantValueClear(variantValue);
        return muteState;
    }

    public boolean getUserIsSpeaking(IUser user) {
        if (user == null) return false;
        // False when the user is null or there is no user manager.
        return Objects.isNull(getUserManager()) ? false : getUserManager().getUserIsSpeaking(user);
    }

    public long getClientTypeByUser(IUser user) {
        if (user == null) return -1;
        VariantValue variantValue = new VariantValue();
        user.GetPropertyValue("clientType", variantValue);
        long clientType = variantValue.getM_ui4Val();
        meetingsdk.VariantValueClear(variantValue);
        return clientType;
    }

    public long getCameraNumByUser(IUser user) {
        if (user == null) return -1;
        VariantValue variantValue = new VariantValue();
        user.GetPropertyValue("cameraNum", variantValue);
        long camera = variantValue.getM_ui4Val();
        meetingsdk.VariantValueClear(variantValue);
        return camera;
    }

    /**
     * 进入会议
     *
     * @param meetingCode
     * @param listener
     * @return
     */
    public long joinMeeting(final String meetingCode, final MeetingGroupCallBack listener) {
        // Logs an error and returns 0 when init has not created the group manager; otherwise
        // returns the group manager's result.
        if (meetingGroupManager != null) {
            return meetingGroupManager.joinMeeting(meetingCode, listener);
        }
        TangLogUtil.e("endpointManager is null,please init");
        return 0;
    }

    /**
     * 获取配置文件的版本号
     */
    public long getMeetingModuleConfigFileVersion() {
        // Same not-initialized handling as joinMeeting: log and return 0.
        if (meetingGroupManager != null) {
            return meetingGroupManager.getMeetingModuleConfigFileVersion();
        } else {
            TangLogUtil.e("endpointManager is null,please init");
            return 0;
        }
    }

    /**
     * 更新配置文件
     */
    public void updateMeetingModuleConfigFile(String path) {
        if (meetingGroupManager != null) {
            meetingGroupManager.updateMeetingModuleConfigFile(path);
        } else {
            TangLogUtil.e("endpointManager is null,please init");
        }
    }

    /**
     * 设置配置文件的路径
     *
     * @param path
     */
    @Deprecated
    public void setMeetingModuleConfigFile(String path) {
        if (meetingGroupManager != null) {
            meetingGroupManager.setMeetingModuleConfigFile(path);
        } else {
            TangLogUtil.e("endpointManager is null,please init");
        }
    }


    /**
     * 取消会议
     *
     * @param meetingId
     * @return
     */
    public boolean cancelMeeting(long meetingId) {
        // Returns false and logs when init has not run.
        if (meetingGroupManager != null) {
            return meetingGroupManager.cancelMeeting(meetingId);
        }
        TangLogUtil.e("endpointManager is null,please init");
        return false;
    }


    public void release() {
        // The group manager is told to release first, then the cached meeting managers are dropped
        // and the filter mode goes back to 0, showing all streams. The group manager, device
        // manager and team manager stay set, so a later init reuses the same group manager.
        if (meetingGroupManager != null) meetingGroupManager.releaseOnQuit();
        deleteManagers();
        streamFilterMode = 0;
    }

    private void deleteManagers() {
        userManager = null;
        meetingManager = null;
        desktopManager = null;
        videoManager = null;
        audioManager = null;
        streamManager = null;
        chatManager = null;
        whiteboardManager = null;
    }


    public DeviceManager getDeviceManager() {
        // Each getter fetches its manager only while the cached field is null, so nothing is
        // fetched before init and a null result is retried on the next call.
        if (Objects.isNull(deviceManager) && Objects.nonNull(meetingGroupManager)) {
            deviceManager = (DeviceManager) meetingGroupManager.getManager(IManager.DEVICE_MANAGER);
        }
        return deviceManager;
    }


    public TeamManager getTeamManager() {
        if (Objects.isNull(teamManager) && Objects.nonNull(meetingGroupManager)) {
            // Fetched with the literal key 1 rather than a named IManager constant.
            teamManager = (TeamManager) meetingGroupManager.getManager(1);
        }
        return teamManager;
    }


    public UserManager getUserManager() {
        if (Objects.isNull(userManager) && Objects.nonNull(meetingGroupManager)) {
            userManager = (UserManager) meetingGroupManager.getManager(IManager.USER_MANAGER);
        }
        return userManager;
    }


    public MeetingManager getMeetingManager() {
        if (Objects.isNull(meetingManager) && Objects.nonNull(meetingGroupManager)) {
            meetingManager = (MeetingManager) meetingGroupManager.getManager(IManager.MEETING_MANAGER);
        }
        return meetingManager;
    }


    public DesktopManager getDesktopManager() {
        if (Objects.isNull(desktopManager) && Objects.nonNull(meetingGroupManager)) {
            desktopManager = (DesktopManager) meetingGroupManager.getManager(IManager.DESKTOP_MANAGER);
        }
        return desktopManager;
    }


    public VideoManager getVideoManager() {
        if (Objects.isNull(videoManager) && Objects.nonNull(meetingGroupManager)) {
            videoManager = (VideoManager) meetingGroupManager.getManager(IManager.VIDEO_MANAGER);
        }
        return videoManager;
    }


    public AudioManager getAudioManager() {
        if (Objects.isNull(audioManager) && Objects.nonNull(meetingGroupManager)) {
            audioManager = (AudioManager) meetingGroupManager.getManager(IManager.AUDIO_MANAGER);
        }
        return audioManager;
    }


    public StreamManager getStreamManager() {
        if (Objects.isNull(streamManager) && Objects.nonNull(meetingGroupManager)) {
            streamManager = (StreamManager) meetingGroupManager.getManager(IManager.STREAM_MANAGER);
        }
        return streamManager;
    }


    public WhiteboardManager getWhiteboardManager() {
        if (Objects.isNull(whiteboardManager) && Objects.nonNull(meetingGroupManager)) {
            whiteboardManager = (WhiteboardManager) meetingGroupManager.getManager(IManager.WHITEBOARD_MANAGER);
        }
        return whiteboardManager;
    }

    public ChatManager getChatManager() {
        if (Objects.isNull(chatManager) && Objects.nonNull(meetingGroupManager)) {
            chatManager = (ChatManager) meetingGroupManager.getManager(IManager.CHAT_MANAGER);
        }
        return chatManager;
    }


    public int getStreamFilterMode() {
        // Read on each StreamManager.getStreamList call, so a change takes effect on the next list
        // request.
        return streamFilterMode;
    }

    public void setStreamFilterMode(int streamFilterMode) {
        // No range check; values outside 0 to 3 make getStreamList keep every stream.
        this.streamFilterMode = streamFilterMode;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Logs a warning with the instance's string form when the garbage collector finalizes it.
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize.", this), true);
    }

    /**
     * Native method, called first in init so the log path is set before the network starts and the
     * group manager is created.
     */
    private native void setMeetingLogPath(String path);
}
