/*
 * Request value that names a main order number and one child order number within it.
 */
package com.sellelor.interaction.data

data class PacketDetailReq(val mainOrderNo: String, val childOrderNo: String)
