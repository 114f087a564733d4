/*
 * Saves the staff details the page sends. processData forwards the raw text to the inner Plugin,
 * which receives it as StaffInfoData, stores it through UserInfoDao and answers with an empty
 * success. A missing body is rejected with BAD_REQUEST before anything is stored.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.StaffInfoData
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyResponse
import com.talvoria.app.shared.jsplugin.PUT_USERINFO_PLUGIN
import org.koin.java.KoinJavaComponent

/**
 * Stores the user's staff information the page sends (after the page changed it), so the app's
 * screens and getUserInfo show the new values.
 */
class PutUserInfoPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    val plugin = Plugin()
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        // A null payload is passed on as the empty string rather than as null.
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class Plugin : AbstractJsPlugin<StaffInfoData, EmptyResponse>(
        PUT_USERINFO_PLUGIN,
        StaffInfoData.serializer(),
        EmptyResponse.serializer(),
    ) {
        private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

        override fun nativeProcess(data: StaffInfoData?) {
            if (data == null) {
                postResult(StatusOr.Error("参数出错", Failure.BAD_REQUEST))
                return
            }
            // The success answer is posted only after putStaffInfo returns, so if storing throws,
            // no success is sent from here.
            userInfoDao.putStaffInfo(data)
            postResult(StatusOr.Success(EmptyResponse()))
        }
    }
}
