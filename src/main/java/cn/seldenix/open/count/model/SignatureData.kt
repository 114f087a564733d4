package cn.seldenix.open.count.model

/**
 * 异步签名数据，由 [cn.seldenix.open.count.PtCount.SignatureProducer] 生产
 */
data class SignatureData(
    val access_key: String,
    val timestamp: String,
    val signature: String,
)
