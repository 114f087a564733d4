package com.sellelor.common.baselib.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.extension.addTextChangedListener

/**
 * <p>
 * Description：倒计时控件<br>
 */
class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : TextView(context, attrs, defStyle) {

    enum class STATE {
        DEFAULT,
        COUNTING,
        FINISHED
    }
    /**
     * Countdown length in milliseconds (120000 is 120 s). It is read only when `countDownTimer` is
     * first created, so a change after the first start has no effect.
     */
    var millsInFuture = 120000L

    private val countDownTimer by lazy {
        // Ticks every 1000 ms. Integer division truncates, so 119500 ms left shows "119s".
        object : CountDownTimer(millsInFuture, 1000) {
            override fun onTick(mills: Long) {
                text = "${mills / 1000}s"
            }

            override fun onFinish() {
                setState(STATE.FINISHED)
            }
        }
    }

    private var state = STATE.DEFAULT
    /**
     * Must be set through `setClickListener` before the first click, or reading this `lateinit`
     * property throws.
     */
    private lateinit var listener: () -> Boolean
    private var editText: EditText? = null

    init {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bl_widget_hollow_action_button_bg)
        setTextColor(ContextCompat.getColorStateList(context, R.color.bl_bg_widget_hollow_action_button_text))
        setOnClickListener {
            when (state) {
                STATE.DEFAULT, STATE.FINISHED -> {
                    // The timer starts only when the listener returns true.
                    if (listener.invoke()) {
                        countDownTimer.start()
                        setState(STATE.COUNTING)
                    }
                }
                else -> Unit
            }
        }

        setState(STATE.DEFAULT)
    }


    fun startCount() {
        if (state == STATE.DEFAULT || state == STATE.FINISHED) {
            countDownTimer.start()
            setState(STATE.COUNTING)
        }
    }

    /**
     * COUNTING leaves the text alone because `onTick` writes it. FINISHED enables the view only if
     * the bound EditText has text. With no EditText bound, `null.toString()` gives "null", which
     * is not empty, so the view is enabled.
     */
    fun setState(state: STATE) {
        when (state) {
            STATE.DEFAULT -> {
                text = context.resources.getString(R.string.bl_fetch_verify_code)
            }
            STATE.FINISHED -> {
                text = context.resources.getString(R.string.bl_refetch_verify_code)
                setEnabled(editText?.text.toString().isNotEmpty())
            }

            STATE.COUNTING -> {
                setEnabled(false)
            }
        }

        this.state = state
    }

    /**
     * While COUNTING, text changes are ignored so typing cannot re-enable the view mid-countdown.
     */
    fun bindEditText(editText: EditText) {
        this.editText = editText
        editText.addTextChangedListener {
            if (state != STATE.COUNTING) {
                setEnabled(it.isNotEmpty())
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            super.setEnabled(true)
        } else {
            super.setEnabled(false)
        }
    }

    /**
     * Only stops the ticks. `state` stays COUNTING, so clicks and `startCount` do nothing until
     * `setState` is called.
     */
    fun clearTimer() {
        countDownTimer.cancel()
    }

    fun setClickListener(listener: () -> Boolean) {
        this.listener = listener
    }
}
