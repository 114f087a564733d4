/*
 * Request naming a customer code, which defaults to an empty string.
 */
package com.cydelix.data

data class PacketCandidateReq (val customerCode:String = "")
