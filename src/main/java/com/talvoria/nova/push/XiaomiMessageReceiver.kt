/*
 * Handles Xiaomi push callbacks: registration results, command results, and notifications that
 * arrive or are clicked. A successful "register" command passes its first argument, the regId, to
 * registerMiPush. registerMiPush sends it to pushService.registerAndroid in serviceScope and, on
 * success, sets the returned id as the MiPush alias. Arriving notifications are URL-decoded and
 * parsed as JSON, and only an xType of "ExternalLink" opens MeetingActivity. Clicked notifications
 * start whatever activity handles the package's ".ngpush.NOTIFICATION" action and pass it the raw
 * content. If both register callbacks report the same result, registration runs twice.
 */
package com.talvoria.nova.push

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.PushService
import com.talvoria.nova.base.TAG
import com.talvoria.nova.ui.meeting.MeetingActivity
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

import java.net.URLDecoder

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

class XiaomiMessageReceiver() : PushMessageReceiver() {
    companion object {
        const val TAG = "XiaomiMessageReceiver"
    }
    private val pushService: PushService by inject(
        PushService::class.java,
    )
    /**
     * Parent job of serviceScope, whose coroutines run on the main dispatcher.
     */
    private val serviceJob: CompletableJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * 注册结果回调，注册成功后把 regId 登记到服务端
     */
    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage) {
        NGLog.debug(this.TAG, "onReceiveRegisterResult");
        var command: String? = message.command;
        var arguments: MutableList<String>? = message.commandArguments;
        // Guards against a null or short argument list: with an empty list both values stay null,
        // and nothing is registered.
        var cmdArg1: String? = if (arguments != null && arguments.size > 0) arguments[0] else null;
        var cmdArg2: String? = if (arguments != null && arguments.size > 1) arguments[1] else null;
        if ("register" == command) {
            // Result code 0 means success; any other code skips registration.
            if ( message.getResultCode() == 0L) {
                val regId: String? = cmdArg1
                if (regId != null) {
                    NGLog.debug(this.TAG,"onReceiveRegisterResult registerId=$regId")
                    registerMiPush(context, regId);
                }
            }
        }
    }
    /**
     * The server call runs in serviceScope so that the callback returns at once; the context is
     * captured for the later setAlias call.
     */
    private fun registerMiPush(context: Context?,miId: String){
        serviceScope.launch {
            // The two empty strings are passed as they are; only miId carries data.
            val  status = pushService.registerAndroid("",miId,"")
            NGLog.debug(this@XiaomiMessageReceiver.TAG,"registerId=$status")
            // Only a Success result sets the alias to the id the server returned; a failure is
            // logged and nothing else happens.
            if(status is StatusOr.Success){
                MiPushClient.setAlias(context, status.value.id, null)
            }
        }
    }

    /**
     * 接收服务器命令结果的方法
     * @param message 服务器命令结果的消息
     */
    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
        NGLog.debug(this.TAG,"onCommandResult");
        var command: String? = message?.command;
        var arguments: MutableList<String>? = message?.commandArguments;
        var cmdArg1: String? = if (arguments != null && arguments.size > 0) arguments[0] else null;
        var cmdArg2: String? = if (arguments != null && arguments.size > 1) arguments[1] else null;
        if ("register" == command) {
            // When message is null, this compares null with 0L, which is false, so nothing runs.
            if ( message?.getResultCode() == 0L) {
                val regId: String? = cmdArg1
                if (regId != null) {
                    NGLog.debug(this.TAG,"onCommandResult registerId=" + regId);
                    registerMiPush(context, regId);
                }
            }
        }
    }

    /**
     * 接收通知消息的方法
     * @param miPushMessage 通知消息
     */
    override fun onNotificationMessageArrived(context: Context?, miPushMessage: MiPushMessage?) {
        super.onNotificationMessageArrived(context, miPushMessage)
        // Decodes the content as UTF-8. A malformed escape such as a lone '%' makes decode throw
        // IllegalArgumentException, and the raw content is used instead; null content becomes an
        // empty string.
        val payload = try { URLDecoder.decode(miPushMessage?.content ?: "","utf-8") } catch (e: IllegalArgumentException) { miPushMessage?.content ?: "" };
        var jobj: JSONObject
        // Any payload that is not a JSON object, including an empty one, falls back to an empty
        // object, so xType is null and no activity starts.
        jobj = try{
            JSONObject(payload)
        } catch(e: Exception){
            JSONObject()
        }
        val xType = jobj.opt("xType")
        // opt returns Any?, so this matches only when xType is exactly that string.
        if (xType == "ExternalLink") {
            NGLog.debug(this.TAG,"onNotificationMessageArrived noticeId=" + miPushMessage?.getNotifyId());
            val intent = Intent(context, MeetingActivity::class.java)
            val bundle = Bundle()
            bundle.putString("pushdata", payload)
            intent.putExtras(bundle)
            // NEW_TASK is needed to start an activity from a non-activity context such as this
            // receiver's.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)

        }
    }

    /**
     * 点击通知消息的方法
     * @param miPushMessage 通知消息
     */
    override fun onNotificationMessageClicked(context: Context?, miPushMessage: MiPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage)
        NGLog.debug(this.TAG,"onNotificationMessageArrived noticeId=" + miPushMessage.getNotifyId());
        //获取消息内容
        var msg = miPushMessage.content
        var intent = Intent()
        // CLEAR_TOP clears any activities above an existing instance of the target in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // This is an implicit intent, so the activity that declares this action receives the raw
        // content, which has not been URL-decoded.
        intent.setAction(context?.getPackageName() + ".ngpush.NOTIFICATION");
        var bundle =  Bundle()
        bundle.putString("pushdata", msg)
        intent.putExtras(bundle)
        context?.startActivity(intent);
    }

}
