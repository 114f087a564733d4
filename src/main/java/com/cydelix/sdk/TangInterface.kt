/*
 * Serves as a singleton entry point through which host code configures and drives meeting
 * sessions. It holds shared mutable state (product type, flags, callback lists, optional hooks)
 * and forwards calls to ConfigService, API, TangService and other services. For joining,
 * joinConference registers a one-shot callback and opens ReadyMeetingActivity. The screens then
 * report through joinMeetingCallback, which by default calls notifyJoinResult to deliver the
 * result to every registered callback and clear the list. Status listeners stay until removed.
 * Leaving and ending both hide the float view, stop the meeting through meetingManager, and then
 * release VoiceInspire and ConfigService.
 */
package com.cydelix.sdk

import android.content.Context
import android.content.Intent
import android.graphics.Rect

import com.cydelix.TangSdkApp
import com.cydelix.api.API
import com.cydelix.ready.ui.ReadyMeetingActivity
import com.cydelix.sdk.constants.Environment
import com.cydelix.sdk.constants.ProductType
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.service.FloatViewService
import com.cydelix.service.ServiceManager
import com.cydelix.service.util.VoiceInspire
import com.cydelix.tangmeeting.util.LanguageSettingUtil

import com.sellelor.log.upload.LogSubmitReq

import java.util.concurrent.CopyOnWriteArrayList

/**
 * SDK接口类
 */
@Suppress("Unused")
object TangInterface {

    const val SPF_KEY_COUNTRY_CODE: String = "gnet_country_code"
    const val TAG: String = "TangInterface"
    /**
     * 商品类型
     */
    var productType: ProductType = ProductType.Meeting
    /**
     * 用于开放接口的SDK配置
     */
    private val defaultSdkConfig: TangSdkConfig = TangSdkConfig()
    var exitMeetingStatus: MeetingStatus? = null
    /**
     * Copy-on-write list: notifyMeetingStatus iterates a snapshot, so a listener that adds or
     * removes itself inside its callback causes no ConcurrentModificationException. The change
     * takes effect only from the next notification.
     */
    var mMeetingStatusCallbacks: CopyOnWriteArrayList<TangCallback<MeetingStatus>> = CopyOnWriteArrayList()
    //存放加入会议的监听
    val mJoinMeetingCallbacks: CopyOnWriteArrayList<TangCallback<String>> = CopyOnWriteArrayList()
    /**
     * Optional hook. When it is null, getUnMuteRole returns false and updateUnMuteRole does
     * nothing.
     */
    var unMuteRoleInterface: UnMuteRoleInterface? = null
    var preferenceInterface: PreferenceInterface? = null
    /**
     * Null until something assigns it. isMinimized is true only when this is MIN, so both null and
     * BEFORE count as not minimized.
     */
    var meetingMinimizeStatus: MeetingMinimizeStatus? = null
    /**
     * Starts true. showMinimizeFucBtn overwrites it with every call.
     */
    var meetingMinimizeEnable:Boolean = true
    var isEntering = false
    val floatViewArea: Rect? = null
    @JvmStatic
    var statisCallback: StatisCallback? = null
    /**
     * The screens report the join result here; by default it goes on to the callbacks registered
     * by joinConference.
     */
    var joinMeetingCallback: TangCallback<String>? = TangCallback<String> { notifyJoinResult(it) }
    //创建会议标志，true表示已创建，false表示未创建
    var isConferenceCreated = false
    //是否开启参会者邀请功能，默认false，关闭参会者邀请功能
    var openJoinerInvite = false
    /**
     * Defaults to IInviteSDKImpl and can be replaced because it is a var.
     */
    var invitationCall : IInvitationCall = IInviteSDKImpl()
    var httpMethodVersion:HttpMethodVersion = HttpMethodVersion.RETROFIT_2_OKHTTP_3

    enum class MeetingMinimizeStatus(val status: Int) {
        /*普通状态*/
        NORMAL(0),
        /*小窗模式*/
        MIN(1),
        BEFORE(2)
    }

