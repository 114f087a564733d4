/*
 * Runs the steps before joining a meeting and posts each outcome to LiveData fields that a screen
 * observes. It asks whether a meeting code needs login, gets a join key and parses it into a
 * command line, then loads meeting info and VIP data. When a conference already exists, it instead
 * decides whether the request points at that meeting and either restores it or runs a join check.
 * State is shared through ConfigService (meetingReq, cmdline, meetingInfo) and TangInterface
 * (created flag, minimize status, join callback). getJoinConferenceReq must therefore run before
 * getJoinStr, and parseCmdLine must set cmdline before getMeetingInfo or getConferenceVips do
 * anything.
 */
package com.cydelix.ready.vm

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.VerifyUtil
import com.sellelor.common.utils.store.DataStore
import com.google.gson.Gson
import com.cydelix.TangSdkApp
import com.cydelix.common.bean.ErrorHandle
import com.cydelix.common.bean.ExtraInfoResult
import com.cydelix.common.bean.MeetingInfoHandle
import com.cydelix.data.BaseResponse
import com.cydelix.data.CmdlineBean
import com.cydelix.data.ConferenceVipsReq
import com.cydelix.data.ConferenceVipsResp
import com.cydelix.data.ExtraInfoReq
import com.cydelix.data.ExtraInfoResp
import com.cydelix.data.JoinConferenceReq
import com.cydelix.data.MeetingInfoReq
import com.cydelix.data.PcodeResp
import com.cydelix.data.StopMeetingRequest
import com.cydelix.modules.Modules
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.net.http.resp.bean.MeetingInfoResp
import com.cydelix.sdk.AllowUserChooseVoiceType
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.MeetingCallBackData
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.SDKConfig
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import com.cydelix.service.FloatViewService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.HashMap

class ReadyMeetingViewModel : BaseViewModel() {

    /**
     * Registers a FloatViewService in ServiceManager.serviceMap only when none is there, so this
     * view model reuses any instance already stored. newInstance needs a public no-argument
     * constructor.
     */
    private val floatViewService: FloatViewService by lazy {
        if (ServiceManager.serviceMap[FloatViewService::class.java] == null) {
            ServiceManager.serviceMap[FloatViewService::class.java] = FloatViewService::class.java.newInstance()
        }
        ServiceManager.serviceMap[FloatViewService::class.java] as FloatViewService
    }

    companion object {
        /**
         * Read from TangSdkApp.appContext on every access, so getString and the error texts below
         * work without an Activity.
         */
        val context: Context
            get() = TangSdkApp.appContext

        fun getString(idRes: Int): String {
            return context.resources.getString(idRes)
        }
    }

    /**
     * Receives server join errors and code 17000 voice-type mismatches from getJoinStr. It gets
     * null after an exception, so observers must accept null.
     */
    var joinErrorHandle = MutableLiveData<ErrorHandle>()
    var extraInfoResult = MutableLiveData<ExtraInfoResult>()
    /**
     * Filled by joinCheck. A check that passes while a conference already exists arrives here as
     * code 50753, and an exception posts null.
     */
    var joinCheckErrorHandle = MutableLiveData<ErrorHandle>()
    var stopMeetingHandle = MutableLiveData<Boolean>()
    /**
     * true means the meeting page should be shown (restored or normal); false comes from any other
     * minimize status.
     */
    var recovery = MutableLiveData<Boolean>()
    var meetingInfoHandle = MutableLiveData<MeetingInfoHandle>()

    private val gson: Gson by lazy { Gson() }

