/*
 * Declares the three POST calls to the recognition server as Retrofit suspend functions, each
 * sending a JSON body and returning a Resp envelope that RecognitionRepository unwraps.
 */
package app.count.net

import cn.seldenix.open.count.model.DistinguishReq
import cn.seldenix.open.count.model.FileLinkReq
import cn.seldenix.open.count.model.IRect
import cn.seldenix.open.count.model.Resp
import cn.seldenix.open.count.model.UploadVoucher
import cn.seldenix.open.count.model.UploadVoucherReq
import retrofit2.http.Body
import retrofit2.http.POST

interface RecognitionApi {
    @POST("ai/upload_voucher")
    suspend fun uploadVoucher(@Body param: UploadVoucherReq): Resp<UploadVoucher>

    @POST("ai/distinguish")
    suspend fun distinguish(@Body param: DistinguishReq): Resp<List<IRect>>

    @POST("ai/main_body")
    suspend fun mainBody(@Body param: FileLinkReq): Resp<List<IRect>>
}
