/*
 * Maps loose status values, numbers or names, onto three outcomes, with anything unrecognised
 * becoming UNKNOWN.
 */
package com.talvoria.app.shared.http

import java.util.Locale

enum class HttpStatus {
    SUCCESS, FAILED, UNKNOWN;

    companion object {
        // Accepts numeric codes or status names (case-insensitive)
        fun parse(value: Any): HttpStatus {
            // Only strings are uppercased; other values compare by equals, so Int 2 gives SUCCESS,
            // but Long 2L gives UNKNOWN.
            return when (if (value is String) value.uppercase(Locale.ROOT) else value) {
                1, 2, "SUCCESS", "SUCCEED" -> SUCCESS
                0, "ERROR" -> FAILED
                else -> UNKNOWN
            }
        }
    }
}