    /**
     * 判断是否需要账号登录
     * @param pcode String
     */
    fun requestExtraInfo(isLogined: Boolean, pcode: String) {
        // Every path posts exactly one ExtraInfoResult, so an observer can end its loading state
        // on any outcome.
        quickLaunch<ExtraInfoResp> {
            request {
                ServiceManager.apiService().getExtraInfo(
                    ExtraInfoReq(
                        pcode
                    )
                )
            }
            onSuccessRsp {
                val kData = it.kData
                if (it.kCode == 0 && kData != null) {
                    LogUtil.d("会议类型", it.kData?.confProps?.confMode.toString())
                    // The timestamp is copied only when the response object is a BaseResponse;
                    // otherwise the data gets 0.
                    kData.timestamp = if (it is BaseResponse<*>) it.timestamp else 0
                    // Stored globally with a default of 0 when confProps or confMode is missing.
                    ConfigService.confMode = it.kData?.confProps?.confMode ?: 0
                    ConfigService.videoConferenceMode = it.kData?.videoConferenceMode
                    // The watchword is passed on only when openWatchword is 1; any other value
                    // sends null as joinWord.
                    val eventWatchword = if (kData.openWatchword == 1) {
                        kData.eventWatchword
                    } else {
                        null
                    }
                    // 非登录状态下， 并且是当前会议所属账号则直接提示登录
                    if (!isLogined && kData.role == 0 && kData.confProps?.joinLogin == 1) {
                        // Both channels are told: observers get needLogin = true, and the SDK join
                        // callback gets code 40000 with the pcode attached.
                        extraInfoResult.postValue(ExtraInfoResult(true, kData, needLogin = true))
                        onJoinMeetingCallBack(
                            40000,
                            context.resources.getString(R.string.e40000),
                            MeetingCallBackData(pcode)
                        )
                    } else {
                        extraInfoResult.postValue(
                            ExtraInfoResult(
                                true, kData, needLogin = false,
                                tags = kData.tags, joinWord = eventWatchword
                            )
                        )
                    }
                } else {
                    // On null data, a failed result is posted and the server code is forwarded
                    // through the join callback.
                    extraInfoResult.postValue(ExtraInfoResult(false, null, needLogin = false))
                    onJoinMeetingCallBack(it.kCode, it.kMessage, MeetingCallBackData(pcode))
                }
            }
            // A refusal (non-zero status) ends the join like an exception does.
            onFailure {
                extraInfoResult.postValue(ExtraInfoResult(false, null, needLogin = false))
                showToast(it.toString())
                // Also reports code 15007 to the join callback, so the SDK caller sees the join
                // end.
                setCancelJoinErrorCallback()
            }
            onException {
                extraInfoResult.postValue(ExtraInfoResult(false, null, needLogin = false))
                showToast(it?.message.toString())
                setCancelJoinErrorCallback()
            }
        }
    }

