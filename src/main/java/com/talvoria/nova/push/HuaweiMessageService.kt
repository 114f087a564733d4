/*
 * Receives HMS push callbacks and sends a new push token to the backend through
 * PushService.registerAndroid. If getting a token fails, it registers with MiPush instead. For
 * messages that arrive as an intent, it logs each extra. Token registration runs on serviceScope,
 * a main-dispatcher scope whose coroutines all share serviceJob.
 */
package com.talvoria.nova.push

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.PushService
import com.talvoria.nova.base.getTAG
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class HuaweiMessageService : HmsMessageService() {

    /**
     * Koin resolves this on first access, which here is inside the coroutine that onNewToken
     * launches.
     */
    private val pushService: PushService by inject()

    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    override fun onTokenError(e: Exception?, bundle: Bundle?) {
        super.onTokenError(e, bundle)
        // The MiPush fallback runs only when a non-null exception is passed in.
        e?.let {
            NGLog.debug(getTAG(),"onTokenError e=${it.message} 注册小米推送")
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")

        }
    }

    override fun onNewToken(token: String?, bundle: Bundle?) {
        token?.let {
            // A null or empty token is dropped, so the backend is never called with it.
            if(it.isNotEmpty()){
                // Launching keeps onNewToken from blocking on the network call. The response is
                // logged only after registerAndroid returns.
                serviceScope.launch{
                    val resp = pushService.registerAndroid("", "", it)
                    NGLog.debug(getTAG(),"resp=${resp} token=${it}")
                }

            }

        }
    }

    override fun onMessageReceived(msg: RemoteMessage?) {
        super.onMessageReceived(msg)
    }

    override fun handleIntentMessage(intent: Intent?) {
        super.handleIntentMessage(intent)
        // The extras are logged after the base class has handled the intent.
        getIntentData(intent);
    }

    override fun onMessageDelivered(s: String?, e: Exception?) {
        super.onMessageDelivered(s, e)
        NGLog.debug(getTAG(),"onMessageDelivered=${s}")
    }

    private fun getIntentData(intent: Intent?) {
        intent?.apply {
            extras?.let {
                // The value is read with the untyped Bundle.get, so each content prints through
                // its own toString.
                it.keySet()?.forEach { key ->
                    val content = it.get(key)
                    Log.i(this@HuaweiMessageService.getTAG(), "receive data from push, key = $key, content = $content")
                }
            }
        } ?: Log.i(getTAG(), "intent = null")

    }
}
