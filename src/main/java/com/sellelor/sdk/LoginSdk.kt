/*
 * Wraps LoginService and ConfService behind one singleton that the host calls with GnetCallback
 * results. login keeps the returned Account in memory and also saves it to DataStore under
 * KEY_ACCOUNT, so getAccount can still return it after the in-memory field is empty. The
 * conference methods mostly pass their arguments straight to ConfService. startConferenceNow
 * chains a login and a conference creation and reports the two resulting codes.
 */
package com.sellelor.sdk

import android.content.Context
import com.sellelor.common.utils.store.DataStore
import com.sellelor.sdk.bean.CancelConferenceParam
import com.sellelor.sdk.bean.ConferenceData
import com.sellelor.sdk.bean.ConferenceDetailData
import com.sellelor.sdk.bean.ConferenceDetailParam
import com.sellelor.sdk.bean.ConferenceListParam
import com.sellelor.sdk.bean.ConferenceParam
import com.sellelor.sdk.bean.LoginData
import com.sellelor.sdk.bean.LoginParam
import com.sellelor.sdk.callback.GnetCallback
import com.sellelor.sdk.conf.data.ConfReqInfo
import com.sellelor.sdk.login.data.Account
import com.sellelor.sdk.login.data.UmsToken
import com.sellelor.sdk.service.ConfService
import com.sellelor.sdk.service.LoginService

/**
 * Entry point for login and conference calls. initSdk must run first, since appContext and DataStore
 * are set up there.
 */
object LoginSdk {

    /**
     * Reading this before initSdk throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    /**
     * DataStore key for the persisted Account, written by login and read by getAccount.
     */
    const val KEY_ACCOUNT = "sdk_account"

    /**
     * Both services are created on first use, after initSdk has had a chance to run.
     */
    private val loginService: LoginService by lazy { LoginService() }
    internal val confService: ConfService by lazy { ConfService() }
    private var account: Account? = null

    // Falls back to the persisted account when none is held in memory
    fun getAccount(): Account? {
        return account ?: DataStore.get(KEY_ACCOUNT) as Account?
    }

    /**
     * Reads only the in-memory account, not the DataStore copy, so it stays empty until login
     * succeeds in this process.
     */
    val authUrl: String
        get() = account?.serverUrls?.service?.authserver?.url ?: ""

    val uniformUrl: String
        get() = account?.serverUrls?.service?.uniformserver?.url ?: ""

    fun initSdk(context: Context) {
        // Keeps the application context so no Activity is retained by the singleton.
        appContext = context.applicationContext
        DataStore.init(appContext).build()
    }

    fun login(loginParam: LoginParam, callback: GnetCallback<LoginData>) {
        loginService.login(UmsToken(loginParam.user_id, loginParam.user_token), 0,
            { account ->
                this.account = account
                // Persisted so that getAccount can fall back to it.
                DataStore.put(KEY_ACCOUNT, this.account)

                // The caller receives the session id and the raw login section of the Account.
                callback.onSuccess(LoginData().also {
                    it.sessionId = account.login?.session_id
                    it.data = account.login
                })
            },
            { code, msg ->
                callback.onFailure(code, msg)
            }
        )
    }

    fun logout(callback: GnetCallback<Boolean>) {
        loginService.logout(callback)
    }

    fun createConference(conferenceParam: ConferenceParam, callback: GnetCallback<ConferenceData>) {
        confService.createConference(conferenceParam, callback)
    }

    fun updateConference(conferenceParam: ConferenceParam, callback: GnetCallback<ConferenceData>) {
        confService.updateConference(conferenceParam, callback)
    }

    fun cancelConference(cancelConferenceParam: CancelConferenceParam, callback: GnetCallback<Any>) {
        confService.cancelConference(cancelConferenceParam, callback)
    }

    // Logs in with the token parsed from the tang string, then creates a one-hour conference starting in a minute
    fun startConferenceNow(tangStr: String, success: ((String, String) -> Unit)?, error: ((String) -> Unit)?) {
        // If formTangStr returns null, nothing runs and neither success nor error is invoked.
        loginService.formTangStr(tangStr)?.let {
            // This login does not store the account in memory or in DataStore, unlike login.
            loginService.login(it, 0, { account ->
                val confName = String.format(appContext.getString(R.string.login_sdk_meeting_name), account.profile?.display_name
                        ?: "***")
                confService.create(ConfReqInfo().also {
                    it.userId = account.profile?.user_id
                    it.sessionId = account.login?.session_id
                    it.title = confName
                    // Start time is in seconds: at 5_000_500 ms it is 5000 + 60 = 5060.
                    it.startTime = System.currentTimeMillis() / 1000 + 60
                    it.length = 60
                    it.isGnet = 1
                    it.allowBox = 1
                    it.allowHardVideo = 1
                    it.videoConferenceMode = 1
                    it.confNodeType = 1
                    it.joinLogin = 0
                }, account, { confInfo ->
                    success?.invoke(confInfo.pcode1, confInfo.pcode2)
                }, { message
                    -> error?.invoke(message)
                })
            }, { _, msg -> error?.invoke(msg) })
        }
    }

    fun getConferenceList(conferenceListParam: ConferenceListParam, callback: GnetCallback<List<ConferenceDetailData>>) {
        confService.getConferenceList(conferenceListParam, callback)
    }

    fun getConferenceDetail(conferenceDetailParam: ConferenceDetailParam, callback: GnetCallback<ConferenceDetailData>) {
        confService.getConferenceDetail(conferenceDetailParam, callback)
    }
}