    fun getJoinStr(req: JoinConferenceReq) {
        // The name is decoded here for validation and encoded again before it is sent in the
        // join-key request.
        req.name = URLDecoder.decode(req.name, "UTF-8")
        // An empty name skips validation. An invalid name ends with code 40012 and null data,
        // which the three-argument overload still reports to the callback.
        if (req.name.isNotEmpty() && !VerifyUtil.isValidUserName(req.name)) {
            onJoinMeetingCallBack(
                40012,
                context.getString(R.string.gnet_sdk_error_contains_illegal_characters), null
            )
        } else {
            // A conference is already running: the code compares the request with it instead of
            // asking for a new join key.
            if (TangInterface.isConferenceCreated) {
                var meetingInfo = ConfigService.meetingInfo
                // If meetingInfo or cmdline is null, this branch ends without a callback or
                // LiveData post.
                if (meetingInfo != null) {
                    var pcode: String = req.pcode
                    var userId = if (!TextUtils.isEmpty(req.userId)) req.userId else ""
                    var pcode2 =
                        if (!TextUtils.isEmpty(meetingInfo.pcode2)) meetingInfo.pcode2 else ""
                    var isSameUserId: Boolean
                    var cmdline = ConfigService.cmdline
                    if (cmdline != null) {
                        val puid = cmdline.puid
                        // If the running meeting has no puid ("" or "0"), it counts as the same
                        // user only when the request's userId is also empty or "0". For example,
                        // puid "0" and userId "" gives true, while userId "123" gives false.
                        if (puid.isNullOrEmpty() || TextUtils.equals(puid, "0")) {
                            isSameUserId =
                                TextUtils.isEmpty(userId) || TextUtils.equals(userId, "0")
                        } else {
                            // Otherwise it counts as the same user if the ids match or if the
                            // request's pcode equals the running cmdline's pcode.
                            isSameUserId =
                                TextUtils.equals(puid, userId) || cmdline.pcode == req.pcode
                        }
                        if (cmdline.isMyConf) {
                            // For the user's own conference, a match on either the primary pcode
                            // or pcode2, plus the same user, restores the meeting; anything else
                            // goes through joinCheck.
                            if ((TextUtils.equals(pcode, cmdline.pcode) || TextUtils.equals(
                                    pcode,
                                    pcode2
                                )) && isSameUserId
                            ) {
                                gotoMeetingPage()
                            } else {
                                joinCheck(req)
                            }
                        } else {
                            // Not the user's own conference: the server is asked for the pcode2 of
                            // the requested pcode, and that value is compared with the running
                            // meeting's pcode2.
                            val map = HashMap<String, String>()
                            map["pcode"] = req.pcode
                            val body = gson.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
                            quickLaunch<PcodeResp> {
                                request { ServiceManager.meetingApiService().getConfPcode(body) }
                                onSuccess {
                                    // A null body ends here with no navigation and no callback.
                                    if (it != null) {
                                        if (TextUtils.equals(pcode2, it.pcode2) && isSameUserId) {
                                            gotoMeetingPage()
                                        } else {
                                            joinCheck(req)
                                        }
                                    }
                                }
                                // Failure and exception both restore the running meeting rather
                                // than leaving the join unfinished.
                                onFailure {
                                    gotoMeetingPage()
                                }
                                onException {
                                    showToast(it?.message.toString())
                                    gotoMeetingPage()
                                }
                            }
                        }
                    }
                }
            } else {
                // The name is encoded again before sending, so the server gets the form the caller
                // supplied.
                req.name = URLEncoder.encode(req.name, "UTF-8")
                val json = gson.newBuilder().disableHtmlEscaping().create().toJson(req)
                if (json.isNotEmpty()) {
                    val body =
                        json.toRequestBody("application/json".toMediaTypeOrNull())
                    quickLaunch<Any> {
                        request { ServiceManager.apiService().requestForJoinKey(body) }
                        onSuccessRsp {
                            if (it.kCode == 0) {
                                var meetingReq = ConfigService.meetingReq
                                if (meetingReq != null) {
                                    // kData is the join key string. It becomes
                                    // ConfigService.cmdline only when getJoinConferenceReq has
                                    // stored a meetingReq.
                                    parseCmdLine(it.kData.toString(), meetingReq)
                                }
                                // ORs the requested voice-type bits with the server's. The check
                                // below passes only if the request adds no bit the server lacks.
                                // With request 1 and server 3, 1 or 3 = 3 and it passes; with
                                // request 4 and server 3 the result is 7, so it ends in error
                                // 17000.
                                var value =
                                    ConfigService.meetingReq?.allowUserChooseVoiceType!!.value or (ConfigService.cmdline?.allowUserChooseVoiceType?.value ?: 0)
                                if (ConfigService.cmdline != null) {
                                    if (ConfigService.cmdline!!.allowUserChooseVoiceType != null && value == ConfigService.cmdline!!.allowUserChooseVoiceType!!.value) {
                                        // A request with a type other than Nil replaces the
                                        // server's value in cmdline. Nil keeps the server's value.
                                        if (ConfigService.meetingReq?.allowUserChooseVoiceType != AllowUserChooseVoiceType.AllowUserChooseVoiceType_Nil) {
                                            if (ConfigService.cmdline != null) {
                                                ConfigService.cmdline?.allowUserChooseVoiceType =
                                                    ConfigService.meetingReq?.allowUserChooseVoiceType
                                            }
                                        }
                                        val tempUserId = ConfigService.cmdline?.userId ?: ""
                                        // Saved so that getJoinConferenceReq can send it as
                                        // tempUserId on later joins.
                                        DataStore.put("tempUserId", tempUserId)
                                        // req.name is still in its encoded form here. The join key
                                        // is passed through so meetingInfoHandle can carry it to
                                        // the observer.
                                        getMeetingInfo(req.name, it.kData.toString())
                                        getConferenceVips()
                                    } else {
                                        joinErrorHandle.postValue(
                                            ErrorHandle(
                                                17000, null,
                                                getString(R.string.gnet_set_user_voice_choose_type_failed)
                                            )
                                        )
                                    }
                                } else {
                                    joinErrorHandle.postValue(
                                        ErrorHandle(
                                            17000, null,
                                            getString(R.string.gnet_set_user_voice_choose_type_failed)
                                        )
                                    )
                                }
                            } else {
                                // A server refusal goes to observers with its code, data and
                                // message; no toast or cancel callback is sent here.
                                joinErrorHandle.postValue(
                                    ErrorHandle(
                                        it.kCode,
                                        it.kData,
                                        it.kMessage.toString()
                                    )
                                )
                            }
                        }
                        onException {
                            setCancelJoinErrorCallback()
                            showToast(it?.message.toString())
                            // The cancel callback is sent before null is posted, so the SDK caller
                            // is told even if no observer handles null.
                            joinErrorHandle.postValue(null)
                        }
                    }
                } else {
                    showToast(getString(R.string.gnet_user_name_or_pswd_empty))
                }
            }
        }
    }

