/*
 * Builds a geo: URI from the page's coordinates and opens it through a chooser, so the user picks
 * the map app. processData forwards the raw text to the inner Plugin. nativeProcess posts
 * BAD_REQUEST when data is missing, NOT_FOUND when starting the chooser throws, and an empty
 * success otherwise. Success means only that the chooser was started.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyResponse
import com.talvoria.app.shared.jsplugin.START_MAP_PLUGIN
import kotlinx.serialization.Serializable

/** The place to show: its coordinates and a name for the marker. */
@Serializable
data class StartMapRequest(
    val latitude: Double,
    val longitude: Double,
    val name: String = "",
)

/**
 * Opens the place in a map app the user picks.
 */
class StartMapPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    val plugin = Plugin(context)
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class Plugin(val context: Context) : AbstractJsPlugin<StartMapRequest, EmptyResponse>(
        START_MAP_PLUGIN,
        StartMapRequest.serializer(),
        EmptyResponse.serializer(),
    ) {
        override fun nativeProcess(data: StartMapRequest?) {
            if (data == null) {
                postResult(StatusOr.Error("参数出错", Failure.BAD_REQUEST))
                return
            }
            // The doubles print through Kotlin's toString, so 31.2 and 121.5 give "31.2,121.5".
            // That same pair serves as both the centre and the query.
            val place = "${data.latitude},${data.longitude}"
            // The name is URL-encoded and wrapped in parentheses as the marker label, so "West
            // Gate" becomes "(West%20Gate)". An empty name adds nothing.
            val label = if (data.name.isEmpty()) "" else "(${Uri.encode(data.name)})"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$place?q=$place$label"))
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an
                // Activity.
                context.startActivity(Intent.createChooser(intent, "请选择地图").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                postResult(StatusOr.Success(EmptyResponse()))
            } catch (e: Exception) {
                postResult(StatusOr.Error("未找到地图应用", Failure.NOT_FOUND))
            }
        }
    }
}