    /**
     * Values handed to status listeners by notifyMeetingStatus. The int codes run from 0 for END
     * to 7 for ENTER_SUCCESS.
     */
    enum class MeetingStatus(val status : Int) {
        /*会议结束*/
        END(0),
        /*退出会议*/
        LEAVE(1),
        /*离线*/
        OFFLINE(2),
        /*主持人结束了会议*/
        HOST_END_MEETING(3),
        /*重连*/
        RE_ONLINE(4),
        /*重入*/
        RE_JOIN(5),
        /*重入取消*/
        RE_JOIN_CANCEL(6),
        /*入会成功*/
        ENTER_SUCCESS(7)
    }

    enum class InvitationType(val status: Int) {
        /*无邀请参会*/
        NONE(0),
        /*通讯录邀请参会*/
        GNET_ADDRESS_BOOK(1),
        /*通话邀请参会*/
        CALL(2)
    }

    enum class Language {
        CHINESE,
        ENGLISH,
        JAPANESE
    }

    enum class MeetingMinimize {
        YES,
        NO
    }

    /**
     * 提供给外部API访问公共配置的入口
     */
    fun config(): TangSdkConfig = defaultSdkConfig

    /**
     * Returns ConfigService.meetingSettings unchanged, including null.
     */
    fun getMeetingSettings():String? {
        return ConfigService.meetingSettings
    }

    /**
     * 检测当前用户在会议中是否主持人角色
     */
    fun isSelfRealMaster(): Boolean {
        // False before a conference is created or when puid is the string "0". Otherwise the
        // result is whether huid equals puid: for example, huid "12" and puid "12" give true.
        return if (isConferenceCreated && ConfigService.cmdline?.puid != "0") {
            ConfigService.cmdline?.huid == ConfigService.cmdline?.puid
        }else{
            false
        }
    }

    fun isSelfMaster(): Boolean {
        // Before isConferenceCreated is set this is always false, whatever ConfigService would
        // report.
        return if (isConferenceCreated) {
            ConfigService.isSelfMaster()
        } else {
            false
        }
    }

    fun isJoinHardware(): Boolean {
        return false
    }

    /**
     * 初始化入会语言
     * @param context
     */
    fun initLanguage(context: Context?, language: Language?) {
        // A null language is stored as "zh", the same as CHINESE.
        if (null == language) {
            //默认语言：简体中文
            LanguageSettingUtil.getInstance(context).saveLanguage("zh")
        } else {
            when (language) {
                Language.ENGLISH -> LanguageSettingUtil.getInstance(context).saveLanguage("en")
                Language.JAPANESE -> LanguageSettingUtil.getInstance(context).saveLanguage("ja")
                Language.CHINESE -> LanguageSettingUtil.getInstance(context).saveLanguage("zh")
                else -> LanguageSettingUtil.getInstance(context).saveLanguage("zh")
            }
        }
        // Runs after the save on every path, so the stored code is applied right away.
        LanguageSettingUtil.getInstance(context).refreshLanguage()
    }

    /**
     * 初始化环境，根据枚举类型应用不同环境接口
     * @param env 后台接口环境
     */
    fun initEnvironment(env: Environment) {
        // Picks the entry of envBeanList at env.index. That entry's url becomes the host used by
        // API.
        API.uniformHostUrl = TangSdkApp.envBeanList[env.index].url
    }

    /**
     * 统一域名设置
     * @param hosts 各服务的域名
     */
    fun setUniformDomain(hosts: ServiceHosts) {
        // Hands the per-service hosts to API unchanged.
        API.setServiceDomains(hosts)
    }

    /**
     * 加入视频会议
     *
     * @param context，当Context为ApplicationContext等非Activity的Context时，启动Activity需要添加Intent.FLAG_ACTIVITY_NEW_TASK: 0x10000000
     *
     * @param conferenceReq：视频会议请求的参数实体类
     *
     *  @param mCallback：回调
     */
    fun joinConference(context: Context, conferenceReq: MeetingReq, mCallback: TangCallback<String>) {
        /*初始化CustomerService*/
        TangSdkApp.getModules().customerService()?.initMeeting()
        /*注册监听*/
        registerJoinCallback(mCallback)
        /*打开准备界面activity*/
        val mIntent = Intent(context, ReadyMeetingActivity::class.java)
        // This runs after registerJoinCallback, so the caller's callback is already in place if
        // the screen reports a result early. putExtra needs MeetingReq to be Parcelable or
        // Serializable.
        mIntent.putExtra("ConferenceReq", conferenceReq)
        // The flag is added for every context type, so an Application context can also start the
        // screen.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(mIntent)
    }

