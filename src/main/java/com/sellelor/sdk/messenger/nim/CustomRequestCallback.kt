/*
 * Logs the outcome of one NIM send request, tagging each line with the sequence number given at
 * construction.
 */
package com.sellelor.sdk.messenger.nim

import android.util.Log
import com.netease.nimlib.sdk.RequestCallback

/**
 * 发送请求回调
 */
class CustomRequestCallback(private val seq: Long) : RequestCallback<Void> {

    companion object {
        const val TAG = "CustomMessenger"
    }

    override fun onSuccess(param: Void?) {
        Log.i(TAG, "send message success [$seq]")
    }

    /**
     * Failure is logged at info level with the SDK error code.
     */
    override fun onFailed(code: Int) {
        Log.i(TAG, "send message fail [$seq], code: $code")
    }

    override fun onException(exception: Throwable?) {
        // If exception or its message is null, the text shows "null".
        Log.e(TAG, "send message exception [$seq], ${exception?.message}", exception)
    }
}
