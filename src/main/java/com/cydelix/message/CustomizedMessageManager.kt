/*
 * Parses incoming custom messages of the form "event,payload". Each is dispatched by reflection to
 * the ICustomizedMessageReceiver method with the same name on this manager. Some handlers act
 * themselves: they build mute notice text, set the kicked flag, or show the new-conference dialog.
 * The others forward the payload to the registered listeners. listenerList is the state shared by
 * all forwarding handlers, so listeners must be added before messages arrive, and release drops
 * them all.
 */
package com.cydelix.message

import android.text.TextUtils
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.impl.ConfirmPopupView
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.LogUtil
import com.google.gson.Gson
import com.cydelix.TangSdkApp
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

/**
 * 处理定制化消息
 */
class CustomizedMessageManager: ICustomizedMessageReceiver {

    companion object {
        private const val TAG = "CustomizedMessageManager"
    }

    /**
     * Kept between calls so that a dialog already on screen is reused rather than stacked.
     */
    private var warningDialog: ConfirmPopupView? = null
    /**
     * Listeners are called in registration order. Duplicates are kept, and a listener added twice
     * is called twice.
     */
    private val listenerList = mutableListOf<CustomizedMessageListener>()

    /**
     * Example: "stopUserSpeak,a,b" gives event "stopUserSpeak" and data "a,b", which is everything
     * after the first comma. A message starting with a comma has indexOf 0, so the whole message
     * is used as the event name and the lookup finds no method.
     */
    fun onCustomizedMessageReceived(from: Long, msg: String) {

        if (TextUtils.isEmpty(msg)){
            return
        }
        if (msg.indexOf(",") > 0) {
            val ss = msg.split(",")
            when {
                TextUtils.isEmpty(ss[0]) -> {

                }

                else -> {
                    val s = ss[0]
                    val substring = msg.substring(msg.indexOf(",") +1)
                    dispatch(s, from, substring)
                }
            }

        } else {
            dispatch(msg, from, "")
        }
    }

    fun addCustomizedMessageListener(listener: CustomizedMessageListener) {
        listenerList.add(listener)
    }

    fun removeCustomizedMessageListener(listener: CustomizedMessageListener) {
        // Removes only the first occurrence if the listener was added more than once.
        listenerList.remove(listener)
    }

    fun release() {
        listenerList.clear()
    }

