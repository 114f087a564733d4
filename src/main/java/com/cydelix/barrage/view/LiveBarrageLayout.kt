/*
 * Builds its list and unread tip in code: a RecyclerView fills the frame, and a tip TextView sits
 * over it at the top-start corner. addMessage and initMessages feed the adapter, keep it at most
 * MAX_MESSAGES long and scroll to the newest line. setNewMessageCount drives the tip; a tap on the
 * tip hides it and calls the click listener.
 */
package com.cydelix.barrage.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.barrage.adapter.LiveBarrageAdapter
import com.cydelix.barrage.model.LiveBarrageModel
import com.cydelix.barrage.util.SmoothLayoutManager
import com.cydelix.tangmeeting.R
import java.text.MessageFormat

/**
 * Public chat shown as a list over the meeting, newest at the bottom, with a tip that counts
 * unread private messages.
 */
class LiveBarrageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Older lines are dropped beyond this many.
         */
        private const val MAX_MESSAGES = 200
    }

    private val barrageAdapter = LiveBarrageAdapter()
    private val recyclerView = RecyclerView(context)
    private val newMessageTip = TextView(context)
    private var onMessageClickListener: OnMessageClickListener? = null

    init {
        // stackFromEnd keeps a short list against the bottom edge.
        recyclerView.layoutManager = SmoothLayoutManager(context).apply { stackFromEnd = true }
        recyclerView.adapter = barrageAdapter
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // 6 dp in pixels; the tip gets twice that on the left and right, for example 18 px and 36
        // px at density 3.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        newMessageTip.setPadding(padding * 2, padding, padding * 2, padding)
        newMessageTip.setTextColor(Color.WHITE)
        newMessageTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        newMessageTip.setBackgroundResource(R.drawable.gnet_barrage_item_bg)
        newMessageTip.visibility = View.GONE
        newMessageTip.setOnClickListener {
            it.visibility = View.GONE
            onMessageClickListener?.onClick()
        }
        // Added after the list, so it is drawn over the list.
        addView(newMessageTip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    fun addMessage(model: LiveBarrageModel) {
        barrageAdapter.addList(listOf(model))
        // A single delete is enough because each call adds one item and initMessages also trims.
        // For example, 201 items drop back to 200.
        if (barrageAdapter.itemCount > MAX_MESSAGES) {
            barrageAdapter.delete(0)
        }
        // Scrolls to the newest line on every message, whatever the user was looking at.
        recyclerView.smoothScrollToPosition(barrageAdapter.itemCount - 1)
    }

    fun initMessages(models: List<LiveBarrageModel>) {
        barrageAdapter.setItems(models.takeLast(MAX_MESSAGES))
        // Skipped when the list is empty, where the last index would be -1.
        if (barrageAdapter.itemCount > 0) {
            recyclerView.scrollToPosition(barrageAdapter.itemCount - 1)
        }
    }

    /**
     * Shows the unread private-message count; 0 hides the tip. Counts above 99 show as 99.
     */
    fun setNewMessageCount(count: Int) {
        if (count > 0) {
            // The count goes into the string as MessageFormat argument 0.
            newMessageTip.text = if (count > 99) {
                MessageFormat.format(context.getString(R.string.gnet_have_99_private_message), 99)
            } else {
                MessageFormat.format(context.getString(R.string.gnet_have_private_message), count)
            }
            newMessageTip.visibility = View.VISIBLE
            // Raises the tip above the list in drawing order.
            newMessageTip.bringToFront()
        } else {
            newMessageTip.visibility = View.GONE
        }
    }

    fun setOnMessageClickListener(listener: OnMessageClickListener?) {
        this.onMessageClickListener = listener
    }

    interface OnMessageClickListener {
        fun onClick()
    }
}
