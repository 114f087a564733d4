package cn.seldenix.open.count.model

/**
 * 识别服务器的统一应答，err_code 为 0 表示成功
 */
data class Resp<T>(
    val err_code: Int,
    val err_msg: String,
    val results: T,
)