    /**
     * Posts true or false for a server answer. An exception only shows a toast and posts nothing
     * to stopMeetingHandle.
     */
    fun stopMeeting(req: StopMeetingRequest) {
        quickLaunch<Any> {
            request { ServiceManager.apiService().stopMeeting(req) }
            onSuccessRsp {
                if (it.kCode == 0) {
                    stopMeetingHandle.postValue(true)
                } else {
                    stopMeetingHandle.postValue(false)
                    it.kMessage?.let { message -> showToast(message) }
                }
            }
            onException {
                showToast(it?.message.toString())
            }
        }
    }

    /**
     * Does nothing until parseCmdLine has set cmdline. huid must be a decimal integer string for
     * parseInt to succeed. The literal 6 matches the clientType that getJoinConferenceReq sends.
     */
    fun getMeetingInfo(name: String, joinKey: String) {
        var cmdline = ConfigService.cmdline
        if (cmdline != null) {
            val meetingInfoReq = MeetingInfoReq(
                Integer.parseInt("6"),
                cmdline.cid,
                cmdline.confId,
                Integer.parseInt(cmdline.huid),
                cmdline.userId,
                name,
                0,
                cmdline.pcode,
                "zh_CN",
                60000,
                cmdline.live == 1
            )
            quickLaunch<MeetingInfoResp> {
                request {
                    ServiceManager.apiService().getMeetingInfo(meetingInfoReq)
                }
                onSuccessRsp {
                    if (it.kCode == 0) {
                        // getJoinStr later reads this stored meeting info when it compares pcode2
                        // for a rejoin.
                        ConfigService.meetingInfo = it.kData
                        // The whiteboard is enabled only when isCommentConfigOpen is exactly 1.
                        ConfigService.isWhiteBoardEnabled = it.kData?.isCommentConfigOpen == 1
                        meetingInfoHandle.postValue(MeetingInfoHandle(true, joinKey))
                    } else {
                        meetingInfoHandle.postValue(MeetingInfoHandle(false, joinKey))
                        // On a server error, observers get false with the join key, and the join
                        // callback gets the server code and message.
                        onJoinMeetingCallBack(false, it.kCode, it.kMessage)
                    }
                }
                onException {
                    showToast(it?.message.toString())
                    setCancelJoinErrorCallback()
                }
            }
        }
    }

