package com.talvoria.nova.message

/**
 * An event on NGEventBus: a name that subscribers switch on, and an optional payload.
 */
class NGMessage<T>(val message: String, val data: T? = null)

/**
 * An event with a name only.
 */
fun NGMessage(message: String): NGMessage<Any> = NGMessage<Any>(message, null)
