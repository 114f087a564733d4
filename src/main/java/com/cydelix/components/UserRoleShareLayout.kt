/*
 * Shows a user's display name with an optional host label, a share icon and a camera-error icon,
 * all from one inflated layout. The constructor reads the icon resource and finds the child views
 * once. updateRoleShare then sets all of them from a GNetUser and its flags, while updatePrize and
 * getPrizeLayout reach the prize part of the same layout.
 */
package com.cydelix.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.skin.SkinManager
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import com.cydelix.user.view.PrizeEllipsisTextView

class UserRoleShareLayout : FrameLayout {

    private val shareIv: ImageView
    private val roleTv: PrizeEllipsisTextView
    private val cameraErrorIv: ImageView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation must come before the findViewById calls below. shareSrc falls back to resource
        // id 0 when the attribute is absent, and the id is resolved through SkinManager.
        FrameLayout.inflate(context, R.layout.gnet_layout_user_role_share, this)
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserRoleShareLayout)
        var drawable = typedArray.getResourceId(R.styleable.UserRoleShareLayout_shareSrc, 0)
        typedArray.recycle()

        shareIv = findViewById(R.id.gnet_pool_user_share)
        shareIv.setImageDrawable(SkinManager.getDrawable(context, drawable))
        roleTv = findViewById(R.id.gnet_pool_user_role)
        cameraErrorIv = findViewById(R.id.gnet_pool_user_camera_error)
    }

    fun updateRoleShare(
        user: GNetUser,
        viewInstance: ViewInstance? = null,
        hideTips: Boolean = false,
        showCameraError: Boolean = false
    ) {
        // hideTips suppresses both the host label and the share icon, whatever the user's role.
        val roleName = if (!hideTips && user.isRoleMaster) {
            context.getString(R.string.gnet_user_list_host)
        } else {
            ""
        }
        // The icon also appears for a main speaker who is not the host. isSelected is true only
        // while sharing, which lets a state-based drawable tell the two cases apart.
        shareIv.visibility = if (!hideTips && (user.isShare || (user.isRoleMainSpeaker && !user.isRoleMaster))) {
            View.VISIBLE
        } else {
            View.GONE
        }
        shareIv.isSelected = user.isShare
        var displayName = user.userName
        // For a box user with a view instance, device ids "0" and "1" append "1" and "2", so a
        // user named Room on device "0" shows as Room1; any other id adds nothing.
        if (viewInstance != null && user.isBox) {
            val deviceId = viewInstance.deviceId
            if ("0" == deviceId) {
                displayName += "1"
            } else if ("1" == deviceId) {
                displayName += "2"
            }
        }
        roleTv.setup(displayName, roleName)
        cameraErrorIv.visibility = if (showCameraError) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun updatePrize(prizeType: Int = 1, prizeCount: Int = 0) {
        roleTv.setupPrize(prizeType, prizeCount)
    }

    /**
     * Returns the prize container and its image only when both are found in this view's hierarchy,
     * otherwise null.
     */
    fun getPrizeLayout(): Pair<View, View>? {
        val layout = findViewById<ConstraintLayout>(R.id.prize_layout)
        val img = findViewById<ImageView>(R.id.prize_img)
        if (layout != null && img != null) {
            return Pair(layout, img)
        }
        return null
    }
}
