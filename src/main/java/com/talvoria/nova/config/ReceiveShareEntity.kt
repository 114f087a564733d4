/*
 * One share target: icon and message resource ids plus its type key.
 */
package com.talvoria.nova.config

data class ReceiveShareEntity(val image: Int, val message: Int, val type: String)
