/*
 * Answers the page's settings request through an inner AbstractJsPlugin. processData passes the
 * raw text to GetSettingPlugin.process. Its nativeProcess reads the stored personal settings from
 * UserInfoDao and posts them as a success. respToString turns that answer into text, which goes
 * back through the bridge callback.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.domain.PersonalSettingInfo
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyRequest
import com.talvoria.app.shared.jsplugin.SETTING_PLUGIN
import org.koin.java.KoinJavaComponent

/**
 * Gives the page the current user's personal settings (approval page, history order, form
 * display, auto next), as set on the personal settings screen.
 */
class GetSettingJSPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    val plugin = GetSettingPlugin()
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        // A null payload is passed on as the empty string rather than as null.
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class GetSettingPlugin : AbstractJsPlugin<EmptyRequest, PersonalSettingInfo>(
        SETTING_PLUGIN,
        EmptyRequest.serializer(),
        PersonalSettingInfo.serializer(),
    ) {
        /**
         * Koin resolves this lazily on first use, so UserInfoDao must be registered before the
         * first request is handled.
         */
        private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

        override fun nativeProcess(data: EmptyRequest?) {
            postResult(StatusOr.Success(userInfoDao.getPersonalSetting()))
        }
    }
}
