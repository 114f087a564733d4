package com.cydelix.meeting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Bar telling that the network is lost. It shows while there is no network, together with the
 * view that waits for the user list; both go away once the network is back.
 */
class NetWorkBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun networkChange(waitingView: View?, networkAvailable: Boolean) {
        val state = if (networkAvailable) View.GONE else View.VISIBLE
        visibility = state
        waitingView?.visibility = state
    }
}