    /**
     * Only a success with non-null data changes state. Failures and exceptions have no handler
     * here, so nothing is posted or stored.
     */
    fun getConferenceVips() {
        var cmdline = ConfigService.cmdline
        if (cmdline != null) {
            val conferenceVipsReq = ConferenceVipsReq(
                Integer.parseInt(cmdline.huid),
                cmdline.customerCode
            )
            quickLaunch<ConferenceVipsResp> {
                request {
                    ServiceManager.apiService().conferenceVips(conferenceVipsReq)
                }
                onSuccessRsp {
                    Log.d("ZXCVVB", "*********** 100 " + it.kData)
                    it.kData?.let {
                        ConfigService.setConferenceVipsResp(it)
                    }
                }
            }
        }
    }

    fun joinCheck(req: JoinConferenceReq) {
        // holdback is set to 0 before serializing. This uses the default Gson, so HTML escaping
        // stays on, unlike the join-key request.
        req.holdback = 0
        val json = gson.toJson(req)
        if (json.isNotEmpty()) {
            val body =
                json.toRequestBody("application/json".toMediaTypeOrNull())
            quickLaunch<Any> {
                request { ServiceManager.apiService().joinCheck(body) }
                onSuccessRsp {
                    if (it.kCode == 0) {
                        // A passing check while a conference is still created becomes error 50753
                        // instead of navigation. Only when no conference exists does it go to the
                        // meeting page.
                        if (TangInterface.isConferenceCreated) {
                            joinCheckErrorHandle.postValue(
                                ErrorHandle(
                                    50753,
                                    it.kData,
                                    it.kMessage.toString()
                                )
                            )
                        } else {
                            gotoMeetingPage()
                        }
                    } else {
                        joinCheckErrorHandle.postValue(
                            ErrorHandle(
                                it.kCode,
                                it.kData,
                                it.kMessage.toString()
                            )
                        )
                    }
                }
                onException {
                    showToast(it?.message.toString())
                    setCancelJoinErrorCallback()
                    joinCheckErrorHandle.postValue(null)
                }
            }
        }
    }

    fun gotoMeetingPage() {
        // Reports cancel code 15007 to the join callback before choosing the page, so every
        // navigation also tells the SDK caller that this join attempt ended.
        setCancelJoinErrorCallback()
        if (TangInterface.meetingMinimizeStatus == TangInterface.MeetingMinimizeStatus.MIN) {
            // A minimized meeting has its floating window hidden before the page is restored.
            floatViewService.hideFloatView()
            recovery.postValue(true)
        } else if (TangInterface.meetingMinimizeStatus == TangInterface.MeetingMinimizeStatus.NORMAL) {
            recovery.postValue(true)
        } else {
            recovery.postValue(false)
        }
    }

    fun setCancelJoinErrorCallback() {
        // Uses the three-argument overload, which does not check isNotify, so this cancel is
        // always sent when a callback is registered.
        onJoinMeetingCallBack(false, 15007, "")
    }

    fun parseCmdLine(joinKey: String, conf: MeetingReq) {
        val bean =
            CmdlineBean.parse(joinKey, conf)
        // The host-call flag can only be narrowed: it stays true only if the request shows
        // invites, and false from the join key stays false.
        if (bean.isAllowHostCall) bean.isAllowHostCall = conf.isShowInvite
        bean.isShowChat = conf.isShowChat
        // Later steps read this command line: the voice-type check, getMeetingInfo,
        // getConferenceVips and rejoin matching.
        ConfigService.cmdline = bean
    }

