/*
 * Shows a bottom popup where the user picks VoIP or PSTN audio and reports the pick through a
 * callback. On creation it sets the popup width to the screen's shorter edge, derives both button
 * sizes from that width, and hides either button according to Config. Each button click calls
 * voiceType with its type and then dismisses. Any configuration change while the popup is visible
 * also dismisses it.
 */
package com.cydelix.common.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.sdk.PreferredVoiceType
import com.cydelix.tangmeeting.R
import kotlin.math.min

/**
 * The callback is held for the dialog's lifetime and receives voiceType calls from the two button
 * click handlers.
 */
class VoiceChoiceDialog(context: Context, private val config: Config, private val choiceCallBack: VoiceChoiceCallBack) : BottomPopupView(context) {
    /**
     * voice select Dialog config
     * @param showVoip Voice VoIP Select button
     * @param showPstn Voice PSTN Select button
     * @param showNoSelect no speech select button
     */
    data class Config(var showVoip: Boolean = true, var showPstn: Boolean = true, var showNoSelect: Boolean = true)

    override fun getImplLayoutId(): Int {
        return R.layout.gnet_dialog_voice_choice
    }

    override fun onCreate() {
        super.onCreate()
        // Using the shorter edge gives the popup the same width in portrait and landscape.
        val screenShortEdge = min(DisplayHelper.getScreenHeight(context), DisplayHelper.getScreenWidth(context))
        findViewById<RelativeLayout>(R.id.gnet_voice_select_layout).layoutParams.width = screenShortEdge
        // The two buttons split the edge minus 65dp. For example, a 1080px edge at density 3 gives
        // (1080 - 195) / 2 = 442px per button.
        val buttonWidth = (screenShortEdge - DisplayHelper.dp2px(context, 65)) / 2
        findViewById<LinearLayout>(R.id.gnet_voice_btn_voip_layout).layoutParams.width = buttonWidth
        // Keeps a 31:12 width-to-height shape using integer division, so a 442px-wide button is
        // 442 * 12 / 31 = 171px tall.
        findViewById<LinearLayout>(R.id.gnet_voice_btn_voip_layout).layoutParams.height = buttonWidth * 12 / 31
        findViewById<LinearLayout>(R.id.gnet_voice_btn_pstn_layout).layoutParams.width = buttonWidth
        findViewById<LinearLayout>(R.id.gnet_voice_btn_pstn_layout).layoutParams.height = buttonWidth * 12 / 31



        // Visibility is applied after sizing, so a hidden button still keeps its computed layout
        // params.
        if (config.showVoip) {
            findViewById<LinearLayout>(R.id.gnet_voice_btn_voip_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.gnet_voice_btn_voip_layout).visibility = View.GONE
        }

        if (config.showPstn) {
            findViewById<LinearLayout>(R.id.gnet_voice_btn_pstn_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.gnet_voice_btn_pstn_layout).visibility = View.GONE
        }
        // Listeners are attached even to hidden buttons, but a GONE view receives no clicks, so
        // only the shown choices can fire.
        findViewById<LinearLayout>(R.id.gnet_voice_btn_pstn_layout).setOnClickListener {
            // The choice is reported before dismiss() runs.
            choiceCallBack.voiceType(PreferredVoiceType.PSTN)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.gnet_voice_btn_voip_layout).setOnClickListener {
            choiceCallBack.voiceType(PreferredVoiceType.VOIP)
            dismiss()
        }
    }


    /**
     * Closes the popup on any configuration change rather than resizing it, because sizes are
     * computed only in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (isShown) {
            dismiss()
        }
    }

    /**
     * Only voiceType must be implemented; showVoiceTip has an empty default and is never called by
     * this dialog.
     */
    interface VoiceChoiceCallBack {
        /**
         * 显示重新进入语音类型弹框
         */
        fun showVoiceTip(isShow: Boolean) {}

        /**
         * 点击选择语音类型
         * @param type 选择的类型
         */
        fun voiceType(type: PreferredVoiceType)
    }
}
