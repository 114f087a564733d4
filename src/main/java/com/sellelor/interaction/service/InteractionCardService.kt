package com.sellelor.interaction.service

import com.sellelor.interaction.data.ActiveStatusCard
import com.sellelor.interaction.data.BaseResponse
import com.sellelor.interaction.data.CancelPrizeReq
import com.sellelor.interaction.data.CurrentInteractionCard
import com.sellelor.interaction.data.CurrentInteractionReq
import com.sellelor.interaction.data.EmptyEntity
import com.sellelor.interaction.data.GiftCountReq
import com.sellelor.interaction.data.PrizeResultReq
import com.sellelor.interaction.data.RankReq
import com.sellelor.interaction.data.RankUserReq
import com.sellelor.interaction.data.StopSignReq
import com.sellelor.interaction.data.StopSignRsp
import com.sellelor.interaction.data.StopSurveyReq
import com.sellelor.interaction.data.UserGift
import com.sellelor.interaction.data.UserRank
import com.sellelor.interaction.model.AnswerInfo
import com.sellelor.interaction.model.PrizeInfo

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *<p>
 *     interface互动课堂
 *</p>
 */
interface InteractionCardService {


    /**
     * 互动卡片状态列表
     */
    @POST("/interact/activate/status")
    suspend fun getActiveStatusInteraction(@Body currentInteractionReq: CurrentInteractionReq): BaseResponse<ActiveStatusCard>

    /**
     * 互动卡片结果
     */
    @POST("/interact/activate")
    suspend fun getCurrentActiveInteraction(@Body currentInteractionReq: CurrentInteractionReq): BaseResponse<CurrentInteractionCard>

    /**
     * 签到结束/抽签/抢答
     */
    @POST("/interact/sign/end")
    suspend fun stopSign(@Body stopSignReq: StopSignReq): BaseResponse<StopSignRsp>

    /**
     * 结束抽奖
     */
    @POST("/interact/prize/result")
    suspend fun getPrizeResult(@Body prizeReq: PrizeResultReq): BaseResponse<PrizeInfo>

    /**
     * 取消中奖
     */
    @POST("/interact/prize/cancel")
    suspend fun cancelPrize(@Body cancelPrizeReq: CancelPrizeReq): BaseResponse<EmptyEntity>


    /**
     * 结束问卷调查
     */
    @POST("/interact/survey/end")
    suspend fun stopSurvey(@Body stopSurveyReq: StopSurveyReq): BaseResponse<EmptyEntity>

    /**
     * 提交问卷调查答案
     */
    @POST("/interact/survey/answer")
    suspend fun answer(@Body answerInfo: AnswerInfo): BaseResponse<EmptyEntity>


    /**
     * 获取排行榜单
     */
    @POST("/interact/survey/rank/user")
    suspend fun getRankUserList(@Body rankUserReq: RankUserReq): BaseResponse<UserRank>


    /**
     * 答题排行榜
     */
    @POST("/interact/survey/rank")
    suspend fun getRankInfo(@Body rankReq: RankReq): BaseResponse<UserRank>

    /**
     * 礼物总数
     */
    @POST("/interact/gift/count")
    suspend fun gitCount(@Body giftCountReq: GiftCountReq): BaseResponse<List<UserGift>>



}
