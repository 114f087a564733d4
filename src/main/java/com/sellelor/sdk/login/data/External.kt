/*
 * Holds nullable, mutable account and hardware fields, mostly Int flags and codes, plus one helper
 * that reduces the hardware video IP list to a single string.
 */
package com.sellelor.sdk.login.data

/**
 * For a list of two IPs, getHardwareVideoIp returns the first and ignores the second; a null list
 * and an empty list give the same result, so callers cannot tell them apart.
 */
data class External(
    var business_model: Int?,
    var apple_buy: Int?,
    /** 硬件视频 IP 列表 */
    var hardware_video_ip_list: List<String>?,
    var is_vip: Int?,
    var is_fee: Int?,
    var marketing_type: Int?,
    var marketing_info: MarketingInfo?,
    var contract_id: Int?,
    var conf_scale_pc: Int?,
    var conf_scale_pstn: Int?,
    var account_status: Int?,
    var status: Int?,
    var accountType: Int?,
    var accountType2: Int?,
    var accountCustomerType: Int?,
    var apprival: Int?,
    var apprivalCustomerCode: String?,
    var apprivalCustomerName: String?,
    var customerIntegration: Int?,
    var validationStatus: Int?,
    var customerIntegrationSystem: String?,
    var hardware_video_prefix: String?
) {
    /** 取列表第一项；列表为空或不存在时返回空字符串 */
    fun getHardwareVideoIp(): String = hardware_video_ip_list?.firstOrNull().orEmpty()
}