    fun getJoinConferenceReq(conf: MeetingReq, isRejoin: Boolean): JoinConferenceReq {
        // Storing the request here is what lets getJoinStr parse the join key and check voice
        // types later.
        ConfigService.meetingReq = conf
        return JoinConferenceReq().apply {
            // Dashes are removed, so "123-456-789" becomes "123456789". A null pcode becomes "".
            pcode = conf.pcode?.replace("-", "") ?: ""
            // When the remote room type is above 0 and role is 1, userId and email are sent empty.
            val hidden = conf.remoteVideoConferenceRoomType > 0 && conf.role == 1
            userId = if (hidden) "" else conf.userId
            email = if (hidden) "" else conf.email
            name = conf.name
            iconUrl = conf.iconUrl
            conferenceId = conf.conferenceId
            from = conf.from
            ucDomain = conf.ucDomain
            joinConfType = 0
            appId = conf.appId
            extParma = conf.extParam
            // Reads the id saved by getJoinStr after an earlier successful join key, or "" if none
            // was saved.
            tempUserId = DataStore.get("tempUserId", "")
            if (isRejoin) {
                joinType2 = 1
            }
            reqFrom = "phoneSDK"
            // loginStatus is 1 when the name input is hidden and 0 when it is shown.
            loginStatus = if (!conf.isShowInputName) {
                1
            } else {
                0
            }
            clientType = 6
            clientOsFrom = "android_sdk"
            upignore = 1
            clientCurrentVersion = SDKConfig.SDK_VERSION
            os_type = "Android"
            os_version = "android " + Build.VERSION.RELEASE
            jointid = conf.jointid
            useWaitingRoom = conf.useWaitingRoom ?: 0
            waitingRoomWhoStay = conf.waitingRoomWhoStay ?: 0

            extName = conf.extParam?.get("extName")
            // A missing extType gives 0. A non-numeric value makes parseInt throw.
            extType = conf.extParam?.get("extType")?.let { Integer.parseInt(it) } ?: 0
            supportPubRoom = 1
        }
    }

    fun onJoinMeetingCallBack(isSuccess: Boolean, uErrCode: Int, pErrMsg: String?) {
        val resp = BaseResp<String>()
        resp.setReturn(isSuccess, uErrCode, pErrMsg)
        // Nothing is sent when no join callback is registered.
        TangInterface.joinMeetingCallback?.onCallback(resp)
    }

    /**
     * Like the 3-argument form, with the callback data attached; it is skipped when the data says
     * not to notify.
     */
    fun onJoinMeetingCallBack(isSuccess: Boolean, uErrCode: Int, pErrMsg: String?, data: MeetingCallBackData) {
        if (data.isNotify) {
            val resp = BaseResp<String>()
            resp.setReturn(isSuccess, uErrCode, pErrMsg, data.data.toString())
            TangInterface.joinMeetingCallback?.onCallback(resp)
        }
    }

    /**
     * Opens customer service for a join the server refused, as a before-meeting contact of the
     * joining user.
     */
    fun contactUsGet() {
        // Returns silently when no activity is on top, and nothing opens if customerService()
        // returns null.
        val activity = ActivityManager.getTopActivity() ?: return
        val req = ConfigService.meetingReq
        Modules.customerService()?.openCSUI(activity, UrlParam().apply {
            // All fields come from the stored meetingReq, so they are null if getJoinConferenceReq
            // has not run.
            uid = req?.userId
            userName = req?.name
            email = req?.email
            phone = req?.pstnCallNumber
            source = UrlParam.CsSource.beforeMeeting.source
            sourceName = UrlParam.CsSource.beforeMeeting.sourceName
        })
    }

    fun onJoinMeetingCallBack(code: Int, errorMsg: String?, data: MeetingCallBackData?) {
        // A null data counts as "notify", so calls without callback data, such as the illegal-name
        // error, are always reported.
        if (data?.isNotify ?: true) {
            val resp: BaseResp<String> = BaseResp<String>()
            data?.let {
                // resp.result is passed back unchanged, so a new BaseResp's own result is kept.
                // With data, its text is attached as a fourth argument. For example, code 40000
                // carries the pcode.
                resp.setReturn(resp.result, code, errorMsg, it.data.toString())
            } ?: resp.setReturn(resp.result, code, errorMsg)
            TangInterface.joinMeetingCallback?.onCallback(resp)
        }
    }

}
