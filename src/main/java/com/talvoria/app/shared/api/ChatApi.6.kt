package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ChatGroupUpdateResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class ChatApi {
    private val client: Client

    /**
     * 获取群名称
     */
    suspend fun queryGroupNameList(productAddress:String,req: Map<String, Any?>) : StatusOr<ChatGroupUpdateResp> {
        return try {
            val msgReq = client.getHttpClient(true).prepareGet("${productAddress}/netcall/plugins/chinagroup/getupdateinfo"){
                // Each map entry becomes one query parameter. Ktor's parameter() skips null
                // values, so those keys are left out of the URL.
                for((k,v) in req){
                    parameter(k,v)
                }
            }
            val response = msgReq.execute()

            if(NGLog.isDebug()) {
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // An OK reply not typed as plain application/json is read as text and decoded
                    // here, not by the client's content negotiation. Ktor compares content-type
                    // parameters too, so a reply with a charset also takes this path.
                    if(response.contentType() != ContentType.Application.Json) {
                        // 不是json格式
                        val s = response.body<String>()
                        return parseBody(s)
                    }
                    StatusOr.Success(response.body<ChatGroupUpdateResp>())
                }
                HttpStatusCode.Unauthorized -> {
                    // The client's handler is called on the main dispatcher; the caller still gets
                    // UNAUTHORIZED back.
                    withContext(Dispatchers.Main) {
                        client.handleHttpResponse(null)
                    }
                    StatusOr.Error("用户身份未认证！",Failure.UNAUTHORIZED)
                }
                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }
                HttpStatusCode.Forbidden -> {
                    StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                }
                HttpStatusCode.NotFound -> {
                    StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                }
                HttpStatusCode.RequestTimeout -> {
                    StatusOr.Error("请求超时！", Failure.TIME_OUT)
                }
                HttpStatusCode.PayloadTooLarge -> {
                    StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                }
                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                }
                else -> {
                    // Every other status, including 5xx, maps to CLIENT_ERROR; a 500 gives
                    // "客户端异常:500".
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Network and decoding exceptions are turned into a result here instead of being
            // rethrown.
            client.dealHttpException(e)
        }
    }

    private fun parseBody(s: String) : StatusOr<ChatGroupUpdateResp> {
        return try {
            if (ChatGroupUpdateResp::class != String::class) {
                StatusOr.Success(defaultJson.decodeFromString<ChatGroupUpdateResp>(s))
            } else {
                StatusOr.Success(s as ChatGroupUpdateResp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
        }
    }

}
