package com.talvoria.nova.jsplugin

import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.encodeToString

/** A plugin's answer as the JSON text the page reads. */
internal inline fun <reified T> toJson(value: T): String = defaultJson.encodeToString(value)
