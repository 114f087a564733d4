package com.talvoria.app.shared

import kotlinx.serialization.json.Json

/**
 * The one Json used for requests, responses and stored values. Servers send more keys than the
 * models hold, numbers where strings are expected and the other way round, so decoding is lenient.
 * Defaults are encoded, so a request always carries every field.
 */
val defaultJson: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    encodeDefaults = true
}
