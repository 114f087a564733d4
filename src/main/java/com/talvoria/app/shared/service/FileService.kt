package com.talvoria.app.shared.service

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.FileApi
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.defaultJson
import io.ktor.http.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FileService : KoinComponent {

    private val companyDao: CompanyDao by inject()
    private val fileApi: FileApi by inject()

    suspend fun uploadFile(
        url: String,
        fileName: String,
        fileKey: String,
        type: String?,
        inputFlow: Flow<ByteArray>,
        headers: String?,
        extraParams: String?,
        listener: suspend (Long, Long) -> Unit,
    ):  StatusOr<String> {
        // Starts from the stored header values when they exist; an empty map is sent when there
        // are none and no extra parameters are given.
        var params = mutableMapOf<String, String>()
        var headerMap = mutableMapOf<String, String>()

        var contentType = ContentType.Text.Plain.toString()

        companyDao.getOldHttpHeaders()?.let {
            params["appInfo"] = it.appInfo
        }
        companyDao.getOldHttpHeaders()?.let {
            params["sign"] = it.sign
        }
        // Any non-empty type selects JPEG, whatever its value; otherwise the part is sent as plain
        // text.
        if (type?.isNotEmpty() == true) {
            contentType = ContentType.Image.JPEG.toString()
        }
        // Extra parameters, when given, replace the default parameters
        if (extraParams?.isNotEmpty() == true) {
            // extraParams must be a JSON object. Malformed JSON or a value that cannot decode as a
            // String throws here instead of returning an error result.
            val map = defaultJson.parseToJsonElement(extraParams).jsonObject
                .let {
                    defaultJson.encodeToJsonElement(it).jsonObject
                }

            // Replaces the defaults rather than merging, so the stored appInfo entry is not sent
            // when extra parameters are present.
            params = mutableMapOf<String, String>()
            map.keys.forEach {
                map[it]?.let { value ->
                    params[it] = defaultJson.decodeFromJsonElement<String>(value)
                }
            }
        }

        // Same rules as extraParams. An absent or empty string sends no extra headers.
        if (headers?.isNotEmpty() == true) {
            val map = defaultJson.parseToJsonElement(headers).jsonObject
                .let {
                    defaultJson.encodeToJsonElement(it).jsonObject
                }

            headerMap = mutableMapOf<String, String>()
            map.keys.forEach {
                map[it]?.let { value ->
                    headerMap[it] = defaultJson.decodeFromJsonElement<String>(value)
                }
            }
        }
        return fileApi.uploadFile(
            url,
            fileName,
            fileKey,
            contentType,
            inputFlow,
            params,
            listener,
            headerMap
        )
    }

    suspend fun downloadFile(
        url: String,
        listener: suspend (Long, Long) -> Unit,
    ): StatusOr<Flow<ByteArray>> {

        return fileApi.download(url, listener)
    }
}
