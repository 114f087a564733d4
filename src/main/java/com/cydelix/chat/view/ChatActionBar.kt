/*
 * Chat input bar made of an EditText, a send button and a "send to" row, all inflated from a
 * layout and wired up in init. Tapping send runs sendMsg, which trims the typed text, caps it at
 * 1000 characters and HTML-escapes it, then hands the result to the ChatActionListener.
 * setChatEnabled switches the bar between an editable state and a locked, cleared state. The
 * soft-keyboard helpers and the optional SmileyPanel all act on the same input field.
 */
package com.cydelix.chat.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import com.cydelix.chat.utils.StringEscapeUtil
import com.cydelix.tangmeeting.R

class ChatActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * These lateinit fields are assigned in initView from the inflated layout, so the inflate in
     * init must run before initView.
     */
    private lateinit var chatInputEt: EditText
    private lateinit var sendBtn: CardView
    private lateinit var sendToGroup: Group
    private lateinit var sendToName: TextView
    private var smileyPanel: SmileyPanel? = null
    private var chatActionListener: ChatActionListener? = null

    init {
        View.inflate(context, R.layout.gnet_layout_chat_action, this)
        initView()
    }

    private fun initView() {
        chatInputEt = findViewById(R.id.gnet_chat_bar_input)
        sendBtn = findViewById(R.id.gnet_chat_bar_send)
        sendToGroup = findViewById(R.id.sendToGroup)
        sendToName = findViewById(R.id.sendToName)

        // Returning false leaves the touch unconsumed, so the EditText still handles it normally
        // after reset runs.
        chatInputEt.setOnTouchListener { view, _ ->
            reset()
            view.requestFocusFromTouch()
            return@setOnTouchListener false
        }

        sendBtn.setOnClickListener {
            sendMsg()
        }

        // onSendToClick has an empty default, so a listener only reacts here if it overrides it.
        sendToName.setOnClickListener {
            chatActionListener?.onSendToClick()
        }
    }

    fun reset(){

    }

    fun showSendtoGroup(receiverName: String){
        sendToGroup.visibility = View.VISIBLE
        sendToName.text = receiverName
    }

    fun hideSendtoGroup(){
        sendToGroup.visibility = View.GONE
    }


    /**
     * The panel receives the input field so the emoji it produces go into the same text. Passing
     * null only clears this view's reference.
     */
    fun bindSmileyPanel(smileyPanel: SmileyPanel?) {
        this.smileyPanel = smileyPanel
        smileyPanel?.bindEmojiText(chatInputEt)
    }

    fun hideInputMethodPanel() {
        // Does nothing when the service is not an InputMethodManager. It uses the window token of
        // whichever view currently has focus in the activity, and that token is null when nothing
        // is focused.
        getInputMethodManager()?.run {
            hideSoftInputFromWindow(
                getActivity().currentFocus?.windowToken,
                0
            )
        }
    }

    fun showInputMethodPanel() {
        chatInputEt.requestFocus()
        chatInputEt.isFocusableInTouchMode = true
        // ADJUST_RESIZE shrinks the window to make room for the keyboard, and STATE_VISIBLE asks
        // for the keyboard to be shown.
        getActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        getInputMethodManager()?.showSoftInput(chatInputEt, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setActionListener(actionListener: ChatActionListener?) {
        this.chatActionListener = actionListener
    }

    fun setChatEnabled(enabled: Boolean, hint: CharSequence?) {
        sendBtn.isEnabled = enabled
        sendBtn.visibility = if (enabled) VISIBLE else GONE
        chatInputEt.isEnabled = enabled
        chatInputEt.hint = hint
        // When disabled, the field is a single line with a centered hint. maxLines is set after
        // isSingleLine because changing the single-line mode resets the line limit, so enabled
        // input can grow to four lines.
        chatInputEt.isSingleLine = !enabled
        chatInputEt.maxLines = 4
        chatInputEt.ellipsize = TextUtils.TruncateAt.END
        chatInputEt.gravity = if (enabled) Gravity.NO_GRAVITY else Gravity.CENTER

        // Locking the bar clears any draft and closes both the smiley panel and the keyboard.
        if(!enabled){
            chatInputEt.setText("")
            smileyPanel?.hide()
            hideInputMethodPanel()
        }
    }

    fun setMessage (message :CharSequence?){
        chatInputEt.setText(message)
    }

    private fun sendMsg() {
        val content = chatInputEt.text.toString()

        // Trimming with it <= ' ' strips spaces and every control character, so text made only of
        // blanks or newlines sends nothing.
        if (!TextUtils.isEmpty(content.trim { it <= ' ' })) {
            var msgContent = content
            // The cut happens before the trim. For example, 1003 characters with 3 leading spaces
            // keeps the first 1000, which the trim then reduces to 997.
            if (content.length > 1000) {
                msgContent = content.substring(0, 1000)
            }
            msgContent = msgContent.trim { it <= ' ' }

            // The listener receives the escaped text, not the raw text, and only when escaping
            // yields a non-empty result.
            val mEncodedMsg: String? = StringEscapeUtil.escapeHtml(msgContent)
            if (!mEncodedMsg.isNullOrEmpty()) {
                chatActionListener?.onSend(mEncodedMsg)
            }
        }
    }

    private fun getInputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Requires the view's context to be an Activity, because the cast throws otherwise.
     */
    private fun getActivity(): Activity {
        return context as Activity
    }

    interface ChatActionListener {
        fun onSend(msgContent: String)
        fun onSendToClick(){}
    }
}
