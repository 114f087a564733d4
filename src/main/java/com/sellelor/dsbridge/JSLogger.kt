/*
 * Default log methods that pass the tag and message to android.util.Log, logging an empty string
 * when message is null.
 */
package com.sellelor.dsbridge

import android.util.Log

/**
 * 自定义js调用anroid log
 */
internal interface JSLogger {


    fun d(tag: String, message: String? = "") {
        Log.d(tag, message ?: "")
    }

    fun e(tag: String, message: String? = "") {
        Log.e(tag, message ?: "")
    }

    fun i(tag: String, message: String? = "") {
        Log.i(tag, message ?: "")
    }

    fun w(tag: String, message: String? = "") {
        Log.w(tag, message ?: "")
    }

}
