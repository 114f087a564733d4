package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.H5_DATABASE
import kotlinx.serialization.Serializable
import org.koin.java.KoinJavaComponent

/** method: "get" reads key, "put" stores value under key, "delete" removes key. */
@Serializable
data class H5DatabaseRequest(
    val method: String = "get",
    val key: String,
    val value: String = "",
)

/** The key and its value after the call; value is null when the key holds nothing. */
@Serializable
data class H5DatabaseResponse(
    val key: String,
    val value: String? = null,
)

/**
 * A key-value store for pages, kept in the app's database (table H5Database), so page data
 * outlives the page and the app.
 */
class H5DBPJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    val plugin = H5DatabasePlugin()
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class H5DatabasePlugin : AbstractJsPlugin<H5DatabaseRequest, H5DatabaseResponse>(
        H5_DATABASE,
        H5DatabaseRequest.serializer(),
        H5DatabaseResponse.serializer(),
    ) {
        private val database: NGDatabase by KoinJavaComponent.inject(NGDatabase::class.java)

        override fun nativeProcess(data: H5DatabaseRequest?) {
            if (data == null) {
                postResult(StatusOr.Error("参数出错", Failure.BAD_REQUEST))
                return
            }
            val queries = database.h5DatabaseQueries
            when (data.method) {
                "get" -> postResult(
                    StatusOr.Success(
                        H5DatabaseResponse(data.key, queries.selectByKey(data.key).executeAsOneOrNull()?.value)
                    )
                )
                "put" -> {
                    queries.insertOrReplace(data.key, data.value)
                    postResult(StatusOr.Success(H5DatabaseResponse(data.key, data.value)))
                }
                "delete" -> {
                    queries.deleteByKey(data.key)
                    postResult(StatusOr.Success(H5DatabaseResponse(data.key)))
                }
                else -> postResult(StatusOr.Error("不支持的操作: ${data.method}", Failure.BAD_REQUEST))
            }
        }
    }
}
