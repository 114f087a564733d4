/*
 * Specialises the data user view for the overall layout. startLoad blurs the avatar into a
 * background image and then runs the parent's loading. updateName and updateConfig both refresh
 * the role and share bar, and they hide its tips in float mode. updateConfig also makes the avatar
 * a circle only when the view is not floating. The remaining overrides forward toolbar, prize and
 * voice events to child views looked up by id.
 */
package com.cydelix.meeting.pool.overall

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarBorderLayout
import com.cydelix.components.UserRoleShareLayout
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.data.DataUserView
import com.cydelix.tangmeeting.R
import kotlin.Pair

class OverallUserView(context: Context) : DataUserView(context) {
    override fun provideContentLayout(): Int {
        return R.layout.gnet_layout_overall_user
    }

    override fun startLoad() {
        val url = viewInstance?.avatarUrl
        val imgBackground = findViewById<ImageView>(R.id.gnet_avatar_blur_bg)
        // The blurred background is set before the parent's loading runs.
        UserAvatarHelper.blur(url, imgBackground)
        super.startLoad()
    }

    override fun updateName() {
        super.updateName()
        viewInstance?.user?.let {
            val pool_role_fix = findViewById<UserRoleShareLayout>(R.id.gnet_pool_role_share)
            // The user's camera error flag is passed through so the bar can show it.
            pool_role_fix?.updateRoleShare(it, hideTips = isFloatMode, showCameraError = it.hasCameraError)
        }
    }

    override fun updateConfig() {
        val gnet_video_holder_avatar = findViewById<UserAvatarBorderLayout>(R.id.gnet_video_holder_avatar)
        // Floating windows get a non-circular avatar, and every other mode gets a circle.
        gnet_video_holder_avatar.isCircle = !isFloatMode
        gnet_video_holder_avatar.onConfigChanged()
        viewInstance?.user?.let {
            val pool_role_fix = findViewById<UserRoleShareLayout>(R.id.gnet_pool_role_share)
            pool_role_fix?.updateRoleShare(it, hideTips = isFloatMode, showCameraError = it.hasCameraError)
        }
        // The parent's config update runs after the avatar and role bar changes.
        super.updateConfig()
    }

    // View mode 5 is the floating window mode
    private val isFloatMode: Boolean
        get() = viewInstance.viewMode == ViewInstance.ViewMode.FLOAT

    override fun onToolBarVisibleChanged(show: Boolean) {
        val pool_role_fix = findViewById<UserRoleShareLayout>(R.id.gnet_pool_role_share)
        // The role bar is visible only while the toolbar is hidden, so the two never show
        // together.
        pool_role_fix?.visibility = if (!show) View.VISIBLE else View.GONE
    }

    override fun updatePrize(prizeType: Int, prizeCount: Int) {
        findViewById<UserRoleShareLayout>(R.id.gnet_pool_role_share)?.updatePrize(prizeType, prizeCount)
    }

    override fun getPrizeLayout(userId: Long): Pair<View, View>? {
        // Prize layouts are returned only for this view's own user, and any other userId gets
        // null.
        if (userId == viewInstance.userId) {
            val pool_role_fix = findViewById<UserRoleShareLayout>(R.id.gnet_pool_role_share)
            return pool_role_fix?.getPrizeLayout()
        }
        return null
    }

    override fun voiceInspire(inspire: Boolean) {
        // INVISIBLE keeps the tip's space in the layout, unlike GONE.
        findViewById<View>(R.id.gnet_voice_tip)?.visibility = if (inspire) View.VISIBLE else View.INVISIBLE
    }
}
