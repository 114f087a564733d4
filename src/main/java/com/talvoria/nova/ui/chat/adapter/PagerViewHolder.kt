/*
 * Attaches the one click listener from BottomViewPagerAdapter to the attachment buttons found in a
 * bottom-menu page.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvoria.nova.R

class PagerViewHolder(itemView: View,onClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
    init {
        // The safe call skips ids absent from this page's layout, so one holder serves both menu
        // layouts. The shared listener receives the clicked view and can tell the buttons apart by
        // id.
        itemView.findViewById<View>(R.id.chat_message_image_bt)?.setOnClickListener(onClickListener)
        itemView.findViewById<View>(R.id.chat_message_camera_bt)?.setOnClickListener(onClickListener)
        itemView.findViewById<View>(R.id.chat_message_video_bt)?.setOnClickListener(onClickListener)
        itemView.findViewById<View>(R.id.chat_message_file_bt)?.setOnClickListener(onClickListener)
        itemView.findViewById<View>(R.id.chat_message_fav_file_bt)?.setOnClickListener(onClickListener)
    }
}