    /**
     * Looks up a public single-String method on the interface. Invoking it on this runs this
     * class's override. Unknown event names raise NoSuchMethodException, and handler exceptions
     * arrive wrapped in InvocationTargetException. Both are only printed. The sender id is not
     * passed on.
     */
    private fun dispatch(eventName: String, from: Long, data: String) {
        try {
            val method = ICustomizedMessageReceiver::class.java.getMethod(eventName, String::class.java)
            method.invoke(this, data)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

    }

    /**
     * 主持人或管理员的静音请求
     */
    override fun onMuteChange(data: String) {
        // Example: {"operator":"host","operation":"mute"} gives mute = true and the host-mute
        // string. Any other operation leaves mute null, so no listener is called. A missing
        // operator key throws JSONException, which is logged.
        if (!TextUtils.isEmpty(data)) {
            var toastMsg: String
            var mute: Boolean? = null
            try {
                val jsonObject = JSONObject(data)
                val operator = jsonObject["operator"] as String
                if (TextUtils.equals("mute", jsonObject.getString("operation"))) {
                    mute = true
                } else if (TextUtils.equals("unmute", jsonObject.getString("operation"))) {
                    mute = false
                }
                if (mute != null) {
                    toastMsg = ""
                    if (TextUtils.equals("host", operator)) {
                        toastMsg = if (mute) {
                            TangSdkApp.appContext.getString(R.string.gnet_mute_by_host)
                        } else {
                            TangSdkApp.appContext.getString(R.string.gnet_unmute_by_host)
                        }
                    } else if (TextUtils.equals("admin", operator)) {
                        toastMsg = if (mute) {
                            TangSdkApp.appContext.getString(R.string.gnet_mute_by_admin)
                        } else {
                            TangSdkApp.appContext.getString(R.string.gnet_unmute_by_admin)
                        }
                    }
                    listenerList.forEach {
                        it.onMuteChange(toastMsg)
                    }
                }
            } catch (e: JSONException) {
                LogUtil.e(TAG, "parse message error", e)
            }
        }
    }

    /**
     * Passes the payload unchanged to each listener.
     */
    override fun openVideoForShare(data: String) {
        listenerList.forEach {
            it.openVideoForShare(data)
        }
    }

    override fun closeVideoForShare(data: String) {
        // The listeners are notified whatever the payload holds.
        showToast(TangSdkApp.appContext.getString(R.string.gnet_video_control_closed_by_host))
        listenerList.forEach {
            it.closeVideoForShare(data)
        }
    }

    /**
     * Sets the flag only when tempUserId equals the command-line userId. The flag is never cleared
     * here, and listeners are not notified.
     */
    override fun onBeforeKickUser(data: String) {
        if (!TextUtils.isEmpty(data)) {
            val json = JSONObject(data)
            val userId = json["tempUserId"] as String
            if (TextUtils.equals(ConfigService.cmdline?.userId, userId)) {
                ConfigService.isKicked = true
            }
        }
    }

    override fun replaceYourShare(data: String) {
        listenerList.forEach {
            it.replaceYourShare(data)
        }
    }

    /**
     * Created on first use in onUserJoinNewConf.
     */
    private val gson by lazy { Gson() }

    /**
     * Only reason 4 shows a dialog, and only when the local user is host. Every other reason is
     * ignored and nothing is forwarded.
     */
    override fun onUserJoinNewConf(data: String) {
        val tangService = TangService.getInstance()
        val isHost = tangService.isMaster
        if (!TextUtils.isEmpty(data)) {
            val conferenceMessage = gson.fromJson(data, UserJoinNewConfMessage::class.java)
            if (conferenceMessage.reason == 4) {
                if (isHost) {
                    showJoinNewConfDialog(conferenceMessage.conferenceTitle);
                }
            }
        }
    }

    /**
     * 监视消息
     *
     * @param data
     */
    override fun openVideoForMonitor(data: String) {
        // When monitoring is disabled the message is only logged and no listener sees it.
        if (TangSdkApp.qsConfig.monitorEnabled()) {
            listenerList?.forEach {
                if (it != null) {
                    it.openVideoForMonitor(data)
                }
            }
        } else {
            LogUtil.i(TAG, "openVideoForMonitor(), monitor disabled")
        }
    }

    /**
     * 同步消息
     *
     * @param msg
     */
    override fun synchronize(msg: String) {
        listenerList.forEach {
            it.synchronize(msg)
        }
    }

    /**
     * 终止发言
     *
     * @param msg
     */
    override fun stopUserSpeak(msg: String) {
        listenerList.forEach {
            it.stopUserSpeak(msg)
        }
    }

    /**
     * 邀请发言
     *
     * @param msg
     */
    override fun inviteSpeaking(msg: String) {
        listenerList.forEach {
            it.inviteSpeaking(msg)
        }
    }

    /**
     * 推迟开启视频
     *
     * @param data
     */
    override fun laterOpenVideo(data: String) {
        listenerList.forEach {
            it.laterOpenVideo(data)
        }
    }

    /**
     * 直播被顶
     *
     * @param data
     */
    override fun liveReplaced(data: String) {
        listenerList.forEach {
            it.liveReplaced(data)
        }
    }

    private fun showJoinNewConfDialog(data: String) {
        val context = ActivityManager.getTopActivity()
        // A dialog already showing is kept and not rebuilt, so a second message keeps the first
        // title. Otherwise a fresh confirm popup is built that back press and outside touches
        // cannot dismiss.
        if (warningDialog?.isShow != true) {
            warningDialog = GNetPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm(
                            TangSdkApp.appContext.getString(R.string.gnet_kick_user_reason4_title),
                            String.format(TangSdkApp.appContext.getString(R.string.gnet_kick_user_reason4_msg), data),
                            "",
                            TangSdkApp.appContext.getString(R.string.gnet_alert_dialog_sure), OnConfirmListener { }, null, true
                    )
        }

        // Copied to a local val so the null check smart-casts, since the field is a mutable var.
        val dialog = warningDialog
        if (dialog != null && !dialog.isShow) {
            dialog.show()
        }
    }

    /**
     * 摄像头错误消息
     *
     * @param data
     */
    override fun cameraError(data: String) {
        listenerList.forEach {
            it.cameraError(data)
        }
    }

    /**
     * 会议延期的消息通知
     *
     * @param data
     */
    override fun onExtendMeeting(data: String) {

    }

    private fun showToast(str: String) {
    }
}
