package com.sellelor.common.baselib.base

/**
 * One name=value parameter of a query string or form.
 */
interface NameValuePair {
    fun getName(): String

    fun getValue(): String?
}
