/*
 * Holds the meeting settings last pushed by the server, mostly as integer codes plus two strings,
 * seeded from the launch command line and then merged from later pushes. initConfig copies
 * CmdlineBean values and turns a role list into 0/1 flags without notifying anyone.
 * updateConfig(SettingBean) parses each conferenceset entry through toValue, and
 * updateConfig(MeetingSyncConfig) copies a subset of fields from another instance. In both merges
 * a field is written only when the incoming value differs, and most writes are followed by the
 * matching SyncPropertyCallBack method, so a listener reading this object sees the new value. A
 * null entry in the incoming source leaves the stored field unchanged.
 */
package com.cydelix.config

import com.sellelor.common.utils.LogUtil
import com.cydelix.data.CmdlineBean
import com.cydelix.meeting.bean.SettingBean
import com.cydelix.service.bean.UserCustomizedRole

/**
 * Desc: 记录当前服务器推送过来的信息
 */
class MeetingSyncConfig {
    /**
     * Fields down to jointHost, plus lottery and signIn, start as null. Null differs from every
     * number, so the first pushed value always counts as a change and fires its callback where one
     * exists.
     */
    var videoStandardSet: Int? = null
    var videoControl: Int? = null
    var watermark: Int? = null
    var share: Int? = null
    var shareNotes: Int? = null
    var attendeeSeq: Int? = null
    var showWholeAttendList: Int? = null
    var relieveMute: Int? = null
    var isFreeChat: Int? = null
    var rename: Int? = null
    var jointHost: Int? = null
    /**
     * Starts at -1, outside 1..3, so the first pushed position always differs and triggers
     * onBarragePosChanged. This holds even when an unparsable push falls back to 1.
     */
    var barrageShowLocation: Int = -1// 1：滚动，2：顶部随机，3：底部随机，默认滚动
    var interactiveCard: Int = 0// 1:关闭， 0：开放
    var redEnvelope: Int = 0// 1: 关闭， 0: 开放
    var lottery: Int? = null
    var signIn: Int? = null
    var meetingInfoShowScope: String? = "" // 专业版会控-会中暂无配置、基础版会控-会中设置弹窗“页面设置”模块
    /**
     * Starts at 1 rather than null. updateConfig(SettingBean) also stores 1 when the pushed value
     * cannot be parsed.
     */
    var transferHost: Int? = 1 // 转让主持人
    var waitingRoomSwitch: Int = 0 // 要求与会者在等候房进入 1开启， 0 关闭
    var waitingRoomWhoStay: Int = 0 // 等候房中可见成员 0: 所有与会者 1: 委派与会者 2: 无
    var waitingRoomController: Int = 0 // 等候房中操作权限 0: 仅主持人 1: 联席主持人 2: 委派与会者
    var waitingRoomCustom: String? = "" // 等候房自定义文本信息

    /**
     * Copies the command line into the fields. With a null cmdline, watermark, shareNotes,
     * showWholeAttendList, isFreeChat and relieveMute become 0 and the other fields set here
     * become null. Fields from rename onward are not touched, and no callback fires.
     */
    fun initConfig(cmdline: CmdlineBean?) {
        videoStandardSet = cmdline?.videoStandardSet
        videoControl = cmdline?.videoControl
        watermark = if (cmdline?.isWaterMark == true) 1 else 0
        share = cmdline?.share
        // Splitting "a|b" gives ["a","b"], and each role flag below is an exact string match
        // against a UserCustomizedRole constant. A null roleList leaves the array null, so every
        // role flag is 0.
        val roleListArray: List<String>? = cmdline?.roleList?.split("|")
        shareNotes = if (roleListArray?.contains(UserCustomizedRole.ROLE_ENABLE_COMMENT) == true) 1 else 0
        attendeeSeq = cmdline?.attendeeSeq
        showWholeAttendList = if (roleListArray?.contains(UserCustomizedRole.ROLE_ENABLE_VIEW_USER_LIST) == true) 1 else 0
        // A missing allowUserUnmute becomes "0", so relieveMute ends up 0 instead of null. "true"
        // maps to 1 through toValue's fallback, and any other non-numeric text maps to null.
        relieveMute = toValue(if (cmdline?.allowUserUnmute == null) "0" else cmdline.allowUserUnmute)
        isFreeChat = if (roleListArray?.contains(UserCustomizedRole.ROLE_ENABLE_CHAT) == true) 1 else 0
    }

