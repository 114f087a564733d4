/*
 * Wraps one joined native meeting and forwards control calls to the IMeeting, such as lock,
 * record, live streaming, waiting room and configuration items. As the meeting's registered event
 * listener, it fans each incoming event out to every callback in its list. resetMeeting binds the
 * meeting and caches its id for log lines, and the constructor refuses a null meeting. Callbacks
 * are added and removed through the list methods, and releaseOnQuit drops all of them, so
 * listeners register again for each meeting.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.MeetingCallBack;
import com.cydelix.sdk.utils.CommonUtil;
import com.cydelix.sdk.utils.TangHandler;
import com.cydelix.sdk.utils.TraceUtil;
import com.tang.meetingsdk.IChatMgr;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingEvent;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.LiveMsgType;
import com.tang.meetingsdk.QuitReason;
import com.tang.meetingsdk.VariantValue;
import com.tang.meetingsdk.intArray;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingManager extends IMeetingEvent implements IManager {

    /**
     * Cached at bind time and used only in log lines; id() asks the meeting instead.
     */
    private long meetingId;

    /**
     * Non-null after construction, because the constructor throws otherwise; only
     * setConfigDataItem and getConfigDataItem test it before use.
     */
    private IMeeting mMeeting;

    @Override
    public boolean releaseOnQuit() {
        // Clears the listener list, so callbacks registered for this meeting receive no later
        // events.
        clearMeetingCallBackList();
        TangLogUtil.d("MeetingManager releaseOnQuit",true);
        return true;
    }

    MeetingManager(IMeeting iMeeting) {
        // A null meeting makes resetMeeting return false, and construction then fails with a
        // RuntimeException.
        if (!resetMeeting(null,iMeeting))
            throw new RuntimeException();
    }

    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        // The field is assigned before the null test, so a null argument also clears any
        // previously bound meeting.
        mMeeting = iMeeting;

        if (null == mMeeting)
            return false;

        // Registers this object for the meeting's events; the On* handlers below are reached
        // through this registration.
        mMeeting.SetEventListener(this);

        meetingId = mMeeting.ID();

        return true;
    }

    /**
     * Reads the live id from the meeting rather than the cached meetingId.
     */
    public long id() {
        return mMeeting.ID();
    }

    public boolean lock() {
        return mMeeting.Lock();
    }

    public boolean unlock() {
        return mMeeting.Unlock();
    }

    public boolean sendCustomMessage(List<Long> userIDs, String jsonString) {
        // A null or empty list returns false without calling into the meeting.
        if (null == userIDs || userIDs.size() == 0)
            return false;

        // Converts the ids into a native int array whose pointer goes to the meeting together with
        // the list size; the array is deleted right after the call returns.
        intArray ids = CommonUtil.intArray4List(userIDs);
        boolean done = mMeeting.SendCustomMessage(ids.cast(), userIDs.size(), jsonString);
        ids.delete();
        return done;
    }

    public boolean setConfigDataItem(long uKey, String strValue) {
        // With no meeting bound, logs and returns false instead of calling through.
        if (null == mMeeting) {
            TangLogUtil.i("setConfigDataItem mMeeting is null");
            return false;
        }

        return mMeeting.SetConfigDataItem(uKey, strValue);
    }

    public String getConfigDataItem(long uKey) {
        // Without a meeting the result is an empty string rather than null.
        if (null == mMeeting) {
            TangLogUtil.i("getConfigDataItem mMeeting is null");
            return "";
        }

        TangLogUtil.i("sdk getConfigDataItem uKey=" + uKey);

        return mMeeting.GetConfigDataItem(uKey);
    }

    public boolean startRecord() {
        return mMeeting.StartRecord();
    }

    public boolean stopRecord() {
        return mMeeting.StopRecord();
    }

    public boolean queryRecordTime() {
        return mMeeting.QueryRecordTime();
    }

    public boolean setRecordPassword(String strPassword) {
        return mMeeting.SetRecordPassword(strPassword);
    }

    public boolean callMCU(String strMCUAddress) {
        return mMeeting.CallMCU(strMCUAddress);
    }

    public boolean changeLiveUser() {
        return mMeeting.ChangeLiveUser();
    }

    public boolean hangupMCU(String strMCUAddress) {
        return mMeeting.HungupMCU(strMCUAddress);
    }

    public boolean setConferenceContinued(boolean bContinued) {
        return mMeeting.SetConferenceContinued(bContinued);
    }

    public void setIsCommentConfigOpen(boolean isCommentConfigOpen) {
        mMeeting.SetIsCommentConfigOpen(isCommentConfigOpen);
    }

    /**
     * Fills the caller-supplied VariantValue and returns the meeting's boolean result.
     */
    public boolean getPropertyValue(String nodeName, VariantValue value) {
        return mMeeting.GetPropertyValue(nodeName, value);
    }

    /**
     * Delegates to CommonUtil with the meeting and defaultValue; the type of defaultValue fixes T.
     */
    public <T> T getPropertyValue(String nodeName, T defaultValue) {
        return CommonUtil.getPropertyValue(nodeName, mMeeting, defaultValue);
    }

    IChatMgr getChatMgr() {
        return mMeeting.GetChatMgr();
    }


    public boolean reconnect() {
        // The result is logged with the cached id, e.g. "reconnect:42 true".
        boolean r = mMeeting.Reconnect();
        TangLogUtil.i(String.format(Locale.getDefault(), "reconnect:%d %s", meetingId, r), true);
        return r;
    }

    public boolean quit() {
        boolean r = mMeeting.Quit();
        // The log line includes the current stack trace, so each quit call site shows up in the
        // log.
        TangLogUtil.i(String.format(Locale.getDefault(), "quit:%d %s, %s", meetingId, r, TraceUtil.getStackTrace()), true);
        return r;
    }

    public boolean terminate() {
        boolean r = mMeeting.Terminate();
        TangLogUtil.i(String.format(Locale.getDefault(), "terminate:%d %s", meetingId, r), true);
        return r;
    }

    public String getSetting() {
        return mMeeting.GetSetting();
    }

    public boolean updateSetting(String nodeName, String value) {
        return mMeeting.UpdateSetting(nodeName, value);
    }

    /**
     * 设置会议等候室开启/关闭状态
     */
    public boolean setWaitingRoomStatus(boolean status) {
        return mMeeting.SetWaitingRoomStatus(status);
    }

    /**
     * 查询会议等候室用户列表
     */
    public boolean queryWaitingRoomUserList() {
        return mMeeting.QueryWaitingRoomUserList();
    }

    /**
     * 更新等候室用户状态
     *
     * @param userIds 用户ID列表
     * @param status  状态值
     */
    public boolean updateWaitingUsersStatus(List<Long> userIds, boolean status) {
        // userIds must not be null, because its size() is read for the count argument. The array is
        // held until the call returns, as its finalizer frees the ids the cast pointer points to.
        intArray ids = CommonUtil.intArray4List(userIds);
        boolean done = mMeeting.UpdateWaitingUsersStatus(ids == null ? null : ids.cast(), userIds.size(), status);
        // Deleted only when the conversion produced an array.
        if (ids != null) ids.delete();
        return done;
    }

    /**
     * 开启直播
     *
     * @param rtmpUrl   推流url
     * @param streamKey 推流密钥
     */
    public boolean startLive(String rtmpUrl, String streamKey) {
        return mMeeting.StartLive(rtmpUrl, streamKey);
    }

    /**
     * 停止直播
     */
    public boolean stopLive() {
        return mMeeting.StopLive();
    }

    /**
     * 获取直播状态
     */
    public boolean getLiveStatus() {
        return mMeeting.GetLiveStatus();
    }

    /**
     * 修改直播布局
     *
     * @param layoutType 布局类型
     */
    public boolean changeLiveLayout(String layoutType) {
        return mMeeting.ChangeLiveLayout(layoutType);
    }

    /**
     * 暂停直播
     */
    public boolean pauseLive() {
        return mMeeting.PauseLive();
    }

    /**
     * 继续直播
     */
    public boolean resumeLive() {
        return mMeeting.ResumeLive();
    }

    /**
     * 通知会议相关结构的属性发生了更改
     */
    @Override
    public void OnPropertyChanged(final String path, final VariantValue oldVal, final VariantValue newVal) {
        // Logs the path and the new value before dispatch.
        TangLogUtil.i("MeetingManager OnPropertyChanged:" + path + " " + CommonUtil.printVariantJsonValue(newVal),true);
        // The list is a CopyOnWriteArrayList, so the loop walks a snapshot: callbacks added or
        // removed during dispatch do not change the current pass, and null entries are skipped.
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onPropertyChanged(path, oldVal, newVal);
            }
        }
    }

    /**
     * 接收到用户的自定义消息
     *
     * @param uUserID    发送消息者用户ID
     * @param jsonString 消息内容
     */
    @Override
    public void OnReciveCustomMessage(final long uUserID, final String jsonString) {
        // Same fan-out as OnPropertyChanged; each event handler below follows this pattern with
        // its own callback method.
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onReceivedCustomMessage(uUserID, jsonString);
            }
        }
    }

    /**
     * 通知配置文件更改
     *
     * @param uKey       配置项Key
     * @param strValue   配置值
     * @param strUpdater 更改者
     */
    @Override
    public void OnConfigDataItemChanged(final long uKey, final String strValue, final String strUpdater) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onConfigDataItemChanged(uKey, strValue, strUpdater);
            }
        }
    }

    /**
     * 开始录制结果
     *
     * @param uResult 录制结果
     */
    @Override
    public void OnStartRecordResult(final long uResult) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onStartRecordResult(uResult);
            }
        }
    }

    /**
     * 停止录制结果
     *
     * @param uResult 执行（请求）结果
     */
    @Override
    public void OnStopRecordResult(final long uResult) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onStopRecordResult(uResult);
            }
        }
    }

    /**
     * 呼叫会议室结果
     *
     * @param uResult        呼叫会议室结果
     * @param strMCUAddress  会议室地址
     * @param strMCUPassword 会议室密码
     */
    @Override
    public void OnCallMCUResult(final long uResult, final String strMCUAddress, final String strMCUPassword) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onCallMCUResult(uResult, strMCUAddress, strMCUPassword);
            }
        }
    }

    /**
     * 挂断会议室结果
     *
     * @param uResult        挂断会议室结果
     * @param strMCUAddress  会议室地址
     * @param strMCUPassword 会议室密码
     */
    @Override
    public void OnHungupMCUResult(final long uResult, final String strMCUAddress, final String strMCUPassword) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onHangupMCUResult(uResult, strMCUAddress, strMCUPassword);
            }
        }
    }

    @Override
    public void OnUpdateLayoutMCUResult(final long uResult) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onUpdateLayoutMCUResult(uResult);
            }
        }
    }

    @Override
    public void OnQueryConferenceContinued() {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onQueryConferenceContinued();
            }
        }
    }

    @Override
    public void OnNetWorkWarning() {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.OnNetWorkWarning();
            }
        }
    }

    @Override
    public void OnQuit(final QuitReason reason) {
        // Logs the reason, then passes it on; the list itself is emptied only by releaseOnQuit or
        // clearMeetingCallBackList.
        TangLogUtil.i("MeetingManager OnQuit:" + reason);
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onQuit(reason);
            }
        }
    }

    @Override
    public void OnBeforeQuit() {
        // Listeners run first; the TangHandler singleton is released only after the loop finishes.
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.OnBeforeQuit();
            }
        }
        // Releases the shared handler on every before-quit event, whether or not any listener is
        // registered.
        TangHandler.getInstance().release();
    }

    @Override
    public void OnLockResource(final long uUserID, final String strSource, final long uResModule) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onLockResource(uUserID, strSource, uResModule);
            }
        }
    }

    @Override
    public void OnUnLockResource(final long uUserID, final String strSource, final long uResModule) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onUnLockResource(uUserID, strSource, uResModule);
            }
        }
    }

    @Override
    public void OnSettingChanged(final long uResModule, final String strValue) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onSettingChanged(uResModule, strValue);
            }
        }
    }

    @Override
    public void OnLiveOperationFailed(final LiveMsgType type, final long reason) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onLiveOperationFailed(type, reason);
            }
        }
    }

    @Override
    public void OnSetWaitingRoomStatusChanged(final boolean status, final long uErr) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onSetWaittingRoomStatusChanged(status, uErr);
            }
        }
    }

    @Override
    public void OnQueryWaitingStatus(final boolean status) {
        for (MeetingCallBack callBack : getMeetingCallBackList()) {
            if (null != callBack) {
                callBack.onQueryWaitingStatus(status);
            }
        }
    }

    @Override
    public synchronized void delete() {
        // Logs after the base delete, naming the class, the handle from getCPtr and the bound
        // meeting.
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s %s",
                getClass().getSimpleName(), Long.toHexString(getCPtr(this)), mMeeting), true);
    }

    @Override
    protected void finalize() {
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s",
                getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    /**
     * Created lazily, so it is read only through getMeetingCallBackList and never directly.
     */
    private List<MeetingCallBack> meetingCallBackList;

    /**
     * Synchronized so two threads cannot each create a list on first use; every caller then gets
     * the same instance.
     */
    private synchronized List<MeetingCallBack> getMeetingCallBackList() {
        if (null == meetingCallBackList) {
            meetingCallBackList = new CopyOnWriteArrayList<>();
        }
        return meetingCallBackList;
    }

    public void addMeetingCallBackList(MeetingCallBack callBack) {
        // Duplicates are ignored, so adding the same callback twice still delivers each event to
        // it once.
        if (!getMeetingCallBackList().contains(callBack))
            getMeetingCallBackList().add(callBack);
    }

    public void removeMeetingCallBackList(MeetingCallBack callBack) {
        // Removing a callback that is not in the list does nothing.
        if (getMeetingCallBackList().contains(callBack))
            getMeetingCallBackList().remove(callBack);
    }

    public void clearMeetingCallBackList() {
        // Called by releaseOnQuit; later events find an empty list and reach no callback.
        getMeetingCallBackList().clear();
    }
}
