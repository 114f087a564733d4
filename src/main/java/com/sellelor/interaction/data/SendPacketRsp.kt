package com.sellelor.interaction.data

/**
 * 发送红包响应
 */
data class SendPacketRsp(
    /**平台订单号*/
    val orderNo: String,
    /**企业编号*/
    val customerCode: String,
    /**会议ID*/
    val confId: String,
    val tempConfId: String,
    /** 会议名称 */
    val confName: String,
    /** 主持人Id*/
    val compereUmsId: Long,
    /**客户类型*/
    val sourceType: Int,
    /**红包类型*/
    val redPacketType: Int,
    /**总金额*/
    val totalAmount: Long,
    /**总份数*/
    val totalNum: Int,
    /**红包祝福语*/
    val wishing: String,
    /** 红包发送人ID*/
    val creatorUmsId: Long,
    /** 红包发送人名称*/
    val creatorName: String,
    /** 发送时间*/
    val createTime: String,
    /**子订单*/
    val childOrders: List<PacketOrder>,
    /**发送人的临时聊天ID*/
    val creatorTempId: String
)
