package com.talvoria.nova.webview.x5

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.tencent.smtt.sdk.WebView
import org.json.JSONArray
import org.json.JSONObject

/**
 * The X5 web view with the JS bridge: the page calls native handlers registered with
 * [registerHandler] through `WebViewJavascriptBridge.callHandler(name, data, callback)`, and native
 * code calls the page's handlers with [callHandler]. Messages from the page arrive as `yy://` URLs,
 * which [NGBridgeWebViewClient] hands to [handleBridgeUrl].
 */
open class NGBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private val handlers = HashMap<String, (String, CallBackFunction) -> Unit>()
    private val responseCallbacks = HashMap<String, CallBackFunction>()
    private var uniqueId = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Messages sent before the page has the bridge; sent once the page finishes loading. */
    private var startupMessages: MutableList<JSONObject>? = mutableListOf()

    fun registerHandler(handlerName: String, handler: (String, CallBackFunction) -> Unit) {
        handlers[handlerName] = handler
    }

    fun unregisterHandler(handlerName: String) {
        handlers.remove(handlerName)
    }

    fun callHandler(handlerName: String, data: String?, callback: CallBackFunction?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { callHandler(handlerName, data, callback) }
            return
        }
        val message = JSONObject().put("handlerName", handlerName)
        if (data != null) message.put("data", data)
        if (callback != null) {
            val callbackId = "JAVA_CB_${++uniqueId}_${System.currentTimeMillis()}"
            responseCallbacks[callbackId] = callback
            message.put("callbackId", callbackId)
        }
        queueMessage(message)
    }

    /** Injects the page side of the bridge and sends what was called before it was there. */
    fun onPageFinished() {
        runScript(BRIDGE_SCRIPT)
        val pending = startupMessages
        startupMessages = null
        pending?.forEach { dispatchMessage(it) }
    }

    /** True when [url] was a bridge message (and is handled), false for any other URL. */
    fun handleBridgeUrl(url: String): Boolean {
        return when {
            url.startsWith(RETURN_DATA) -> {
                handleMessages(Uri.decode(url.substring(RETURN_DATA.length)))
                true
            }
            url.startsWith(SCHEME) -> {
                runScript("WebViewJavascriptBridge._fetchQueue();")
                true
            }
            else -> false
        }
    }

    private fun handleMessages(json: String) {
        val messages = try {
            JSONArray(json)
        } catch (e: Exception) {
            return
        }
        for (i in 0 until messages.length()) {
            val message = messages.optJSONObject(i) ?: continue
            val responseId = message.optString("responseId")
            if (responseId.isNotEmpty()) {
                responseCallbacks.remove(responseId)?.onCallBack(message.dataString("responseData"))
                continue
            }
            val callbackId = message.optString("callbackId")
            val respond = if (callbackId.isNotEmpty()) {
                CallBackFunction { responseData ->
                    queueMessage(
                        JSONObject().put("responseId", callbackId).put("responseData", responseData ?: "")
                    )
                }
            } else {
                CallBackFunction { }
            }
            handlers[message.optString("handlerName")]?.invoke(message.dataString("data"), respond)
        }
    }

    /** A field as the text the handlers take: objects and arrays as their JSON, absent as "". */
    private fun JSONObject.dataString(name: String): String =
        if (has(name) && !isNull(name)) get(name).toString() else ""

    private fun queueMessage(message: JSONObject) {
        val pending = startupMessages
        if (pending != null) pending.add(message) else dispatchMessage(message)
    }

    private fun dispatchMessage(message: JSONObject) {
        val literal = JSONObject.quote(message.toString())
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
        runScript("WebViewJavascriptBridge._handleMessageFromNative($literal);")
    }

    private fun runScript(script: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null)
        } else {
            mainHandler.post { evaluateJavascript(script, null) }
        }
    }

    companion object {
        const val SCHEME = "yy://"
        const val QUEUE_HAS_MESSAGE = "yy://__QUEUE_MESSAGE__/"
        const val RETURN_DATA = "yy://return/_fetchQueue/"

        /**
         * The page side: queues the page's messages and signals them through a hidden frame's
         * `yy://` URL, hands back the queue when asked, and runs native messages and answers.
         */
        private val BRIDGE_SCRIPT = """
            (function() {
              if (window.WebViewJavascriptBridge) { return; }
              var queue = [], handlers = {}, callbacks = {}, uid = 0, defaultHandler = null;
              var frame = document.createElement('iframe');
              frame.style.display = 'none';
              document.documentElement.appendChild(frame);
              function send(message, callback) {
                if (callback) {
                  var id = 'cb_' + (++uid) + '_' + new Date().getTime();
                  callbacks[id] = callback;
                  message.callbackId = id;
                }
                queue.push(message);
                frame.src = '$QUEUE_HAS_MESSAGE';
              }
              window.WebViewJavascriptBridge = {
                init: function(handler) { defaultHandler = handler; },
                registerHandler: function(name, handler) { handlers[name] = handler; },
                callHandler: function(name, data, callback) { send({handlerName: name, data: data}, callback); },
                _fetchQueue: function() {
                  var text = JSON.stringify(queue);
                  queue = [];
                  frame.src = '$RETURN_DATA' + encodeURIComponent(text);
                },
                _handleMessageFromNative: function(text) {
                  var message = JSON.parse(text);
                  if (message.responseId) {
                    var callback = callbacks[message.responseId];
                    delete callbacks[message.responseId];
                    if (callback) { callback(message.responseData); }
                    return;
                  }
                  var respond = function(data) {
                    if (message.callbackId) { send({responseId: message.callbackId, responseData: data}); }
                  };
                  var handler = handlers[message.handlerName] || defaultHandler;
                  if (handler) { handler(message.data, respond); } else { respond(); }
                }
              };
              var event = document.createEvent('Events');
              event.initEvent('WebViewJavascriptBridgeReady');
              event.bridge = window.WebViewJavascriptBridge;
              document.dispatchEvent(event);
            })();
        """.trimIndent()
    }
}
