/*
 * Shows a centered popup that asks for a join word and compares it with the expected one. The
 * caller is notified through JoinWordCallBack only on a correct entry or the cancel button.
 */
package com.cydelix.ready.ui

import android.content.Context
import android.widget.TextView
import com.sellelor.common.popup.core.CenterPopupView
import com.sellelor.common.widget.view.ClearEditText
import com.cydelix.tangmeeting.R

class JoinWordDialog(
    context: Context,
    private val joinWord: String,
    private val callback: JoinWordCallBack
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.gnet_dialog_join_word
    }

    override fun onCreate() {
        super.onCreate()
        // Gives initial focus to the title instead of the input field.
        findViewById<TextView>(R.id.gnet_join_word_title).requestFocus()

        findViewById<TextView>(R.id.gnet_join_word_ok).setOnClickListener {
            checkJoinWord()
        }
        // The callback runs before dismiss, so the listener hears about the cancel while the popup
        // is still showing.
        findViewById<TextView>(R.id.gnet_join_word_cancel).setOnClickListener {
            callback.onJoinCancel()
            dismiss()
        }
    }

    /**
     * An empty input shows the empty hint, and a mismatch shows the error hint. Either way the
     * dialog stays open for another try. Only an exact, case-sensitive match calls onJoin and then
     * closes the dialog.
     */
    private fun checkJoinWord() {
        val et = findViewById<ClearEditText>(R.id.gnet_join_word_et)
        val word = et.text?.toString()
        if (word.isNullOrEmpty()) {
            val hint = findViewById<TextView>(R.id.gnet_join_word_hint)
            hint.text = context.getString(R.string.gnet_join_word_empty)
            return
        }
        if (joinWord != word) {
            val hint = findViewById<TextView>(R.id.gnet_join_word_hint)
            hint.text = context.getString(R.string.gnet_join_word_error)
            return
        }
        callback.onJoin()
        dismiss()
    }

    interface JoinWordCallBack {
        fun onJoin()
        fun onJoinCancel()
    }
}
