/*
 * Chooses and renders a user's avatar in a UserAvatarLayout. Phone users get a phone placeholder
 * that a contacts lookup may replace, MCU users get a fixed avatar, and everyone else gets an
 * image or name avatar tinted by a color derived from the name. It also loads blurred images
 * tinted with the current skin's background color.
 */
package com.cydelix.common.utils

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.sellelor.common.utils.ResUtils
import com.sellelor.imageloader.ImageLoader
import com.sellelor.skin.SkinManager
import com.cydelix.TangSdkApp
import com.cydelix.components.UserAvatarLayout
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

object UserAvatarHelper {
    /**
     * Palette for name avatars; the index comes from the name hash, so a given name always gets
     * the same color.
     */
    private var colors = arrayOf("#4f8bff", "#01b896", "#fe9162")

    /**
     * 头像更新
     */
    fun updateUserAvatar(user: GNetUser, avatarLayout: UserAvatarLayout) {
        // With a positive umsUserId, only isPhoneUser selects the phone avatar; otherwise a
        // non-empty mobile is enough.
        if (user.umsUserId > 0) {
            if (user.isPhoneUser) {
                avatarLayout.setPhoneAvatar()
                matchContactsByMobile(user, avatarLayout)
            } else if (user.isMcu) {
                avatarLayout.setMcuAvatar()
            } else {
                updateAvatar(user.imagePath, user.userName, avatarLayout)
            }
        } else {
            if (user.isPhoneUser || !TextUtils.isEmpty(user.mobile)) {
                avatarLayout.setPhoneAvatar()
                matchContactsByMobile(user, avatarLayout)
            } else {
                if (user.isMcu) {
                    avatarLayout.setMcuAvatar()
                } else {
                    updateAvatar(user.imagePath, user.userName, avatarLayout)
                }
            }
        }
    }

    private fun matchContactsByMobile(
        user: GNetUser,
        avatarLayout: UserAvatarLayout
    ) {

        // The phone placeholder set before this call stays if the contacts module is absent or the
        // callback yields a null path; a non-null path replaces it with an image avatar.
        PhoneNumberUtils.removeCountryCode(user.mobile)?.let { removeCountryCodeMobile ->
            TangSdkApp.getModules().contacts()?.getAvatarPath(removeCountryCodeMobile) { imagePath ->
                imagePath?.let {
                    updateAvatar(it, user.userName, avatarLayout)
                }
            }
        }
    }

    /**
     * 更新头像
     */
    fun updateAvatar(imagePath: String?, username: String?, avatarLayout: UserAvatarLayout) {
        avatarLayout.setNameAvatarColor(getNameAvatarColor(username))
        avatarLayout.updateAvatar(imagePath, username)
    }

    /**
     * 获取用户名称头像的颜色
     */
    fun getNameAvatarColor(username: String?): Int {
        // Math.abs keeps the index in 0..2 even for a negative hash: "a" hashes to 97, and 97 % 3
        // = 1 selects "#01b896"; a null name hashes to 0 and gets the first color.
        return Color.parseColor(colors[Math.abs(hashCode(username) % colors.size)])
    }

    private fun hashCode(s: String?): Int {
        val sc = s ?: ""
        var h = 0
        var off = 0
        for (i in 0 until sc.length) {
            // Same base-31 polynomial as String.hashCode, with Int arithmetic wrapping on
            // overflow, so the colors follow the standard string hash.
            h = 31 * h + sc[off++].code
            if (h > Int.MAX_VALUE || h < Int.MIN_VALUE) {
                h = (h.toLong() and 0xFFFFFFFFL).toInt()
            }
        }
        return h
    }

    /**
     * 模糊化
     */
    fun blur(imagePath: String?, imageView: ImageView) {
        if (imagePath.isNullOrEmpty()) {
            return
        }
        // Opacity of the blur tint: 0.8 normally, 0.6 in the dark skin.
        var alpha = 0.8f
        if (SkinManager.isDark()) {
            alpha = 0.6f
        }
        ImageLoader.with(imageView.context)
            .asBitmap()
            .dontAnimate()
            .blurRadius(30)
            .blurFilterColor(getColorWithAlpha(alpha, ResUtils.getColor(imageView.context, R.color.gnet_skin_bg_whiteColor)))
            .load(imagePath)
            .into(imageView)
    }

    private fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
        // Clamps alpha*255 to 0..255 and shifts it into the top byte, so 0.8 gives 204 (0xCC). The
        // lower 24 bits come from baseColor, so the addition below equals a bitwise OR.
        val a = 255.coerceAtMost(0.coerceAtLeast((alpha * 255).toInt())) shl 24
        val rgb = 0x00ffffff and baseColor
        return a + rgb
    }
}
