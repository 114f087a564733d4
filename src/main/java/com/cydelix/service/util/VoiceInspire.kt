/*
 * Tracks which users are currently speaking and, once started, reports up to three of them to
 * registered listeners every second on the main thread. Speaking-state changes arrive through
 * setSpeakingChangeUser and removeUser, which edit a shared speaker list. A timer thread snapshots
 * that list and posts it through a main-looper Handler, which passes it to every callback. release
 * stops the timer, the pending delayed removals and the listeners together.
 */
package com.cydelix.service.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.sellelor.common.utils.LogUtil
import com.cydelix.service.bean.GNetUser
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.timerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object VoiceInspire {

    private const val VOICE_INSPIRE = 1
    /**
     * Keeps user ids in the order they started speaking, without duplicates; the copy-on-write
     * list lets the timer thread read it while other code edits it.
     */
    private var isSpeakingUserList = CopyOnWriteArrayList<Long>()
    /**
     * Holds, per user id, the pending delayed-removal job; an entry exists only between a user
     * going quiet and the 500 ms removal or its cancellation.
     */
    private var scopeMap = mutableMapOf<Long, Job>()
    private val scope = MainScope()

    private var inspireCallBackList = CopyOnWriteArrayList<VoiceInspireCallBack>()

    private var timer: Timer? = null
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == VOICE_INSPIRE) {
                // The timer task always puts a List<Long> in obj for this message code, so the
                // unchecked cast matches what is posted.
                val userIdList: List<Long> = msg.obj as List<Long>
                LogUtil.i("VoiceInspire", userIdList.toString())
                inspireCallBackList.forEach {
                    it.onVoiceInspire(userIdList)
                }
            }
        }
    }

    fun start() {
        timer = Timer().apply {
            // Runs at once, then every 1000 ms on the Timer's own thread; only the message post
            // crosses to the main thread.
            schedule(timerTask {
                val msg = Message.obtain()
                msg.what = VOICE_INSPIRE
                msg.obj = getSpeakingUserList()
                mainHandler.sendMessage(msg)
            }, 0, 1000)
        }
    }

    fun release() {
        isSpeakingUserList.clear()
        timer?.cancel()
        timer = null
        mainHandler.removeMessages(VOICE_INSPIRE)
        scopeMap.forEach { (_, job) ->
            job.cancel()
        }
        scopeMap.clear()
        inspireCallBackList.clear()
    }

    fun addInspireCallBackList(inspireCallBack: VoiceInspireCallBack?) {
        if (inspireCallBack != null && !inspireCallBackList.contains(inspireCallBack)) {
            inspireCallBackList.add(inspireCallBack)
        }
    }

    fun removeInspireCallBackList(inspireCallBack: VoiceInspireCallBack?) {
        if (inspireCallBackList.contains(inspireCallBack)) {
            inspireCallBackList.remove(inspireCallBack)
        }
    }

    /**
     * 更新正在说话的用户列表。停止说话的用户延迟 500 毫秒后再移出列表。
     *
     * @param user  说话状态有变动的用户
     */
    fun setSpeakingChangeUser(user: GNetUser) {
        if (user.isSpeakingActive()) {
            // A user who resumes within the 500 ms grace period has the pending removal cancelled,
            // so they keep their place in the list instead of being removed and re-added at the
            // end.
            if (scopeMap.containsKey(user.userId)) {
                val job = scopeMap[user.userId]
                job?.cancel()
                scopeMap.remove(user.userId)
            }
            if (!isSpeakingUserList.contains(user.userId)) {
                isSpeakingUserList.add(user.userId)
            }
        } else {
            // Schedules only when the user is listed and no removal is already pending, so
            // repeated quiet events don't restart the 500 ms countdown.
            if (isSpeakingUserList.contains(user.userId) && !scopeMap.containsKey(user.userId)) {
                val job = scope.launch {
                    delay(500)
                    isSpeakingUserList.remove(user.userId)
                    scopeMap.remove(user.userId)
                }
                scopeMap[user.userId] = job
            }
        }
    }

    /**
     * Unlike going quiet, removal here is immediate, and any pending delayed removal is cancelled
     * first so it can't run later.
     */
    fun removeUser(userList: List<GNetUser>) {
        userList.forEach {
            if (scopeMap.containsKey(it.userId)) {
                val job = scopeMap[it.userId]
                job?.cancel()
                scopeMap.remove(it.userId)
            }
            if (isSpeakingUserList.contains(it.userId)) {
                isSpeakingUserList.remove(it.userId)
            }
        }
    }

    // 获取正在语音的人（最多三个）
    private fun getSpeakingUserList(): List<Long> {
        // Copies the list before indexing so a concurrent change can't alter its size between the
        // check and the reads; e.g. ids [7, 3, 9, 5] give [7, 3, 9], and an empty list gives an
        // empty list that is still delivered to callbacks.
        val list = ArrayList(isSpeakingUserList)
        val speakerList = mutableListOf<Long>()
        if (list.size >= 3) {
            for (i in 0..2) {
                speakerList.add(list[i])
            }
        } else {
            list.forEach {
                speakerList.add(it)
            }
        }
        return speakerList
    }

    interface VoiceInspireCallBack {
        fun onVoiceInspire(userIds: List<Long>)
    }
}
