package com.talvoria.app.shared

import android.util.Base64

fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/** Base64 of the UTF-8 bytes of this text. */
fun String.toBase64(): String = encodeToByteArray().toBase64()

fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

/** Lower-case hex, two digits per byte. */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }

fun String.fromHexString(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
