/*
 * Fetches sign-in lists and uploads face images, both against the company's product address read
 * from CompanyDao. When no address is stored, each call returns NOT_FOUND before any network
 * request. The upload streams the bytes as a JPEG through FileApi, reports progress to the
 * listener, and decodes the returned text into SignInPicResponse.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.FaceDetectionApi
import com.talvoria.app.shared.api.FileApi
import com.talvoria.app.shared.api.requset.SignInListRequest
import com.talvoria.app.shared.api.response.SignInListResponse
import com.talvoria.app.shared.api.response.SignInPicResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.defaultJson
import io.ktor.http.ContentType
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 识别业务
 */
class FaceDetectionService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val faceDetectApi: FaceDetectionApi by inject()
    private val fileApi: FileApi by inject()

    /**
     * The API result is returned as is, whether success or error.
     */
    suspend fun getSignInList(listRequest: SignInListRequest): StatusOr<SignInListResponse> {
        val productAddress = companyDao.getProductAddress()
            ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        return faceDetectApi.getSignList(productAddress, listRequest)
    }

    suspend fun submitSignInPic(
        fileName: String,
        fileKey: String,
        inputFlow: Flow<ByteArray>,
        extraParams: Map<String, String>,
        listener: suspend (count: Long, length: Long) -> Unit
    ): StatusOr<SignInPicResponse> {
        val productAddress = companyDao.getProductAddress()
            ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // The endpoint path is appended to the product address, and extraParams travel with the
        // file. On success the text is decoded with defaultJson; a body that does not match the
        // serializer throws rather than becoming a StatusOr.Error. Upload errors pass through
        // untouched.
        val result = fileApi.uploadFile(
            "${productAddress}/rest/api/PMS/YgApi/SearchAndSaveFace",
            fileName,
            fileKey,
            ContentType.Image.JPEG.toString(),
            inputFlow,
            extraParams,
            listener
        )
        // 上传成功时将返回的 JSON 文本解析为响应对象
        return when (result) {
            is StatusOr.Success -> StatusOr.Success(
                defaultJson.decodeFromString(SignInPicResponse.serializer(), result.value)
            )
            is StatusOr.Error -> result
        }
    }
}
