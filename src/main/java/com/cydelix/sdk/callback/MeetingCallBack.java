/*
 * Listener for meeting-level events. These include quitting, with a separate pre-quit hook, plus
 * conference-continuation and waiting-room queries, resource locks, setting and config-item
 * changes and custom messages. Recording, property changes, live-operation failures and hardware
 * call, hangup and layout results are reported as well. Most results arrive as a long error or
 * success code plus related data.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.LiveMsgType;
import com.tang.meetingsdk.QuitReason;
import com.tang.meetingsdk.VariantValue;

public interface MeetingCallBack {

    void onQuit(QuitReason quitReason);

    void OnBeforeQuit();

    //===================会议回调=================================//

    //视讯服务收到查询会议是否继续的结果
    void onQueryConferenceContinued();

    //查询等候室状态的结果
    void onQueryWaitingStatus(boolean enable);

    void OnNetWorkWarning();

    void onSetWaittingRoomStatusChanged(boolean status, long operator);

    /**
     * Lock and unlock results both carry an error code, a message and a user id, so one handler
     * shape fits both.
     */
    void onLockResource(long errorCode, String msg, long useID);

    void onUnLockResource(long errorCode, String msg, long useID);

    /**
     * The changed settings arrive as one JSON string alongside the error code.
     */
    void onSettingChanged(long errorCode, String json);

    void onReceivedCustomMessage(long userId, String message);

    /**
     * Reports a single changed config entry as a key and value pair, unlike the JSON form of
     * onSettingChanged.
     */
    void onConfigDataItemChanged(long errorCode, String key, String value);

    //============================录像回调===================================//
    void onStartRecordResult(long successCode);

    void onStopRecordResult(long successCode);

    //===================属性结果回调=========================//
    void onPropertyChanged(String key, VariantValue oldValue, VariantValue newValue);

    //============================直播项不支持回调===========================//
    void onLiveOperationFailed(LiveMsgType type, long errorCode);

    //=========================会议控制服务=========================//
    void onCallMCUResult(long errorCode, String hardware, String deviceId);

    void onHangupMCUResult(long errorCode, String hardware, String deviceId);

    void onUpdateLayoutMCUResult(long successCode);
}
