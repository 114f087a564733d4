/*
 * Toggle between keyboard and smiley input built from two buttons, where switchMode shows only the
 * button for the mode not in use. A click first switches the mode and then tells ChatModeCallBack
 * to show the matching panel, so the callback does the actual panel work. setSwitchEnabled locks
 * or unlocks both buttons together.
 */
package com.cydelix.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.cydelix.tangmeeting.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class ChatModeSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    private lateinit var keyboardBtn: Button
    private lateinit var smileyBtn: Button
    var chatModeCallBack: ChatModeCallBack? = null
    /**
     * Starts at -1, which matches neither constant, so the first switchMode call always takes
     * effect.
     */
    @ChatMode
    private var mChatMode = -1

    init {
        View.inflate(context, R.layout.gnet_layout_keyboard_smiley_switcher, this)
        initView()
    }

    private fun initView() {
        keyboardBtn = findViewById(R.id.gnet_chat_bar_keyboard)
        smileyBtn = findViewById(R.id.gnet_chat_bar_smiley)
        keyboardBtn.setOnClickListener(this)
        smileyBtn.setOnClickListener(this)
    }

    fun setSwitchEnabled(enabled: Boolean) {
        keyboardBtn.isEnabled = enabled
        smileyBtn.isEnabled = enabled
    }

    fun switchMode(@ChatMode chatMode: Int) {
        // A call for the current mode returns early. Values other than KEYBOARD or SMILEY fall
        // through the when and leave the state unchanged.
        if (chatMode == mChatMode) return

        when (chatMode) {
            // Keyboard mode offers the smiley button as the way out, and smiley mode offers the
            // keyboard button.
            KEYBOARD -> {
                smileyBtn.visibility = VISIBLE
                keyboardBtn.visibility = GONE
                mChatMode = chatMode
            }

            SMILEY -> {
                keyboardBtn.visibility = VISIBLE
                smileyBtn.visibility = GONE
                mChatMode = chatMode
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gnet_chat_bar_keyboard -> {
                dispatchKeyboardClicked()
            }

            R.id.gnet_chat_bar_smiley -> {
                dispatchSmileyClicked()
            }
        }
    }

    /**
     * The callback fires even when the mode is unchanged, because switchMode skips only the
     * visibility change.
     */
    private fun dispatchKeyboardClicked() {
        switchMode(KEYBOARD)
        chatModeCallBack?.showKeyboard()
    }

    private fun dispatchSmileyClicked() {
        switchMode(SMILEY)
        chatModeCallBack?.showSmiley()
    }

    interface ChatModeCallBack {
        fun showKeyboard()
        fun showSmiley()
    }

    /**
     * Source retention means the annotation is only a lint check on the Int values and is not kept
     * at runtime.
     */
    @IntDef(KEYBOARD, SMILEY)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class ChatMode

    companion object {

        const val KEYBOARD = 0
        const val SMILEY = 1
    }
}
