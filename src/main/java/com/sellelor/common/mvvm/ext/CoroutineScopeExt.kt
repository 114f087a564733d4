package com.sellelor.common.mvvm.ext

import com.sellelor.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * CoroutineScope 的拓展方法
 **/

fun CoroutineScope.launchUI(block: suspend CoroutineScope.() -> Unit, error: ((Throwable) -> Unit)? = null) =
    launch(context = Dispatchers.Main) {
        // Catches every Throwable, including CancellationException, so error also runs when the
        // coroutine is cancelled while block is suspended.
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            error?.invoke(e)
        }
    }

/**
 * Launches [block] in this scope; an exception it throws is logged and handed to [error].
 *
 * Warning, this extension method should be used carefully!
 *
 * */
fun CoroutineScope.tryLaunch(
    block: suspend () -> Unit,
    error: suspend (Exception) -> Unit = {}
) {
    // Runs on this scope's own dispatcher, unlike launchUI, which always switches to Main.
    launch {
        try {
            block()
        } catch (e: Exception) {
            LogUtil.e("tryLaunch", "launch exception: ${e.message}")
            error(e)
        }
    }
}
