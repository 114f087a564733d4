package com.sellelor.interaction.service

import com.sellelor.interaction.data.BaseResponse
import com.sellelor.interaction.data.GrabPacketReq
import com.sellelor.interaction.data.GrabPacketRsp
import com.sellelor.interaction.data.PacketDetailReq
import com.sellelor.interaction.data.PacketDetailRsp
import com.sellelor.interaction.data.RedPacketCandidateReq
import com.sellelor.interaction.data.RedPacketCandidateRsp
import com.sellelor.interaction.data.SendPacketReq
import com.sellelor.interaction.data.SendPacketRsp

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *<p>
 *     红包interface
 *</p>
 */
interface RedPacketService {
    /**
     * 获取所有红包候选人
     */
    @POST("/rest/conference/conference/redenvelope")
    suspend fun packetCandidate(@Body candidateReq: RedPacketCandidateReq): BaseResponse<RedPacketCandidateRsp>

    /**
     * 发红包
     */
    @POST("/interact/envelope/send")
    suspend fun sendRedPacket(@Body sendPacketReq: SendPacketReq): BaseResponse<SendPacketRsp>

    /**
     * 抢红包
     */
    @POST("/interact/envelope/grab")
    suspend fun grabRedPacket(@Body grabPacketReq: GrabPacketReq): BaseResponse<GrabPacketRsp>

    /**
     * 获取发红包详情
     */
    @POST("/interact/envelope/details")
    suspend fun redPacketDetail(@Body detailReq: PacketDetailReq): BaseResponse<PacketDetailRsp>

}
