/*
 * Converts any throwable into a KThrowable and logs it. By default the code is ERROR.DEFAULT.code
 * and the message is kept. When the exception's simple class name matches an ERROR entry, that
 * entry is used instead, except that HttpException keeps its own HTTP status code and message.
 */
package com.sellelor.common.mvvm.http.exception

import com.sellelor.common.utils.LogUtil
import retrofit2.HttpException

object ExceptionUtil {
    fun handle(e: Throwable): KThrowable {
        //捕获为默认错误提示
        var KThrowable: KThrowable = KThrowable(ERROR.DEFAULT.code, e.message?:"")
        //如果找到捕获异常，则返回已定义异常提示
        val exceptionName: String = e.javaClass.simpleName
        // Every entry is checked, so if several match, the last one wins.
        ERROR.values().forEach {
            if (exceptionName == it.exception) {
                if (it.exception == "HttpException") {
                    val jo = (e as HttpException)
                    KThrowable = KThrowable(jo.code(), jo.message())
                } else KThrowable = KThrowable(it)
            }
        }
        e.printStackTrace() //异常日志打印
        LogUtil.e("ExceptionUtil", KThrowable.toString())
        return KThrowable
    }
}
