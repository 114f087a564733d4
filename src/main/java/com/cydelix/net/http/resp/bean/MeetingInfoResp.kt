/*
 * Serializable response bean for one meeting: title, dial-in numbers, join and streaming URLs,
 * role permissions, live-room switches and start and end times. Times arrive either as Unix
 * seconds or as "yyyy-MM-dd HH:mm:ss" strings. The derived properties prefer the seconds field,
 * convert it to milliseconds and fall back to parsing the string, giving 0 when neither can be
 * used. The formatted time strings are built from those millisecond values and are empty when the
 * value is 0. Helper predicates sort the meeting by its eventSource and eventLive codes.
 */
package com.cydelix.net.http.resp.bean

import android.text.TextUtils
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class MeetingInfoResp : Serializable {
    /*会议标题*/
    var conferenceTitle: String = ""
    /*接入号*/
    var accessNumList: MutableList<AccessNumListBean?> = mutableListOf()
    /*电话密码*/
    var pcode2: String? = ""
    /*会议ID*/
    var conferenceId: String? = ""
    var pwdType: String? = null
    /*会议服务器名*/
    var confHostName: String = ""
    /*是否可改名--Prohibit_Room_Name*/
    var rename: Int = 1
    /*业务标识*/
    var businessModel: Int = 0
    var isAutoReduceVideo : Boolean = false
    //0 不开启批注保存流 1 开启批注保存流
    var isCommentConfigOpen : Int = 0
    var isMember: String? = null
    var phoneAccessNumberURL: String? = null
    var countryCodeURL: String? = null
    /**
     * 群组和个人加会地址
     **/
    var conferenceJoinUrl: String? = null
    //0-非计费账号 1-计费账号 2-计费账号余额为0
    var billingCode: String? = null
    var startTime: String? = null
    /**
     * Start time in Unix seconds; 0 means absent and makes meetingStartTimeUnix fall back to
     * parsing startTime.
     */
    var startTimeUnix: Long = 0
    var endTime: String? = null
    var endTimeUnix: Long = 0
    /**
     * A value of 1 marks the meeting as cloud live through isCloudLive(); any other value does
     * not.
     */
    var eventLive: Int = 0
    /**
     * eventSource含义
     * 1.普通会议
     * 2.语音会议(没有视频会议的录制视频)
     * 3.直播(0 前端直播  1 后端直播)
     * 4.微会议(无后台控制)
     * 5.云桌面(0 前端云桌面  1 后端云桌面)
     * 6.视频会议-sfu
     * 7.视频会议-mcu
     */
    var eventSource: Int = 0
    var guestJoinUrl: String = ""
    var h323_ip: String? = null
    var livePullPwd: String? = null
        private set
    var livePullUrl: String = ""
    var livePushUrl: String = ""
    //手机拉流地址
    var viewRTMPPath: String? = null
    //PC拉流地址
    var shareRTMPPath: String? = null
    //文件下载服务器
    var fileServer: String? = null
    var roleList: RoleListBean? = null
    //加群组会拼接字符串
    var audienceUnionUrl: String = ""
    /**
     * openWatchword
     * 是否开启了口令   1:开启   0:不开启 观众加会口令(主持人可设置是否开启口令)
     */
    var openWatchword: Int? = 0
    //口令内容
    var eventWatchword: String? = null
    var liveChartRoom: String? = null
        private set
    var liveChannelId: String? = null
        private set

    /**
     * 直播类型 0-微信扫码 1-审核加入
     */
    var eventForm: Int = 0

    /**
     * 加入人抽奖分享参与（0-未开启, 1-开启 默认值）
    jointHost, lottery, interactiveCard, reward
     */
    var jointHost: Int = 0
    var lottery: Int = 0
    var signIn: Int = 0
    var interactiveCard: Int = 0
    var redEnvelope: Int = 0
    var reward: Int = 0

    var liveStatus: String? = null //0初始化，1直播中，2已停止
        private set
    var liveScreen: Int = 0//0横屏；1竖频,
        private set

    /**
     * Per-role switches for chat, comments and saving documents; each one is false unless the
     * response sets it.
     */
    class RoleListBean : Serializable {
        var isEnableChat: Boolean = false
        var isEnableComment: Boolean = false
        var isEnableSaveDoc: Boolean = false
    }

    class AccessNumListBean : Serializable {
        /*电话区域*/
        var area: String? = null
        /*电话*/
        var number: String? = null
        /*是否第一接入号--0 否 1是*/
        var chooseBySelf: Int = 0
    }

    /**
     * Milliseconds since the epoch. For example, startTimeUnix 1000 gives 1000000. Otherwise
     * startTime is parsed in the device's default time zone, and a null result or a ParseException
     * gives 0.
     */
    val meetingStartTimeUnix: Long
        get() = when {
            startTimeUnix > 0 -> startTimeUnix * 1000
            !TextUtils.isEmpty(startTime) -> {
                try {
                    // A new formatter on each call means no SimpleDateFormat instance is shared
                    // between threads.
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime)?.time ?: 0L
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0L
                }
            }
            else -> 0L
        }

    /**
     * Same rules as the start time, applied to endTimeUnix and then endTime.
     */
    val meetingEndTimeUnix: Long
        get() = when {
            endTimeUnix > 0 -> endTimeUnix * 1000
            !TextUtils.isEmpty(endTime) -> {
                try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime)?.time ?: 0L
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0L
                }
            }
            else -> 0L
        }

    /**
     * Formats the millisecond start time back to yyyy-MM-dd HH:mm:ss in the default time zone, so
     * a response that only has seconds still gets a readable string; it returns "" when no start
     * time could be derived.
     */
    val meetingStartTime: String
        get() {
            val startTimeUnix = meetingStartTimeUnix
            return if (startTimeUnix > 0) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(startTimeUnix))
            } else ""
        }

    /**
     * Same as meetingStartTime, built from meetingEndTimeUnix; it is "" when the end time is 0.
     */
    val meetingEndTime: String
        get() {
            val endTimeUnix = meetingEndTimeUnix
            return if (endTimeUnix > 0) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(endTimeUnix))
            } else ""
        }

    //是否可改名--Prohibit_Room_Name
    fun canRename() = rename == 1

    /**
     * 是否是云桌面
     */
    fun isCloudWork(): Boolean {
        // Only eventSource 5 counts here, matching the cloud desktop code listed above.
        return eventSource == 5
    }


    /**
     * 是否是云直播
     */
    fun isCloudLive(): Boolean {
        // This checks eventLive, not eventSource, so a meeting can be cloud live without being a
        // live room (eventSource 3); isCompatibleLive() accepts either.
        return eventLive == 1
    }


    /**
     * 是否为直播间
     */
    fun isLive(): Boolean {
        // Only eventSource 3 counts; the front-end or back-end distinction in the codes above is
        // not checked here.
        return eventSource == 3
    }

    /**
     * 是否是兼容直播间
     */
    fun isCompatibleLive() = isLive() || isCloudLive()

    fun decodeUnicode() {

    }
}
