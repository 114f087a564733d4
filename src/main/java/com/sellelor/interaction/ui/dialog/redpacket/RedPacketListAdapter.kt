/*
 * Feeds ViewPager2 one page per red packet and remembers each created page by its order number, so
 * surviving pages can be told their new index after a removal. updateList replaces the whole list,
 * while removeFragment drops one entry and reports the remaining count through the listener. Item
 * ids come from order-number hashes, which lets FragmentStateAdapter discard the removed page
 * instead of reusing fragments by position. Pages created before setPacketListener is called never
 * receive the listener.
 */
package com.sellelor.interaction.ui.dialog.redpacket

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sellelor.interaction.model.RedPacket

/**
 * One ReceiveRedPacketFragment page per red packet, identified by its order number.
 */
class RedPacketListAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val packetList = mutableListOf<RedPacket>()
    private val pages = mutableMapOf<String, ReceiveRedPacketFragment>()
    private var packetListener: PacketListener? = null

    fun setPacketListener(packetListener: PacketListener) {
        this.packetListener = packetListener
    }

    fun updateList(list: List<RedPacket>) {
        packetList.clear()
        packetList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Removes the page and moves the pages behind it one index forward. The listener then hears
     * the new count.
     */
    fun removeFragment(position: Int) {
        // Out-of-range positions are ignored; for example, 3 in a list of 3 does nothing.
        if (position !in packetList.indices) return
        val removed = packetList.removeAt(position)
        pages.remove(removed.orderNo)
        notifyItemRemoved(position)
        // For example, removing index 0 of [A, B, C] tells B's page it is now 0 and C's page it is
        // now 1.
        pages.forEach { (orderNo, page) ->
            val index = packetList.indexOfFirst { it.orderNo == orderNo }
            if (index >= 0) {
                page.setPosition(index)
            }
        }
        packetListener?.total(packetList.size)
    }

    override fun getItemCount(): Int = packetList.size

    override fun createFragment(position: Int): Fragment {
        val packet = packetList[position]
        return ReceiveRedPacketFragment.instance(position, packet).also { page ->
            packetListener?.let { page.setPacketListener(it) }
            pages[packet.orderNo] = page
        }
    }

    override fun getItemId(position: Int): Long {
        // The id follows the order number rather than the position, so a page keeps its id while
        // others are removed.
        return packetList[position].orderNo.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Returns false for a removed packet's id, so the pager drops that fragment instead of
        // restoring it.
        return packetList.any { it.orderNo.hashCode().toLong() == itemId }
    }

    interface PacketListener {
        /**
         * 移除指定位置的红包
         */
        fun remove(position: Int)

        /**
         * 红包总数变化
         */
        fun total(total: Int)
    }
}