    // 数字字符串转为数值，"true"/"false" 分别视为 1/0
    private fun toValue(value: String?): Int? {
        // A null value returns null without logging. "12" gives 12, while "true"/"false" throw,
        // are logged and map to 1/0. Text such as " 1" or "1.0" also throws and returns null.
        return try {
            value?.toInt()
        } catch (e: NumberFormatException) {
            LogUtil.i("MeetingSyncConfig", e.message)
            when (value) {
                "true" -> 1
                "false" -> 0
                else -> null
            }
        }
    }

    /**
     * Visits each conferenceset entry in a fixed order, so callbacks fire in that order within one
     * push. Each entry's text is read from v; a null entry is skipped and keeps the stored value.
     * A null syncConfig or conferenceset changes nothing.
     */
    fun updateConfig(syncConfig: SettingBean?, syncCallBack: SyncPropertyCallBack?) {
        if (syncConfig != null) {
            val conference = syncConfig.conferenceset
            conference?.run {
                // 视频标准（1:标清,2:高清）
                videoStandardSet?.run {
                    // Inside these blocks, bare names resolve to conferenceset and its entry, so
                    // the class's own field must be reached through this@MeetingSyncConfig. Inside
                    // apply, this is the parsed Int?, so an unparsable v stores null over a
                    // previous number.
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.videoStandardSet != this) {
                            this@MeetingSyncConfig.videoStandardSet = this
                        }
                    }
                }
                // 视频设置（0:关闭（共享)，1:开放（分发））
                videoControl?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.videoControl != this) {
                            this@MeetingSyncConfig.videoControl = this
                        }
                    }
                }
                // 水印（0:关，1:开，2：强制加入）
                watermark?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.watermark != this) {
                            this@MeetingSyncConfig.watermark = this
                            // The field is assigned before the callback, so a listener that reads
                            // watermark sees the new value.
                            syncCallBack?.onWaterMarkChanged()
                        }
                    }
                }
                // 共享（N:不允许,Y:允许）
                share?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.share != this) {
                            this@MeetingSyncConfig.share = this
                            syncCallBack?.onShareChanged()
                        }
                    }
                }
                // 思维导图协作开关 (0：禁用，1:允许)
                shareNotes?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.shareNotes != this) {
                            this@MeetingSyncConfig.shareNotes = this
                            syncCallBack?.onShareNotesChanged()
                        }
                    }
                }
                // 排列顺序（0:加入会议先后,1:姓名顺序）
                attendeeSeq?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.attendeeSeq != this) {
                            this@MeetingSyncConfig.attendeeSeq = this
                            syncCallBack?.onAttendSeqChanged()
                        }
                    }
                }
                // 允许与会者看到完整的与会者列表（0:不允许，1:允许）
                showWholeAttendList?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.showWholeAttendList != this) {
                            this@MeetingSyncConfig.showWholeAttendList = this
                            syncCallBack?.onShowAttendListChanged()
                        }
                    }
                }
                // 允许与会者自行解除静音(0:不允许,1:允许)
                relieveMute?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.relieveMute != this) {
                            this@MeetingSyncConfig.relieveMute = this
                            // The callback receives true only for exactly 1; a pushed 2 is stored
                            // but reported as false.
                            syncCallBack?.onReliveMuteChanged(this@MeetingSyncConfig.relieveMute == 1)
                        }
                    }
                }
                //允许与会者聊天(0:不允许,1:允许)
                isFreeChat?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.isFreeChat != this) {
                            this@MeetingSyncConfig.isFreeChat = this
                            syncCallBack?.onFreeChatChanged()
                        }
                    }
                }
                // 允许与会者重命名(0:不允许,1:允许)
                rename?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.rename != this) {
                            this@MeetingSyncConfig.rename = this
                        }
                    }
                }
                // 联席主持人(0:禁用,1:开放)
                jointHost?.run {
                    toValue(v).apply {
                        if (this@MeetingSyncConfig.jointHost != this) {
                            this@MeetingSyncConfig.jointHost = this
                        }
                    }
                }
                // 弹幕显示位置，1：滚动(默认)，2：顶部随机，3：底部随机
                barrageShowLocation?.run {
                    toValue(v).apply {
                        // A missing or unparsable v falls back to 1, the scrolling position, so
                        // this non-null field never receives null.
                        val newConfig = this ?: 1
                        if (this@MeetingSyncConfig.barrageShowLocation != newConfig) {
                            this@MeetingSyncConfig.barrageShowLocation = newConfig
                            syncCallBack?.onBarragePosChanged(newConfig)
                        }
                    }
                }
                // 卡片(0:开放,1:关闭)
                interactiveCard?.run {
                    toValue(v).apply {
                        // A bad v falls back to 1, which this field's own legend lists as closed.
                        // The Boolean passed on is simply interactiveCard == 1.
                        val newConfig = this ?: 1
                        if (this@MeetingSyncConfig.interactiveCard != newConfig) {
                            this@MeetingSyncConfig.interactiveCard = newConfig
                            syncCallBack?.onInteractiveCardChanged(this@MeetingSyncConfig.interactiveCard == 1)
                        }
                    }
                }
                // 口令红包(0:开放,1:关闭)
                redEnvelope?.run {
                    toValue(v).apply {
                        val newConfig = this ?: 1
                        if (this@MeetingSyncConfig.redEnvelope != newConfig) {
                            this@MeetingSyncConfig.redEnvelope = newConfig
                            syncCallBack?.onRedEnvelopeChanged(this@MeetingSyncConfig.redEnvelope == 1)
                        }
                    }
                }
                // 抽奖(0:开放,1:关闭)
                lottery?.run {
                    toValue(v).apply {
                        // lottery starts as null and newConfig is never null, so the first push
                        // always differs and fires onLotteryChanged, even for a fallback 1.
                        val newConfig = this ?: 1
                        if (this@MeetingSyncConfig.lottery != newConfig) {
                            this@MeetingSyncConfig.lottery = newConfig
                            syncCallBack?.onLotteryChanged(this@MeetingSyncConfig.lottery == 1)
                        }
                    }
                }
                // 签到(0:开放,1:关闭)
                signIn?.run {
                    toValue(v).apply {
                        val newConfig = this ?: 1
                        if (this@MeetingSyncConfig.signIn != newConfig) {
                            this@MeetingSyncConfig.signIn = newConfig
                            syncCallBack?.onSignInChanged(this@MeetingSyncConfig.signIn == 1)
                        }
                    }
                }
                // WEB会中邀请链接打开后展示内容(default:全部，meetingInfoOnly:仅会议信息，idPasswordOnly:仅会议ID/密码)
                meetingInfoShowScope?.run {
                    // The raw string is used without toValue and compared by string equality. A
                    // null v passes the check when a value is stored and writes null into the
                    // field.
                    v.apply {
                        if (this@MeetingSyncConfig.meetingInfoShowScope != this) {
                            this@MeetingSyncConfig.meetingInfoShowScope = this
                            syncCallBack?.onMeetingInfoShowScopeChanged()
                        }
                    }
                }
                // 转让主持人(1:开启 0:关闭)
                transferHost?.run {
                    toValue(v).apply {
                        val newConfig = this ?: 1
                        // newConfig is never null, so the explicit null test adds nothing beyond
                        // the inequality. No callback is fired for this field.
                        if (this@MeetingSyncConfig.transferHost == null || this@MeetingSyncConfig.transferHost != newConfig) {
                            this@MeetingSyncConfig.transferHost = newConfig
                        }
                    }
                }
                // 要求与会者在等候房进入 1开启， 0 关闭
                waitingRoomSwitch?.run {
                    toValue(v).apply {
                        // An unparsable value falls back to 0, meaning the waiting room is off.
                        // The callback gets true only when the stored value is 1.
                        val newConfig = this ?: 0
                        if (this@MeetingSyncConfig.waitingRoomSwitch != newConfig) {
                            this@MeetingSyncConfig.waitingRoomSwitch = newConfig
                            syncCallBack?.onWaitingRoomSwitchChanged(this@MeetingSyncConfig.waitingRoomSwitch == 1)
                        }
                    }
                }
                // 等候房中可见成员 0: 所有与会者 1: 委派与会者 2: 无
                waitingRoomWhoStay?.run {
                    toValue(v).apply {
                        val newConfig = this ?: 0
                        if (this@MeetingSyncConfig.waitingRoomWhoStay != newConfig) {
                            this@MeetingSyncConfig.waitingRoomWhoStay = newConfig
                            syncCallBack?.onWaitingRoomWhoStayChanged(this@MeetingSyncConfig.waitingRoomWhoStay)
                        }
                    }
                }
                // 等候房中操作权限 0: 仅主持人 1: 联席主持人 2: 委派与会者
                waitingRoomController?.run {
                    // Same compare-then-notify pattern without apply; an unparsable v stores 0,
                    // meaning host only.
                    var newConfig = toValue(v) ?: 0
                    if (this@MeetingSyncConfig.waitingRoomController != newConfig) {
                        this@MeetingSyncConfig.waitingRoomController = newConfig
                        syncCallBack?.onWaitingRoomControllerChanged(this@MeetingSyncConfig.waitingRoomController)
                    }
                }
                // 等候房自定义文本信息
                waitingRoomCustom?.run {
                    v.apply {
                        if (this@MeetingSyncConfig.waitingRoomCustom != this) {
                            this@MeetingSyncConfig.waitingRoomCustom = this
                            // The field may become null when v is null, but the listener always
                            // receives a non-null string, with "" standing in for null.
                            syncCallBack?.onWaitingRoomCustomChanged(this ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges only videoStandardSet through relieveMute from another instance; isFreeChat and later
     * fields are not copied. Null fields in the source are skipped, so they never clear values
     * here. toInt() on an Int returns the same number.
     */
    fun updateConfig(syncConfig: MeetingSyncConfig?, syncCallBack: SyncPropertyCallBack?) {
        if (syncConfig != null) {
            // 视频标准（1:标清,2:高清）
            syncConfig.videoStandardSet?.toInt()?.run {
                // Inside run, this is the source's value and bare names refer to this instance's
                // fields. The null test is covered by the inequality, since null differs from any
                // Int.
                if (videoStandardSet == null || videoStandardSet != this) {
                    videoStandardSet = this
                }
            }
            // 视频设置（0:关闭（共享)，1:开放（分发））
            syncConfig.videoControl?.toInt()?.run {
                if (videoControl == null || videoControl != this) {
                    videoControl = this
                }
            }
            // 水印（0:关，1:开，2：强制加入）
            syncConfig.watermark?.toInt()?.run {
                if (watermark == null || watermark != this) {
                    watermark = this
                    syncCallBack?.onWaterMarkChanged()
                }
            }
            // 共享（N:不允许,Y:允许）
            syncConfig.share?.toInt()?.run {
                if (share == null || share != this) {
                    share = this
                    syncCallBack?.onShareChanged()
                }
            }
            // 思维导图协作开关 (0：禁用，1:允许)
            syncConfig.shareNotes?.toInt()?.run {
                if (shareNotes == null || shareNotes != this) {
                    shareNotes = this
                    syncCallBack?.onShareNotesChanged()
                }
            }
            // 排列顺序（0:加入会议先后,1:姓名顺序）
            syncConfig.attendeeSeq?.toInt()?.run {
                if (attendeeSeq == null || attendeeSeq != this) {
                    attendeeSeq = this
                    syncCallBack?.onAttendSeqChanged()
                }
            }
            // 允许与会者看到完整的与会者列表（0:不允许，1:允许）
            syncConfig.showWholeAttendList?.toInt()?.run {
                if (showWholeAttendList == null || showWholeAttendList != this) {
                    showWholeAttendList = this
                    syncCallBack?.onShowAttendListChanged()
                }
            }
            // 允许与会者自行解除静音(0:不允许,1:允许)
            syncConfig.relieveMute?.toInt()?.run {
                if (relieveMute == null || relieveMute != this) {
                    relieveMute = this
                    // Reports true only when the copied value is exactly 1, matching the
                    // SettingBean path.
                    syncCallBack?.onReliveMuteChanged(relieveMute == 1)
                }
            }
        }
    }

    /**
     * Every method has an empty default body, so a listener overrides only the changes it cares
     * about. Neither updateConfig calls onSettingInitialed; the other methods each match one field
     * write above.
     */
    interface SyncPropertyCallBack {
        fun onWaterMarkChanged() {}
        fun onShareChanged() {}
        fun onShareNotesChanged() {}
        fun onAttendSeqChanged() {}
        fun onShowAttendListChanged() {}
        fun onReliveMuteChanged(enable: Boolean) {}
        fun onFreeChatChanged() {}
        fun onBarragePosChanged(pos: Int) {}
        fun onInteractiveCardChanged(enable: Boolean) {}
        fun onRedEnvelopeChanged(enable: Boolean) {}
        fun onWaitingRoomSwitchChanged(isOpen: Boolean) {}
        fun onWaitingRoomWhoStayChanged(who: Int) {}
        fun onWaitingRoomControllerChanged(controller: Int) {}
        fun onWaitingRoomCustomChanged(custom: String) {}
        fun onMeetingInfoShowScopeChanged() {}
        fun onSettingInitialed() {}
        fun onSignInChanged(enable: Boolean) {}
        fun onLotteryChanged(enable: Boolean) {}
    }
}
