/*
 * Lists waiting-room users with single selection. Each row shows the name from
 * WaitingRoomService.getShowName, the avatar, a device icon chosen from the user's client flags,
 * and a pick marker on the row whose position equals selIndex. Tapping a row selects it, rebinds
 * every row so the marker moves, then passes that row's user to itemClickListener. setData swaps
 * in a new list but does not reset selIndex, so the row at that index is marked before any tap.
 */
package com.cydelix.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

class WaitingRoomControllerAdapter(
    private val context: Context,
    private val itemClickListener: (data: GNetUser) -> Unit
) : RecyclerView.Adapter<WaitingRoomControllerAdapter.GNetUserHolder>() {

    /**
     * Holds the list passed to setData as is, and every bind and click reads from it.
     */
    private var dataList: List<GNetUser> = ArrayList()
    /**
     * Position of the marked row, starting at 0. It is public, so callers can preset it, and a
     * value outside 0 to itemCount minus 1 marks no row.
     */
    var selIndex = 0;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GNetUserHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.gnet_item_waiting_controller,
                parent,
                false
            )
        return GNetUserHolder(view)
    }


    override fun onBindViewHolder(holder: GNetUserHolder, position: Int) {
        val user: GNetUser = dataList[position]
        holder.title.setText(WaitingRoomService.getShowName(context, user))
        UserAvatarHelper.updateUserAvatar(user, holder.avatarLayout)
        // Uses the same icon order as the waiting-room row holder. Each branch sets both
        // visibility and image because holders are reused for other users.
        if (user.isPhoneUser) {
            holder.deviceIv.setImageResource(0)
            holder.deviceIv.setVisibility(View.GONE)
        } else {
            holder.deviceIv.setVisibility(View.VISIBLE)
            if (user.isBox) {
                holder.deviceIv.setImageResource(R.drawable.gnet_ic_user_box)
            } else if (user.isPad) {
                holder.deviceIv.setImageResource(R.drawable.gnet_ic_user_ipad)
            } else if (user.isPhone || user.isMiniProgram) {
                holder.deviceIv.setImageResource(R.drawable.gnet_ic_user_phone)
            } else if (user.isPC || user.isWeb) {
                holder.deviceIv.setImageResource(R.drawable.gnet_ic_hardware)
            } else {
                holder.deviceIv.setVisibility(View.GONE)
                holder.deviceIv.setImageResource(0)
            }
        }

        if (position == selIndex) {
            holder.pickView.setVisibility(View.VISIBLE)
        } else {
            holder.pickView.visibility = View.GONE
        }

        holder.item.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?) {
                // The position captured at bind time becomes the selection.
                selIndex = position
                // Rebinds all rows, which hides the old marker and shows the new one.
                notifyDataSetChanged()
                itemClickListener.invoke(dataList[position])
            }
        })
    }

    override fun getItemCount(): Int = dataList.size


    fun setData(dataList: List<GNetUser>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }


    /**
     * Looks up its views once when the holder is created, from the inflated
     * gnet_item_waiting_controller layout.
     */
    class GNetUserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var context: Context = itemView.context
        var item: ConstraintLayout = itemView.findViewById(R.id.item)
        var avatarLayout: UserAvatarLayout = itemView.findViewById(R.id.avatar)
        var deviceIv: ImageView = itemView.findViewById(R.id.device)
        var title: TextView = itemView.findViewById(R.id.tv_title)
        var pickView: ImageView = itemView.findViewById(R.id.pickView)
    }
}
