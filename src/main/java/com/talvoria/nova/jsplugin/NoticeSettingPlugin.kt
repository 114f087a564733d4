package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.serialization.Serializable
import org.koin.java.KoinJavaComponent

/** isOpen set: switch notifications on or off; absent: only read the switch. */
@Serializable
data class NoticeSettingRequest(
    val isOpen: Boolean? = null,
)

@Serializable
data class NoticeSettingResponse(
    val isOpen: Boolean,
)

/**
 * The app's notification switch, as on the message settings screen: the page reads it, or sets it
 * and push follows it. The answer is the switch after the call.
 */
class NoticeSettingPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    val plugin = Plugin(context)
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class Plugin(val context: Context) : AbstractJsPlugin<NoticeSettingRequest, NoticeSettingResponse>(
        NOTICE_SETTING_PLUGIN,
        NoticeSettingRequest.serializer(),
        NoticeSettingResponse.serializer(),
    ) {
        private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

        override fun nativeProcess(data: NoticeSettingRequest?) {
            data?.isOpen?.let { isOpen ->
                userInfoDao.putNotificationSetting(isOpen)
                if (isOpen) MiPushClient.enablePush(context) else MiPushClient.disablePush(context)
            }
            postResult(StatusOr.Success(NoticeSettingResponse(userInfoDao.getNotificationSetting())))
        }
    }

    companion object {
        const val NOTICE_SETTING_PLUGIN = "noticeSetting"
    }
}
