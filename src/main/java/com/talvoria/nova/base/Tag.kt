@file:JvmName("TagKt")

package com.talvoria.nova.base

/**
 * Log tag of any object: its class's simple name.
 */
val Any.TAG: String
    get() = javaClass.simpleName

@JvmName("tagOf")
fun getTAG(any: Any): String = any.TAG

@JvmName("tagOfReceiver")
fun Any.getTAG(): String = TAG
