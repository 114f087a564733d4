/*
 * Shows a full-screen calling popup for one phone number, filling in the number and avatar and
 * running an endless dot animation. The cancel button only forwards to the caller's
 * OnCancelCallBack. The cancel button's bottom margin follows the screen orientation, both at
 * creation and on configuration change. Dismissing the popup stops the animator, and
 * showNetworkTip can reveal a warning line while the popup is up.
 */
package com.cydelix.call

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.popup.impl.FullScreenPopupView
import com.sellelor.common.utils.DensityUtils
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.tangmeeting.R
import skin.support.widget.SkinCompatButton

class CallPhoneDialog(context: Context, private val phoneNum: String, private val userName: String?,
                      private val iconUrl: String?, private val onCancelCallBack: OnCancelCallBack) : FullScreenPopupView(context) {

    /**
     * startJoinAnim builds this only while it is null; it is kept so dismiss can cancel it.
     */
    var valueAnimator: ValueAnimator? = null

    /**
     * Indexed by the animator value modulo its size, so the strings cycle through one, two and
     * three dots.
     */
    private val dotText = arrayOf(" . ", " . . ", " . . .")

    private val handle: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.gnet_layout_call_phone
    }

    override fun onCreate() {
        super.onCreate()

        // Landscape gives the cancel button a 30dp bottom margin and portrait gives it 137dp;
        // onConfigurationChanged repeats the same choice.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 30f)
            findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 137f)
            findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams = layoutParams
        }

        findViewById<TextView>(R.id.gnet_call_text_num).text = phoneNum

        UserAvatarHelper.blur(iconUrl, findViewById(R.id.gnet_avatar_blur_bg))
        UserAvatarHelper.updateAvatar(iconUrl, userName, findViewById(R.id.gnet_call_img_head))

        startJoinAnim()

        findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).setOnClickListener {
            onCancelCallBack.cancel()
        }
    }


    fun showNetworkTip() {
        // Only a GONE tip is switched on; one that is already VISIBLE or INVISIBLE is left as it
        // is.
        if (findViewById<TextView>(R.id.gnet_call_network_tip).visibility == View.GONE) {
            findViewById<TextView>(R.id.gnet_call_network_tip).visibility = View.VISIBLE
        }
    }


    interface OnCancelCallBack {
        fun cancel()
    }

    override fun dismiss() {
        super.dismiss()
        // The animator repeats forever, so without this cancel it would keep rewriting the text
        // view after the popup is gone.
        valueAnimator?.cancel()
    }

    private fun startJoinAnim() {
        if (valueAnimator == null) {
            // ofInt(0, 3) yields values 0 to 3 in each one-second cycle; at 3, 3 % 3 is 0, so the
            // last frame shows the one-dot string again.
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000)
            valueAnimator?.repeatCount = ValueAnimator.INFINITE
            valueAnimator?.addUpdateListener {
                val value = it.animatedValue as Int
                findViewById<TextView>(R.id.gnet_call_text_anim).text = dotText[value % dotText.size]
            }
        }

        valueAnimator?.start()
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // The content is rebuilt first and the margin is then set from newConfig rather than from
        // the resources, so a null newConfig takes the portrait 137dp branch.
        initPopupContent()
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 30f)
            findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 137f)
            findViewById<SkinCompatButton>(R.id.gnet_join_btn_cancel).layoutParams = layoutParams
        }
    }

}
