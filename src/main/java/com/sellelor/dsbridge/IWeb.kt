/*
 * Contract for a wrapper around a WebView of type T. init sets it up with optional callbacks for
 * title, progress and page start and finish, each defaulting to a no-op. Cookies, the view itself
 * and activity results go through the other members.
 */
package com.sellelor.dsbridge

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

interface IWeb<T> {

    /**
     * 初始化webview
     */
    fun init(
        activity: AppCompatActivity? = null,
        initWebSeeting: Boolean = true,
        receivedTitle: (String?) -> Unit = {},
        progress: (Int) -> Unit = {},
        pageStarted: (String) -> Unit = {},
        pageFinished: (String) -> Unit = {}
    )

    /**
     * 为 WebView 提供 Cookie
     */
    fun setCookie(domain: String?, token: String?, username: String?)

    /**
     * 取得 WebView
     */
    fun getWebView(): T

    /**
     * requestCode 和 resultCode 跟 Activity.onActivityResult() 的一样
     */
    fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?)


}
