package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/**
 * 推送配置初始化
 */
@Serializable
data class PushRegistrationRequest(
    val deviceId: String,        //设备ID
    val packageName: String,     //包名
    val huaweiId: String,        //华为推送token
    val jpushId: String,         //极光推送token
    val miId: String,            //小米推送token
    val iosDeviceToken: String,  //IOS推送token
    val brand: String,           //品牌
    val manufacturer: String,    //制造者
    val model: String,           //型号
    val device: String,          //设备
    val hardware: String,        //硬件
    val product: String,         //产品
    val skd: Int,                //sdk版本
    val ngpushVersion: String    //ngpush版本
)
