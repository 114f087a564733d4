/*
 * Tracks a pending customer-service prompt in two places. Most sources use a message persisted in
 * DataStore, while the unMute source uses an in-memory meeting message. updateMessage stores or
 * clears one of these according to status, then notifies registered callbacks. getMessage places
 * an unread first-login message once, the first time it runs. getSource and getSourceName pick the
 * stored or meeting message to resolve the source.
 */
package com.sellelor.customer

import android.app.Activity
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.store.DataStore
import com.sellelor.customer.bean.CsParam
import com.sellelor.customer.bean.Message
import com.sellelor.customer.ui.CustomerServiceActivity

object CsManager {
    private val TAG = CsManager::class.simpleName
    private var meeting_message: Message? = null
    private var csTipShowed = false
    private const val KEY_MESSAGE = "message"
    private const val KEY_FIRST_LOGIN = "first_login"
    var isDebug = false
    val meetingMessage: Message?
        get() = meeting_message
    /**
     * Listeners are notified in registration order; duplicates are allowed, and unRegister removes
     * the first equal entry.
     */
    private val csCallBackList: MutableList<CsCallBack> = ArrayList()

    fun getMessage(): Message? {
        // The flag defaults to true and is set to false after seeding, so the first-login message
        // is written only once per store.
        val firstLogin = DataStore.get(KEY_FIRST_LOGIN, true)
        if (firstLogin) {
            LogUtil.d("TAG", "首次登录")
            DataStore.put(KEY_MESSAGE, Message(
                    CsParam.CsSource.firstLogin.source,
                    CsParam.CsSource.firstLogin.sourceName,
                    CsParam.Status.unRead.state))
            DataStore.put(KEY_FIRST_LOGIN, false)
        }
        return DataStore.get(KEY_MESSAGE) as Message?
    }

    fun updateMessage(source: Int, sourceName: String, status: Int) {
        // Read before the change so that listeners still hear about a message that was just
        // cleared.
        val hasNew = hasNew()
        if (status == CsParam.Status.normal.state) {
            if (source == CsParam.CsSource.unMute.source) {
                meeting_message = null
            } else {
                DataStore.delete(KEY_MESSAGE)
            }
        } else {
            if (source == CsParam.CsSource.unMute.source) {
                csTipShowed = true
                meeting_message = Message(source, sourceName, status)
            } else {
                DataStore.put(KEY_MESSAGE, Message(source, sourceName, status))
            }
        }
        for (back in csCallBackList) {
            // 6 is the unMute source code, which goes to updateInMeeting instead.
            if (source != 6) {
                // Listeners are notified only if a stored message existed before or after the
                // change. hasNew() goes through getMessage, so it can also seed the first-login
                // message.
                if (hasNew || hasNew()) {
                    back.update(source, status, hasNew())
                }
            } else {
                back.updateInMeeting(source, status, hasNewInMeeting())
            }
        }
    }


    fun openCSUI(activity: Activity, param: CsParam) {
        // Passing normal status marks the prompt as handled and clears the matching message before
        // the UI opens.
        updateMessage(param.source, param.sourceName, CsParam.Status.normal.state)
        CustomerServiceActivity.openOnlineServiceUI(activity, param)
    }


    fun register(csCallBack: CsCallBack) {
        csCallBackList.add(csCallBack)
    }

    fun unRegister(csCallBack: CsCallBack) {
        csCallBackList.remove(csCallBack)
    }

    fun setActiveService(activeService: Boolean) {
        DataStore.put("activeService", activeService)
    }

    fun isActiveService(): Boolean {
        // Showing the unMute tip turns active service off until initMeeting resets csTipShowed.
        return DataStore.get("activeService", true) && !csTipShowed
    }

    fun maxUnMuteCount(): Int {
        return if (isDebug) 1 else 30
    }

    /**
     * Resets the meeting-scoped state; the persisted message is left untouched.
     */
    fun initMeeting() {
        meeting_message = null
        csTipShowed = false
    }

    fun hasNew(): Boolean {
        return getMessage() != null
    }

    fun hasNewInMeeting(): Boolean {
        return meeting_message != null
    }

    /**
     * For example, getSource(2) with a stored firstLogin message returns 4. For the inMeeting
     * source, the meeting message's source is used when one is set.
     */
    fun getSource(source: Int): Int {
        var source = source
        if (source != CsParam.CsSource.inMeeting.source) {
            val message = getMessage()
            if (message != null) source = message.source
        } else {
            val meetingMsg = meeting_message
            if (meetingMsg != null) source = meetingMsg.source
        }
        return source
    }

    fun getSourceName(default: String): String {
        // The default name decides which message applies; only inMeeting's sourceName reads the
        // meeting message.
        if (default != CsParam.CsSource.inMeeting.sourceName) {
            val msg = getMessage()
            return msg?.sourceName ?: default
        } else {
            val meetingMsg = meeting_message
            return meetingMsg?.sourceName ?: default
        }
    }
}
