/*
 * Shows a bottom sheet that lists the given tags and lets the user pick one. TagAdapter draws the
 * rows, marks the tapped row with a check and reports its text into the dialog's tag field. The
 * pick button hands that tag to the listener, or shows a toast if nothing was tapped yet. The
 * cancel button and configuration changes report onCancel instead. Each explicit action clears the
 * listener after calling it. The delayed onCancel posted from onDismiss therefore reaches the
 * listener only when the sheet closed some other way.
 */
package com.cydelix.ready.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.popup.core.BottomPopupView
import com.cydelix.components.QsToast
import com.cydelix.tangmeeting.R
import me.jessyan.autosize.utils.AutoSizeUtils

class PickTagDialog(
    context: Context,
    private val tags: List<String>,
    var click: OnClickListener?//点击事件
) : BottomPopupView(context) {
    /**
     * Holds the text of the last tapped row. An empty string means nothing has been picked yet.
     */
    var tag = ""
    override fun getImplLayoutId(): Int {
        return R.layout.gnet_dialog_pick_tag
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.tagView).apply {
            layoutManager = LinearLayoutManager(this@PickTagDialog.context)
            adapter = TagAdapter {
                this@PickTagDialog.tag = it
            }.apply {
                setData(tags)
            }
        }
        // With 0–2 tags the list is at least 150dp, two 75dp rows, tall. With 8 or more it is
        // fixed at 375dp, five rows, so the rest scroll. Lists of 3–7 tags keep the layout's own
        // height.
        if (tags.size < 3) {
            findViewById<RecyclerView>(R.id.tagView).minimumHeight =
                AutoSizeUtils.dp2px(context, 75 * 2.toFloat())
        } else if (tags.size > 7) {
            findViewById<RecyclerView>(R.id.tagView).layoutParams.height =
                AutoSizeUtils.dp2px(context, 75 * 5.toFloat())
        }

        findViewById<ImageView>(R.id.cancelBtn).setOnClickListener {
            dismissWith {
                click?.onCancel()
                // Clearing the listener here keeps the delayed call in onDismiss from also
                // reporting a cancel.
                click = null
            }
        }

        findViewById<TextView>(R.id.pickBtn).setOnClickListener {
            if (tag.isEmpty()) {
                val tagErrorTips = context.resources.getString(R.string.gnet_tag_pick_toast)
                QsToast.show(context, tagErrorTips)
            } else {
                dismissWith {
                    click?.onPicked(tag)
                    click = null
                }
            }
        }
    }

    /**
     * The call waits animationDuration before firing. If a dismissWith block has cleared click by
     * then, nothing happens; otherwise the listener gets onCancel.
     */
    override fun onDismiss() {
        super.onDismiss()
        Handler().postDelayed({ click?.onCancel() }, animationDuration)
    }

    interface OnClickListener {
        fun onPicked(tag: String)
        fun onCancel()
    }

    /**
     * Any configuration change, such as rotation, closes a visible sheet and reports it as a
     * cancel.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (isShown) {
            dismissWith {
                click?.onCancel()
                click = null
            }
        }
    }

    class TagAdapter(
        private val itemClickListener: (String) -> Unit
    ) :
        RecyclerView.Adapter<TagAdapter.TagHolder>() {
        /**
         * Position of the checked row, with -1 meaning none. It is not reset by setData.
         */
        private var selIndex = -1
        private var dataList: List<String> = mutableListOf()

        class TagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val item: ConstraintLayout = itemView.findViewById(R.id.item)
            val gnet_tag: TextView = itemView.findViewById(R.id.gnet_tag)
            val pickView: ImageView = itemView.findViewById(R.id.pickView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
            return TagHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.gnet_item_join_tag, parent, false)
            )
        }

        override fun onBindViewHolder(holder: TagHolder, position: Int) {
            holder.gnet_tag.text = dataList[position]
            if (position == selIndex) {
                holder.pickView.setImageResource(R.drawable.gnet_ic_item_checked)
            } else {
                // Resource 0 clears the check image from a reused row that was checked before.
                holder.pickView.setImageResource(0)
            }
            holder.item.setOnClickListener {
                selIndex = position
                // Redrawing every row removes the check from the previously selected row as well
                // as adding it to the new one.
                notifyDataSetChanged()
                itemClickListener(dataList[position])
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Stores the given list reference as the data source and redraws all rows.
         */
        fun setData(dataList: List<String>) {
            this.dataList = dataList
            notifyDataSetChanged()
        }
    }
}