    /**
     * A callback that is already registered is not added twice. Entries last only until the next
     * notifyJoinResult, which clears the list.
     */
    fun registerJoinCallback(callback: TangCallback<String>) {
        if (!mJoinMeetingCallbacks.contains(callback)) {
            mJoinMeetingCallbacks.add(callback)
        }
    }

    /**
     * Every registered callback receives the same resp, which may be null. The list is then
     * cleared, so each callback fires at most once. One added during the loop is not called,
     * because the iteration uses a snapshot, and it is then removed by clear.
     */
    fun notifyJoinResult(resp:BaseResp<String>?) {
        for (callback in mJoinMeetingCallbacks) {
            callback.onCallback(resp)
        }
        mJoinMeetingCallbacks.clear()
    }

    /**
     * 重新入会
     */
    fun reJoinConference() {
    }

    /**
     * 取消重入
     */
    fun cancelEnterMeeting() {

    }

    /**
     * 退出会议，force为true时不判断会议是否已创建
     */
    fun exitConference(force: Boolean = false) {
        // Passing force = true skips the isConferenceCreated check.
        if (force || TangInterface.isConferenceCreated) {
            // Creates FloatViewService reflectively when none is registered, so the cast below
            // never meets null. This needs a public no-argument constructor.
            if (ServiceManager.serviceMap[FloatViewService::class.java] == null) {
                ServiceManager.serviceMap[FloatViewService::class.java] = FloatViewService::class.java.newInstance()
            }
            (ServiceManager.serviceMap[FloatViewService::class.java] as FloatViewService).hideFloatView()
            // If meetingManager is null, quit is skipped but both releases still run.
            TangService.getInstance().meetingManager?.quit()
            VoiceInspire.release()
            ConfigService.release()
        }
    }

    /**
     * 结束会议
     */
    fun endConference() {
        // Same teardown as exitConference, but with no force option, and it calls terminate
        // instead of quit.
        if (TangInterface.isConferenceCreated) {
            if (ServiceManager.serviceMap[FloatViewService::class.java] == null) {
                ServiceManager.serviceMap[FloatViewService::class.java] = FloatViewService::class.java.newInstance()
            }
            (ServiceManager.serviceMap[FloatViewService::class.java] as FloatViewService).hideFloatView()
            TangService.getInstance().meetingManager?.terminate()
            VoiceInspire.release()
            ConfigService.release()
        }
    }

    /**
     * Null and duplicate listeners are ignored. Unlike join callbacks, these stay registered until
     * removeMeetingStatusListener is called.
     */
    fun addMeetingStatusListener(mCallback: TangCallback<MeetingStatus>?) {
        if (mCallback != null) {
            if (!mMeetingStatusCallbacks.contains(mCallback)) {
                mMeetingStatusCallbacks.add(mCallback)
            }
        }
    }

    fun removeMeetingStatusListener(mCallback: TangCallback<MeetingStatus>?) {
        // A null argument or a listener that is not registered leaves the list unchanged.
        if (mCallback != null && mMeetingStatusCallbacks.contains(mCallback)) {
            mMeetingStatusCallbacks.remove(mCallback)
        }
    }

    /**
     * Tells every status listener the meeting's new status.
     */
    fun notifyMeetingStatus(status: MeetingStatus) {
        // A single BaseResp, marked successful with setReturn(true, status), is shared by all
        // listeners.
        val resp = BaseResp<MeetingStatus>()
        resp.setReturn(true, status)
        for (callback in mMeetingStatusCallbacks) {
            callback.onCallback(resp)
        }
    }

    fun setMinimizeStatusListener(mCallback: TangCallback<MeetingMinimizeStatus>) {
    }

    fun isMinimized(): Boolean {
        // Identity comparison works because enum constants are singletons. A null status gives
        // false.
        return TangInterface.meetingMinimizeStatus === MeetingMinimizeStatus.MIN
    }

    /**
     * 会议中动态开关会议悬浮窗最小化按钮
     */
    fun showMinimizeFucBtn(minimize: MeetingMinimize?) {
        // Only YES enables the button. NO and null both set the flag to false.
        meetingMinimizeEnable = (minimize == MeetingMinimize.YES)
    }

