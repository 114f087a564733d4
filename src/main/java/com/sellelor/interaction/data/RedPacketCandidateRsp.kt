/*
 * Bundles statue, a result object, msg, request_id and a Long timestamp.
 */
package com.sellelor.interaction.data

data class RedPacketCandidateRsp(
   val  statue:Int,
   val result: PacketCandidateResult,
   val msg:String ,
   val request_id:String,
   val timestamp:Long
)
