package cn.seldenix.open.count.model

/**
 * 上传凭证：腾讯云 COS 优先，阿里云 OSS 备用
 */
data class UploadVoucher(
    val cos: Voucher?,
    val oss: Voucher?,
)

/**
 * 一个上传目标：PUT 到 file_host + object_key，上传后用 file_link 指代该文件
 */
data class Voucher(
    val file_host: String,
    val object_key: String,
    val date: String,
    val host: String,
    val authorization: String,
    val file_link: String,
)
