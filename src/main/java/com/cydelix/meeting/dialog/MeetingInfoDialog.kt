/*
 * Shows a centered popup with the current meeting's details, all read from ConfigService: title,
 * host, time, password, H.323 address, watchword and extra-info rows. onCreate sizes the content
 * to the screen and fills the fields. It also wires the close and copy buttons and registers for
 * host changes and config-sync events. Every one of those events leads to updatePwdVisible, which
 * recomputes whether the password, H.323 and watchword rows are shown. Both dismiss and onDismiss
 * unregister the callbacks, and configSyncCallback is nulled after its first removal so that a
 * later pass skips it.
 */
package com.cydelix.meeting.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.sellelor.common.popup.core.CenterPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.skin.SkinManager
import com.cydelix.common.utils.MeetingUtil
import com.cydelix.meeting.dialog.MeetingInfoDialog.OnClickListener
import com.cydelix.sdk.ExtraInfo
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

/**
 * Implements the user-service callback so that host and joint-host changes re-evaluate the
 * password rules, which depend on ConfigService.isHost.
 */
class MeetingInfoDialog(
  context: Context,
  private val click: OnClickListener
) :
  CenterPopupView(context), UserService.UserServiceCallBack {
  /**
   * Controls the password group and also gates the watchword row in updateJoinWordVisible.
   */
  private var showPCode: Boolean = true
  /**
   * Set in onCreate only when openWatchword is 1 and the watchword is non-empty.
   */
  private var showWord: Boolean = true
  @Suppress("UNCHECKED_CAST")
  private val userService: UserService by lazy {
    val serviceMap = ServiceManager.serviceMap
    // Create and register the service on first use
    if (serviceMap[UserService::class.java] == null) {
      serviceMap[UserService::class.java] =
        UserService::class.java.newInstance()
    }
    serviceMap[UserService::class.java] as UserService
  }
  /**
   * Nullable so it can be cleared after unregistering, which makes a second removal in dismiss or
   * onDismiss a no-op.
   */
  private var configSyncCallback: ConfigService.ConfigSyncCallBack? =
    object : ConfigService.ConfigSyncCallBack {
      override fun onSettingInitialed() {
        updatePwdVisible()
      }

      override fun onMeetingInfoShowScopeChanged() {
        updatePwdVisible()
      }
    }

  override fun getImplLayoutId(): Int = R.layout.gnet_dialog_meeting_info

  /**
   * Cloud meetings always hide the password, and a PCODE extra-info entry hides it even from a
   * host. For example, a host in a non-cloud meeting with a PCODE entry gets false.
   */
  private fun enablePwdVisible(): Boolean {
    var enableShowPwd = ConfigService.enableShowPCode() || ConfigService.isHost()
    // A PCODE entry in the extra info hides the password
    ConfigService.meetingReq?.extraInfoList?.let { extraInfo ->
      if (extraInfo.any { it.type == ExtraInfo.TYPE.PCODE }) {
        enableShowPwd = false
      }
    }
    return when {
      ConfigService.isCloud() -> false
      else -> enableShowPwd
    }
  }

  override fun onCreate() {
    super.onCreate()
    showPCode = enablePwdVisible()
    // Landscape sizes both dimensions from the screen height, and portrait sizes both from the
    // width. For example, a 1080-pixel-wide portrait screen gives a box 864 wide and 1080 tall.
    val config = context.resources.configuration
    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      findViewById<LinearLayout>(R.id.gnet_meeting_dialog_content).layoutParams.width =
        (DisplayHelper.getScreenHeight(context) * 0.8f).toInt()
      findViewById<LinearLayout>(R.id.gnet_meeting_dialog_content).layoutParams.height =
        (DisplayHelper.getScreenHeight(context) * 0.9f).toInt()
    } else {
      findViewById<LinearLayout>(R.id.gnet_meeting_dialog_content).layoutParams.width =
        (DisplayHelper.getScreenWidth(context) * 0.8f).toInt()
      findViewById<LinearLayout>(R.id.gnet_meeting_dialog_content).layoutParams.height =
        (DisplayHelper.getScreenWidth(context) * 1.0f).toInt()
    }
    ConfigService.meetingInfo?.run {
      findViewById<TextView>(R.id.title).text = conferenceTitle
      findViewById<TextView>(R.id.host).text = confHostName
      // The callback fills the time and date fields separately.
      MeetingUtil.getMeetingTimeString(context, meetingStartTimeUnix,
        meetingEndTimeUnix) { time: String, date: String ->
        findViewById<TextView>(R.id.time).text = time
        findViewById<TextView>(R.id.date).text = date
      }
      // When pcode2 is null the text is set to null, so the field shows nothing.
      findViewById<TextView>(R.id.pwd).text = pcode2?.let { MeetingUtil.format(it) }
      // The H.323 text is always filled here, and updatePwdVisible decides whether its group is
      // shown.
      findViewById<TextView>(R.id.h323).text = context.getString(R.string.gnet_meeting_conf_info_mcu_value,
        "$pcode2@$h323_ip")
      findViewById<TextView>(R.id.join_word).text = eventWatchword
      showWord = openWatchword == 1 && !eventWatchword.isNullOrEmpty()
      updateJoinWordVisible()
      findViewById<Group>(R.id.pwdGroup).visibility = if (showPCode) View.VISIBLE else View.GONE
    }

    // Only visible entries are considered, and rows keep the list order. Non-DESC entries are all
    // added. For example, 7 DESC entries plus 2 others give 7 rows.
    ConfigService.meetingReq?.extraInfoList?.filter { it.isVisible }
      ?.run {
        // Counts attached DESC rows; a DESC row inflated after the fifth is never attached.
        var descCount = 0
        forEach {
          val view = View.inflate(context, R.layout.gnet_dialog_meeting_info_item, null)
          view.findViewById<TextView>(R.id.tv_key).text = "${it.propertyName}: "
          view.findViewById<TextView>(R.id.tv_value).text = it.propertyValue
          // 扩展信息中仅有五条在desc内可展示
          if (it.type == ExtraInfo.TYPE.DESC && descCount < 5) {
            findViewById<LinearLayout>(R.id.ll_extra).addView(view)
            descCount++
          }
          if (it.type != ExtraInfo.TYPE.DESC) {
            findViewById<LinearLayout>(R.id.ll_extra).addView(view)
          }
        }
      }
    findViewById<ImageView>(R.id.close).setOnClickListener {
      dismiss()
    }
    // Both copy buttons notify the listener first and then close the dialog.
    findViewById<TextView>(R.id.copy_info).setOnClickListener {
      click.onCopyInfoClicked()
      dismiss()
    }
    findViewById<TextView>(R.id.copy_link).setOnClickListener {
      click.onCopyLinkClicked()
      dismiss()
    }

    // 监听会控互通权限变化事件
    userService.addUserCallback(this)
    // These registrations stay active until dismiss or onDismiss removes them.
    ConfigService.addSyncConfigCallback(configSyncCallback!!)
    // Cloud meetings restyle and relabel both buttons and show the link button only to the host.
    // The non-cloud branch leaves copy_link's visibility untouched.
    if (ConfigService.isCloud()) {
      findViewById<TextView>(R.id.copy_info).setBackgroundResource(R.drawable.gnet_bg_share_link)
      findViewById<TextView>(R.id.copy_info).setTextColor(
        SkinManager.getColor(context, R.color.gnet_paint_blue)
      )
      findViewById<TextView>(R.id.copy_link).setBackgroundResource(R.drawable.gnet_bg_share_link)
      findViewById<TextView>(R.id.copy_link).setTextColor(
        SkinManager.getColor(context, R.color.gnet_paint_blue)
      )
      findViewById<TextView>(R.id.copy_info).setText(R.string.gnet_meeting_conf_audience_copy)
      findViewById<TextView>(R.id.copy_link).setText(R.string.gnet_dialog_meeting_guest_link_copy)
      findViewById<TextView>(R.id.copy_link).visibility =
        if (ConfigService.isHost()) View.VISIBLE else View.GONE
    } else {
      findViewById<TextView>(R.id.copy_info).setBackgroundResource(R.drawable.gnet_action_btn_bg)
      findViewById<TextView>(R.id.copy_info).setTextColor(
        SkinManager.getColor(context, R.color.gnet_white)
      )
      findViewById<TextView>(R.id.copy_link).setBackgroundResource(R.color.gnet_transparent)
      findViewById<TextView>(R.id.copy_link).setTextColor(
        SkinManager.getColor(context, R.color.gnet_sky_blue)
      )
      findViewById<TextView>(R.id.copy_info).setText(R.string.gnet_meeting_conf_info_copy)
      findViewById<TextView>(R.id.copy_link).setText(R.string.gnet_dialog_meeting_conf_link_copy)
    }
    // Applies the full visibility rules once the callbacks are in place.
    updatePwdVisible()
  }

  override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
    updatePwdVisible()
  }

  override fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {
    updatePwdVisible()
  }

  /**
   * Recomputes showPCode, then the H.323 group, then the watchword row. The H.323 group is shown
   * only outside cloud meetings, when hardware is both enabled and allowed and h323_ip is
   * non-empty.
   */
  private fun updatePwdVisible() {
    showPCode = enablePwdVisible()
    findViewById<Group>(R.id.pwdGroup).visibility = if (showPCode) View.VISIBLE else View.GONE
    val group = findViewById<Group>(R.id.h323Group)
    if (!ConfigService.isCloud() && ConfigService.enableHardWare() && ConfigService.isAllowHardWare()) {
      if (!ConfigService.meetingInfo?.h323_ip.isNullOrEmpty()) {
        group.visibility = View.VISIBLE
      } else {
        group.visibility = View.GONE
      }
    } else {
      group.visibility = View.GONE
    }
    updateJoinWordVisible()
  }

  /**
   * The watchword and its title need both flags, so hiding the password hides the watchword too.
   */
  private fun updateJoinWordVisible() {
    if (showPCode && showWord) {
      findViewById<TextView>(R.id.join_word).visibility = View.VISIBLE
      findViewById<TextView>(R.id.title_join_word).visibility = View.VISIBLE
    } else {
      findViewById<TextView>(R.id.join_word).visibility = View.GONE
      findViewById<TextView>(R.id.title_join_word).visibility = View.GONE
    }
  }

  /**
   * The size is computed only in onCreate, so a rotation closes the dialog instead of resizing it.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    if (isShown) {
      dismiss()
    }
  }

  /**
   * Runs the same cleanup as onDismiss; the null check on configSyncCallback stops it being
   * removed twice.
   */
  override fun dismiss() {
    configSyncCallback?.run {
      ConfigService.removeSyncConfigCallback(this)
      configSyncCallback = null
    }
    userService.removeUserCallback(this)
    super.dismiss()
  }

  /**
   * Repeats the unregistering for dismissal paths that do not go through dismiss.
   */
  override fun onDismiss() {
    configSyncCallback?.run {
      ConfigService.removeSyncConfigCallback(this)
      configSyncCallback = null
    }
    userService.removeUserCallback(this)
    super.onDismiss()
  }

  /**
   * Implemented by the host screen to handle the two copy actions.
   */
  interface OnClickListener {
    fun onCopyInfoClicked()
    fun onCopyLinkClicked()

  }
}
