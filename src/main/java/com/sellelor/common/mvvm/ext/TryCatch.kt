/*
 * Runs tryBlock and prints the stack trace of any Throwable it throws before passing it to
 * catchBlock, which does nothing by default.
 */
package com.sellelor.common.mvvm.ext

/**
 * try catch 拓展方法
 */
fun tryCatch(tryBlock: () -> Unit, catchBlock: (Throwable) -> Unit = {}) {
    try {
        tryBlock()
    } catch (exception: Throwable) {
        exception.printStackTrace()
        catchBlock(exception)
    }

}
