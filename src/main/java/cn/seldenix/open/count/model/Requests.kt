/*
 * Request bodies for the recognition calls; DistinguishReq may carry a null box.
 */
package cn.seldenix.open.count.model

data class UploadVoucherReq(
    val fileType: Int,
    val version: String,
    val fnameWithSuffix: String,
    val fileSize: Long,
)

data class DistinguishReq(
    val fileUrl: String,
    val fileType: Int,
    val box: IRect?,
)

data class FileLinkReq(
    val fileUrl: String,
)
