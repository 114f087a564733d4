/*
 * Each conference call runs through ServiceManager.request. Its request block calls ConfApiService
 * on the uniform server, and its success block checks isSuccess and the payload before calling
 * back. An unsuccessful reply goes to onFailure with the server's code and message, as does a
 * create, update or detail reply with no data. Transport errors go to onFailure with the error's
 * code and text. Create and update share toReqInfo for the body and toConferenceData for the
 * result. create, used by startConferenceNow, takes an explicit account and lambdas instead of a
 * GnetCallback.
 */
package com.sellelor.sdk.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellelor.common.utils.LogUtil
import com.sellelor.sdk.LoginSdk
import com.sellelor.sdk.bean.CancelConferenceParam
import com.sellelor.sdk.bean.ConferenceData
import com.sellelor.sdk.bean.ConferenceDetailData
import com.sellelor.sdk.bean.ConferenceDetailParam
import com.sellelor.sdk.bean.ConferenceListParam
import com.sellelor.sdk.bean.ConferenceParam
import com.sellelor.sdk.callback.GnetCallback
import com.sellelor.sdk.conf.data.ConfInfoResponse
import com.sellelor.sdk.conf.data.ConfReqInfo
import com.sellelor.sdk.login.data.Account

/**
 * Conference create, update, cancel, list and detail on the uniform server of the logged-in
 * account. Results arrive on the main thread.
 */
internal class ConfService {

    private val gson = Gson()

    /**
     * Resolved on every request, so the uniform server of the current in-memory account is used.
     * Before login in this process the URL is empty.
     */
    private fun api() = ServiceManager.confApiService(LoginSdk.uniformUrl)

    fun createConference(conferenceParam: ConferenceParam, callback: GnetCallback<ConferenceData>) {
        // Converted before the request starts, so the account values filled in are those held when
        // the call was made.
        val req = toReqInfo(conferenceParam)
        ServiceManager.request(
            requestBlock = { api().create(req) },
            success = { result ->
                val info = result.kData
                if (result.isSuccess && info != null) {
                    callback.onSuccess(toConferenceData(info))
                } else {
                    // A missing server message becomes an empty string, so onFailure never gets
                    // null text.
                    callback.onFailure(result.code, result.msg ?: "")
                }
            },
            error = { callback.onFailure(it.code, it.errMsg) }
        )
    }

    fun updateConference(conferenceParam: ConferenceParam, callback: GnetCallback<ConferenceData>) {
        val req = toReqInfo(conferenceParam)
        ServiceManager.request(
            requestBlock = { api().update(req) },
            success = { result ->
                val info = result.kData
                if (result.isSuccess && info != null) {
                    callback.onSuccess(toConferenceData(info))
                } else {
                    callback.onFailure(result.code, result.msg ?: "")
                }
            },
            error = { callback.onFailure(it.code, it.errMsg) }
        )
    }

    fun cancelConference(cancelConferenceParam: CancelConferenceParam, callback: GnetCallback<Any>) {
        ServiceManager.request(
            requestBlock = { api().cancel(cancelConferenceParam) },
            success = { result ->
                if (result.isSuccess) {
                    // Cancel needs no payload. Success passes back the returned data, or true when
                    // there is none.
                    callback.onSuccess(result.kData ?: true)
                } else {
                    callback.onFailure(result.code, result.msg ?: "")
                }
            },
            error = { callback.onFailure(it.code, it.errMsg) }
        )
    }

    /**
     * Creates a conference for the given account; used by startConferenceNow.
     */
    fun create(
        confReqInfo: ConfReqInfo,
        account: Account,
        success: (ConfInfoResponse) -> Unit,
        error: (String) -> Unit
    ) {
        // Uses the server of the passed account, which startConferenceNow takes straight from its
        // own login reply. It falls back to LoginSdk.uniformUrl only when that account has no
        // uniform server.
        val uniformUrl = account.serverUrls?.service?.uniformserver?.url ?: LoginSdk.uniformUrl
        ServiceManager.request(
            requestBlock = { ServiceManager.confApiService(uniformUrl).create(confReqInfo) },
            success = { result ->
                val info = result.kData
                if (result.isSuccess && info != null) {
                    LogUtil.i(TAG, "create conference success: ${info.conferenceid}")
                    success(info)
                } else {
                    // The caller receives only the message text; the result code is not passed on.
                    error(result.msg ?: "")
                }
            },
            error = { error(it.errMsg) }
        )
    }

    /**
     * The list reply carries the conferences as JSON text in its icalendar field.
     */
    fun getConferenceList(conferenceListParam: ConferenceListParam, callback: GnetCallback<List<ConferenceDetailData>>) {
        ServiceManager.request(
            requestBlock = { api().list(conferenceListParam) },
            success = { result ->
                val resp = result.kData
                if (result.isSuccess) {
                    // A null payload or empty icalendar text gives an empty list rather than a
                    // failure.
                    val list: List<ConferenceDetailData> = if (resp == null || resp.icalendar.isEmpty()) {
                        emptyList()
                    } else {
                        // The TypeToken keeps the element type, so Gson builds
                        // ConferenceDetailData items instead of generic maps.
                        gson.fromJson(resp.icalendar, object : TypeToken<List<ConferenceDetailData>>() {}.type)
                    }
                    callback.onSuccess(list)
                } else {
                    callback.onFailure(result.code, result.msg ?: "")
                }
            },
            error = { callback.onFailure(it.code, it.errMsg) }
        )
    }

    fun getConferenceDetail(conferenceDetailParam: ConferenceDetailParam, callback: GnetCallback<ConferenceDetailData>) {
        ServiceManager.request(
            requestBlock = { api().detail(conferenceDetailParam) },
            success = { result ->
                val detail = result.kData
                if (result.isSuccess && detail != null) {
                    callback.onSuccess(detail)
                } else {
                    callback.onFailure(result.code, result.msg ?: "")
                }
            },
            error = { callback.onFailure(it.code, it.errMsg) }
        )
    }

    /**
     * ConferenceParam and ConfReqInfo carry the same fields; the session and user of the logged-in
     * account fill the ones the caller left empty.
     */
    private fun toReqInfo(conferenceParam: ConferenceParam): ConfReqInfo {
        // A Gson round trip copies every field whose serialized name matches. Fields of
        // ConferenceParam that ConfReqInfo does not declare are dropped.
        val req = gson.fromJson(gson.toJson(conferenceParam), ConfReqInfo::class.java)
        val account = LoginSdk.getAccount()
        // Only null fields are filled, so session, user or site values set by the caller take
        // priority. With no account they stay null.
        if (req.sessionId == null) req.sessionId = account?.login?.session_id
        if (req.userId == null) req.userId = account?.profile?.user_id
        if (req.siteId == null) req.siteId = account?.profile?.site_id
        return req
    }

    /**
     * Copies the server's lowercase response fields one for one into ConferenceData.
     */
    private fun toConferenceData(info: ConfInfoResponse): ConferenceData {
        return ConferenceData(
            info.conferenceid,
            info.eventid,
            info.pcode1,
            info.pcode2,
            info.billingcode,
            info.attendeeJoinUrl,
            info.hostJoinUrl
        )
    }

    companion object {
        /**
         * Tag used when the id of a newly created conference is logged.
         */
        const val TAG = "ConfService"
    }
}
