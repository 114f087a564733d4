/*
 * Full-screen incoming-meeting prompt that reads the push payload from its intent, shows the
 * caller and theme, and plays a ringtone. Answering or refusing stops the sound and reports status
 * 1 or 0 to the server through submitActionResult. Answering also joins the conference through the
 * meeting SDK. meetingResult links the server reply back to the screen: any reply, success or
 * error, closes the activity. onNewIntent reruns initView so a later push replaces the shown data.
 */
package com.talvoria.nova.ui.meeting

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.talvoria.app.shared.d6c.D6cService
import com.talvoria.app.shared.d6c.MeetingStatusRequest
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.StaffInfoService
import com.talvoria.nova.R
import com.talvoria.nova.app.AppApplication
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.databinding.ActivityMeetingBinding
import com.talvoria.nova.utils.MediaPlayerManager
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.TangInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class MeetingActivity : NGBaseActivity() {

    private lateinit var binding: ActivityMeetingBinding
    private val mediaPlayerManager: MediaPlayerManager by KoinJavaComponent.inject(
        MediaPlayerManager::class.java
    )
    private val d6cService: D6cService by KoinJavaComponent.inject(D6cService::class.java)
    private val staffInfoService: StaffInfoService by KoinJavaComponent.inject(StaffInfoService::class.java)
    private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)
    val meetingResult by lazy { MutableLiveData<Boolean>() }
    /**
     * Runs status reports on the main dispatcher; it is separate from the activity lifecycle.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meeting)
        binding.lifecycleOwner = this
        initView()

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        //没有指定分类取出所有的通知
        val activeNotifications = notificationManager.activeNotifications
        // Removes already-posted notifications on the channel whose id contains "high_custom_1",
        // so the prompt is not also left in the shade; channel ids only exist on Android O and
        // later.
        activeNotifications.forEach {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NGLog.debug(getTAG(), "channelId=${it.notification.channelId}")
                if (it.notification.channelId.contains("high_custom_1")) {
                    notificationManager.cancel(it.id)
                }
            }
        }
    }

    private fun initView() {
        // Locals captured by the click listeners below; they stay null if the intent has no
        // "pushdata" extra, and optString turns a missing key into an empty string.
        var conferenceId: String? = null
        var pCode: String? = null
        var userId: String? = null
        var username: String? = null
        val extras = intent.extras
        extras?.let {
            val pushData = extras.getString("pushdata")
            pushData?.let {
                val pushJson = JSONObject(pushData)
                val topic = pushJson.optString("theme")
                pCode = pushJson.optString("pcode")
                userId = pushJson.optString("userId")
                username = pushJson.optString("username")
                conferenceId = pushJson.optString("conferenceId")
                // An empty or missing "username" in the payload falls back to the staff nickname,
                // e.g. "" becomes getUserNickName().
                username = username.takeUnless { it.isNullOrEmpty() } ?: getUserNickName()
                binding.profileImage.setUsername(username!!)
                binding.userName.setText(username)
                binding.meetingTheme.setText(topic)
                mediaPlayerManager.playMeetingVoice(applicationContext)
            }
        }
        binding.answer.setOnClickListener {
            mediaPlayerManager.stop()
            // An empty conferenceId is sent when none arrived.
            submitActionResult(conferenceId ?: "", 1)
            val meetingReq = MeetingReq(userId, username, pCode)
            // The home screen starts the meeting module; a meeting pushed before it starts it here.
            (application as? AppApplication)?.initCydeLix()
            // The callback finishes the activity whether joining succeeded or failed; the toast
            // carries the SDK error text and code.
            TangInterface.joinConference(this@MeetingActivity, meetingReq) {
                if (it.errorCode == 0) {
                    Toast.makeText(applicationContext, "进入会议成功", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "进入会议失败," + it.errorMessage + "(" + it.errorCode + ")",
                        Toast.LENGTH_LONG
                    ).show()
                }
                finish()
            }
        }
        binding.refuse.setOnClickListener {
            mediaPlayerManager.stop()
            // Finishes at once, without waiting for the status reply.
            submitActionResult(conferenceId ?: "", 0)
            finish()
        }
        // Any reply to submitActionResult, true or false, closes the screen, so answering may
        // close before the join callback fires.
        meetingResult.observe(this) {
            finish()
        }
    }

    /**
     * Back is ignored, so the prompt is left only by answering or refusing.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed so initView reads the new extras rather than the original intent's;
        // initView also adds another meetingResult observer on each call.
        setIntent(intent)
        initView()
    }

    override fun onPause() {
        super.onPause()
    }

    fun getUserNickName() = staffInfoService.getUserNickName()

    /**
     * Looks up the stored user id, with empty when absent, and sends the conference id, user id
     * and status to updateAppMeetingStatus, then posts the outcome to meetingResult.
     */
    fun submitActionResult(conferenceId: String, status: Int) {
        serviceScope.launch {
            val userId = userInfoDao.getUserId() ?: ""
            val params = MeetingStatusRequest(conferenceId, userId, status)
            val result = d6cService.updateAppMeetingStatus(params)
            NGLog.debug(getTAG(), "msg=${result}")
            result.result(onSuccess = {
                meetingResult.postValue(true)
            }, onError = {
                meetingResult.postValue(false)
            })
        }
    }
}
