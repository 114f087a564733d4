/*
 * Declares a single logout operation that takes a callService flag.
 */
package com.talvoria.app.shared

interface SystemBehavior {

    fun logout(callService: Boolean)
}
