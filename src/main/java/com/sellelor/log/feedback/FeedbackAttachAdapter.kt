/*
 * Shows feedback attachments as thumbnails in a grid or list, followed by one extra "add" tile.
 * The item count is always one more than the list size, and convert treats a null item as that add
 * tile. Local files are loaded through Glide as file URIs and network paths are loaded as they
 * are. Clicks on a thumbnail or its delete button go to the adapter's child-click listener.
 */
package com.sellelor.log.feedback

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellelor.log.R
import com.sellelor.log.feedback.bean.AttachBean

class FeedbackAttachAdapter : BaseQuickAdapter<AttachBean, BaseViewHolder>(
    R.layout.log_layout_feedback_attach_item
) {

    override fun addData(data: AttachBean) {
        mData.add(data)
        notifyDataSetChanged()
        // Scrolls to the last position, which is the add tile, so the new item just before it
        // comes into view.
        recyclerView.smoothScrollToPosition(itemCount - 1)
    }

    override fun remove(position: Int) {
        mData.removeAt(position)
        // A full refresh rebinds every row, so the positions kept by the click listeners stay
        // current after the shift.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AttachBean?) {
        val iv = helper.getView<ImageView>(R.id.feedback_attach_item_iv)
        if (item == null) {
            //添加item
            Glide.with(mContext).load(R.drawable.log_ic_attach_add)
                .dontAnimate().centerCrop().into(iv)
            helper.setVisible(R.id.feedback_attach_item_delete, false)

        } else {
            helper.setVisible(R.id.feedback_attach_item_delete, true)

            var netFile = item.isNetFile
            var filePath = item.path
            filePath = if (netFile) {
                filePath
            } else {
                "file://$filePath"
            }

            Glide.with(mContext).load(filePath)
                .dontAnimate().centerCrop().into(iv)
        }

        helper.addOnClickListener(R.id.feedback_attach_item_iv)
            .addOnClickListener(R.id.feedback_attach_item_delete)
    }

    override fun getItemCount(): Int {
        // The extra slot is the trailing add tile.
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every position, the add tile included, reports type 0, so all rows use the one item
        // layout.
        return 0
    }
}
