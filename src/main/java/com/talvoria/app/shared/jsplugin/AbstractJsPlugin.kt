/*
 * Base for native plugins called from JavaScript. process decodes the request, passes its data to
 * the subclass's nativeProcess, then waits for the subclass's postResult and hands the outcome to
 * the callback as a JsPluginResponse. Both sides run in a Main-dispatcher scope owned by the
 * plugin and meet on one shared channel.
 */
package com.talvoria.app.shared.jsplugin

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.defaultJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

abstract class AbstractJsPlugin<I, O : Any>(
  val pluginId: String,
  private val requestSerializer: KSerializer<I>,
  private val responseSerializer: KSerializer<O>,
) : JsPlugin<I, O> {
  private val pluginJob = Job()
  private val pluginScope = CoroutineScope(Dispatchers.Main + pluginJob)

  override fun deserialize(data: String): JsPluginRequest<I> {
    return defaultJson.decodeFromString(JsPluginRequest.serializer(requestSerializer), data)
  }

  override fun respToString(data: JsPluginResponse<O>): String {
    return defaultJson.encodeToString(JsPluginResponse.serializer(responseSerializer), data)
  }

  override fun respToJsonObject(data: JsPluginResponse<O>): JsonObject {
    return defaultJson.encodeToJsonElement(JsPluginResponse.serializer(responseSerializer), data)
      .jsonObject
  }

  override fun process(data: String, callback: (JsPluginResponse<O>) -> Unit) {
    // On refusal the callback runs at once on the caller's thread and nativeProcess is never
    // called.
    if (!requestPermissions()) {
      return callback(
        JsPluginResponse(
          false,
          pluginId,
          false,
          "缺少所需权限"
        )
      )
    }
    pluginScope.launch {
      try {
        // An empty string is read as an empty JSON object, so a call without arguments still
        // decodes.
        val request: JsPluginRequest<I> = deserialize(data.ifEmpty { "{}" })
        nativeProcess(request.data)
        // This suspends until a postResult sends, so nativeProcess must lead to exactly one
        // postResult.
        val result = resultChannel.receive()
        when (result) {
          is StatusOr.Success -> {
            callback(JsPluginResponse(true, pluginId, true, data = result.value))
          }
          is StatusOr.Error -> {
            callback(
              JsPluginResponse(
                false,
                pluginId,
                true,
                result.message
              )
            )
          }
          else -> {}
        }
      } catch (e: Exception) {
        // Decoding and nativeProcess errors reach the handleException hook, then the callback with
        // nativeHandleException's text, which is null by default.
        handleException(e)
        callback(
          JsPluginResponse(
            false,
            pluginId,
            true,
            nativeHandleException(e)
          )
        )
      }
    }
  }

  override fun handleException(ex: Exception) {}

  override fun nativeHandleException(ex: Exception): String? {
    return null
  }

  override fun requestPermissions(): Boolean {
    return true
  }

  /**
   * It has the default capacity, so each send waits for the receive in process.
   */
  private val resultChannel = Channel<StatusOr<O>>()

  override fun postResult(result: StatusOr.Success<O>) {
    // handleResponse runs on the caller's thread; the send is launched so postResult returns
    // without waiting for a receiver.
    val value = handleResponse(result.value)
    pluginScope.launch {
      resultChannel.send(StatusOr.Success(value))
    }
  }

  override fun handleResponse(result: O): O {
    return result
  }

  override fun postResult(result: StatusOr.Error) {
    pluginScope.launch {
      resultChannel.send(result)
    }
  }
}
