/*
 * Shows the top ten of a ranking in a RecyclerView, one row per RankInfo with a medal or place
 * number, avatar, name, right-answer count and time. updateRankList diffs the new ranking against
 * the shown rows and dispatches only the changes. updateUserMap supplies avatars, which are looked
 * up by each user's tempUserId when rows are bound. bindViewHolder draws each row and formats its
 * duration with getDuration.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.sellelor.interaction.R
import com.sellelor.interaction.data.RankInfo
import com.sellelor.interaction.model.UserInfo
import com.sellelor.interaction.ui.view.UserAvatarLayout

class RankAdapter : RecyclerView.Adapter<RankAdapter.ViewHolder>() {
    private val rankList: ArrayList<RankInfo> by lazy {
        return@lazy ArrayList<RankInfo>()
    }

    private val userMap: HashMap<String?, UserInfo?> by lazy {
        return@lazy HashMap<String?, UserInfo?>()
    }

    fun updateRankList(list: List<RankInfo>) {
        // DiffCallback reads rankList itself as the old data, so the diff must be computed before
        // rankList is cleared.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(rankList, list))
        rankList.clear()
        // Only the first ten entries are kept.
        if (list.size > 10) {
            rankList.addAll(list.subList(0, 10))
        } else {
            rankList.addAll(list)
        }
        result.dispatchUpdatesTo(this)
    }

    fun updateUserMap(map: Map<String, UserInfo>) {
        // Nothing is notified here, so new avatars appear only when rows are next bound.
        userMap.clear()
        userMap.putAll(map)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val contentView = LayoutInflater.from(parent.context)
            .inflate(R.layout.gnet_item_rank, parent, false)
        return ViewHolder(contentView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindViewHolder(rankList[position], position)
    }

    override fun getItemCount(): Int {
        return rankList.size
    }

    class DiffCallback(
        var oldData: List<RankInfo>,
        var newData: List<RankInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldData.size
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        /**
         * Rows match by RankInfo equality, and a matched row is redrawn only if its index changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition] == newData[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oItem = oldData[oldItemPosition]
            val nItem = newData[newItemPosition]
            // Only index is compared, so other changed fields of a matched row do not trigger a
            // redraw.
            return oItem.index == nItem.index
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindViewHolder(info: RankInfo, position: Int) {
            val rankIcon = itemView.findViewById(R.id.rank_icon) as ImageView
            val rankText = itemView.findViewById(R.id.rank_text) as TextView
            val userAvatarLayout = itemView.findViewById(R.id.avatar_img) as UserAvatarLayout
            val voterName = itemView.findViewById(R.id.voter_name) as TextView
            val rankResult = itemView.findViewById(R.id.rank_result) as TextView
            val rankDuration = itemView.findViewById(R.id.rank_duration) as TextView
            val context = rankDuration.context
            val index = info.index;
            val rightNumber = info.rightNumber
            // index must be non-null, or the !! throws. Indexes below 4 are the medal places.
            if (index!! < 4) {
                // The top three show a medal icon unless they have no right answers
                when (index) {
                    1 -> rankIcon.setBackgroundResource(
                        if (rightNumber != null && rightNumber == 0) 0 else R.drawable.gnet_rank_no_1
                    )
                    2 ->rankIcon.setBackgroundResource(
                        if (rightNumber != null && rightNumber == 0) 0 else R.drawable.gnet_rank_no_2)
                    3 -> rankIcon.setBackgroundResource(
                        if (rightNumber != null && rightNumber == 0) 0 else R.drawable.gnet_rank_no_3)
                }
                // The number shows only where the medal is withheld. Index 2 with rightNumber 0
                // gives no icon and the text "2", while rightNumber 5 or null gives the medal and
                // empty text.
                rankText.text = if (rightNumber == null || rightNumber != 0) "" else index.toString()
            } else {
                // Clears any medal a recycled row may still carry.
                rankIcon.background = null
                rankText.text = index.toString()
            }

            val user = info.user
            if (user != null) {
                // When userMap holds no UserInfo for that tempUserId, a null avatar is passed with
                // the name.
                val userInfo = userMap[user.tempUserId]
                userAvatarLayout.showAvatar(user.name, userInfo?.avatar)
            }
            voterName.text = user?.name
            rankResult.text = context.getString(R.string.rank_result, info.rightNumber)
            // A missing duration is shown as 0''.
            rankDuration.text = getDuration(info.duration ?: 0)
        }

        /**
         * Formats seconds as minutes'seconds''. For example, 45 gives "45''", 60 gives "1'00''",
         * 125 gives "2'5''" with no zero padding, and a negative value gives an empty string.
         */
        private fun getDuration(duration: Int): String {
            if (duration < 0) {
                return ""
            }
            if (duration < 60) {
                return "${duration % 60}''"
            }
            if (duration == 60) {
                return "1'00''"
            }
            return "${duration / 60}'${duration % 60}''"
        }
    }
}