    /**
     * 切换成小窗模式
     *
     * @param context
     */
    fun minimize(context: Context?) {
    }

    /**
     * 最大化
     */
    fun maximize(context: Context?) {
    }

    /**
     * Read from the TangService instance at call time, unlike getSdkVersion, which returns the
     * SDKConfig.SDK_VERSION constant.
     */
    fun getTangSdkVersion(): String {
        return TangService.getInstance().tangSdkVersion
    }

    /**
     * 获取当前SDK版本号
     *
     */
    fun getSdkVersion(): String {
        return SDKConfig.SDK_VERSION
    }

    fun setPreferenceValue(key: String?, value: Any?) {
    }

    /**
     * 设置皮肤信息
     *
     * @param skinFilePath，皮肤在本地的文件路径
     *
     * @param callback，SDK回调函数
     */
    fun setSkin(skinFilePath: String?, callback: SkinLoaderListener?) {
    }

    /**
     * 设置皮肤信息
     *
     * @param context
     *
     * @param skin：皮肤信息
     *
     * @param callback：SDK回调函数
     */
    private fun changeSkin(context: Context, skin: QsSkin, callback: SkinLoaderListener) {
    }

    /**
     * 恢复默认样式
     */
    fun resetDefaultSkin() {
    }

    /**
     * 请求设置活动人，参数为请求成功回调
     *
     * @param mCallback
     */
    fun setAudioWhoisActive(mCallback: TangCallback<String>?) {
    }

    /**
     * 流程问卷功能开关
     *
     * @param enabled，是否启用问卷功能
     */
    fun setFeedbackEnabled(enabled: Boolean) {
        // Forwards the flag to TangSdkApp.qsConfig.
        TangSdkApp.qsConfig.setFeedbackEnabled(enabled)
    }

    /**
     * 是否启用异常流程问卷调查
     *
     * @param mCallback，问卷状态监听
     */
    fun setSurveyStateListener(mCallback: TangCallback<SurveyState>) {
    }

    /**
     * 注册各种ucas消息的回调
     */
    fun registUcasListener() {
    }

    /**
     * 取消各种ucas消息的回调
     */
    fun unregistUcasListener(listener: UcasListener?) {
    }

    /**
     * 接收ucas消息
     */
    fun onReceiveUcasMsg(msgType: Int, jsonContent: String?) {
    }

    /**
     * 预加载 TangMeeting 所需要的 CAS 模块
     */
    fun initCasServer(online: Boolean, productType: ProductType?) {
    }

    /**
     * 支持启动会议时主动上传日志
     */
    fun uploadLogs(req: LogSubmitReq?, desc: String?, mCallback: TangCallback<String>?) {
    }

    @Throws(TangNotInConfException::class)
    fun getPlaybackAudioData(data: ShortArray?): Int {
        return 0
    }

    /**
     * 开始获取音频数据
     */
    @Throws(TangNotInConfException::class)
    fun startCaptureAudioData(): Int {
        return 0
    }

    @Throws(TangNotInConfException::class)
    fun stopCaptureAudioData(): Int {
        return 0
    }

    /**
     * @return 音频数据的采用率
     */
    @Throws(TangNotInConfException::class)
    fun getAudioSamplingFreq(): Int {
        return 0
    }

    @Throws(TangNotInConfException::class)
    fun getRecordAudioData(data: ShortArray?): Int {
        return 0
    }

    /**
     * 生成新的日志文件替之前的日志文件用于上传
     */
    fun createNewLogFile() {
    }

    fun setLogPath(context: Context, logPath: String) {
        // Only logPath is passed on to TangSdkApp.setLogPath.
        TangSdkApp.setLogPath(logPath)
    }

    fun setFloatViewMoveArea(rect: Rect?): Boolean {
        return false
    }

    fun getCurrentSerailNumber(): String {
        return "To be realized"
    }

    fun getUnMuteRole(): Boolean {
        // Returns the hook's value when a hook is set, otherwise false.
        return if (unMuteRoleInterface != null) {
            unMuteRoleInterface!!.getValue()
        } else {
            false
        }
    }

    fun updateUnMuteRole(newValue: Boolean) {
        // Forwards newValue to the hook only when one is set.
        if (unMuteRoleInterface != null) {
            unMuteRoleInterface!!.updateValue(newValue)
        }
    }
}
