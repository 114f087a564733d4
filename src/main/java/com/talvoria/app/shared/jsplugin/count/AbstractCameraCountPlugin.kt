/*
 * Base for plugins registered under the name "cameraCount" and typed to CountReq requests and
 * CountResp responses. Subclasses supply the handling, and deserialize turns raw JSON into a typed
 * request.
 */
package com.talvoria.app.shared.jsplugin.count

import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.JsPluginRequest

abstract class AbstractCameraCountPlugin : AbstractJsPlugin<CountReq, CountResp>(
    "cameraCount",
    CountReq.serializer(),
    CountResp.serializer()
) {

    override fun deserialize(data: String): JsPluginRequest<CountReq> {
        // Decodes with the shared defaultJson settings and wraps the result under the same
        // "cameraCount" name passed to the superclass, so the two strings must stay identical.
        val req = defaultJson.decodeFromString(CountReq.serializer(), data)
        return JsPluginRequest("cameraCount", req)
    }
}

const val COUNT_APP_KEY = "YOUR_COUNT_APP_KEY"

const val COUNT_APP_SECRET =  "YOUR_COUNT_APP_SECRET"
