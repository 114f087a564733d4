/*
 * Maps product codes to drawable ids. productIcon takes the "i6s" entry and falls back to ic_i8 if
 * that lookup throws.
 */
package com.talvoria.nova.app

import com.talvoria.nova.R

val productIconMap: Map<String, Int> = mapOf(
    "i8" to R.drawable.ic_i8,
    "i6s" to R.drawable.ic_i6s,
    "i6" to R.drawable.ic_i6,
    "i8c" to R.drawable.ic_i8c,
    "d6c" to R.drawable.ic_d6c,
)


val productIcon: Int = try {
    productIconMap["i6s"]!!
} catch (e: java.lang.Exception) {
    R.drawable.ic_i8
}
