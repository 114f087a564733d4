/*
 * Keeps chat messages in a linked list and hands them to a RecyclerView, choosing a send or
 * receive row for each. Scrolling goes through ChatRecyclerViewHelper, which receives the
 * RecyclerView on attach. initData and appendData scroll to the last item, while loadMore prepends
 * older messages and scrolls to the last of them. Each bind also passes the message before the
 * row, so holders can compare the two.
 */
package com.cydelix.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.tangmeeting.R
import java.util.LinkedList

class ChatListAdapter(
    var type: TYPE = TYPE.NORMAL
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val recyclerViewHelper = ChatRecyclerViewHelper()
    /**
     * Prepending in loadMore is cheap on a LinkedList, but each indexed read walks the list.
     */
    private val mDatas: MutableList<GNetChatMessage> = LinkedList<GNetChatMessage>()

    companion object {
        const val VIEW_TYPE_SEND = 0
        const val VIEW_TYPE_RECV = 1
        const val VIEW_TYPE_NONE = 2

        interface DataScrollCallBack {
            /**
             * The body is empty, so an implementation may omit it.
             */
            fun onDataChanged(position: Int) {

            }
        }
    }

    enum class TYPE {
        NORMAL,
        WAITINGROOM_ALL,
        WAITINGROOM_PRIVATE
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewHelper.onAdapterAttached(recyclerView)
    }

    fun setDataScrollCallBack(dataScrollCallBack: Companion.DataScrollCallBack) {
        recyclerViewHelper.setDataScrollCallBack(dataScrollCallBack)
    }

    fun initData(list: List<GNetChatMessage>) {
        mDatas.clear()
        mDatas.addAll(list)
        // Every data change triggers a full refresh rather than item-level notifications.
        notifyDataSetChanged()
        scrollToEnd()
    }

    fun loadMore(list: List<GNetChatMessage>) {
        mDatas.addAll(0, list)
        notifyDataSetChanged()
        // For example, with 10 items held and 5 loaded, the new items take indices 0 to 4, and the
        // list scrolls to index 4, just above the message that was first before.
        recyclerViewHelper.scrollTo(list.size - 1)
    }

    fun appendData(bean: GNetChatMessage) {
        mDatas.add(bean)
        notifyDataSetChanged()
        scrollToEnd()
    }

    fun scrollToEnd() {
        recyclerViewHelper.scrollTo(itemCount - 1);
    }

    /**
     * An out-of-range position yields VIEW_TYPE_NONE, which onCreateViewHolder treats like a sent
     * message.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= 0 && position < mDatas.size) {
            if (!mDatas[position].isSend) VIEW_TYPE_RECV else VIEW_TYPE_SEND
        } else {
            VIEW_TYPE_NONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // WAITINGROOM_ALL uses the receive layout for every message, sent ones included. The other
        // types choose by view type.
        return when (type) {
            TYPE.WAITINGROOM_ALL ->
                ViewHolderRecv(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.gnet_chat_receive_item,
                        parent, false
                    )
                )
            else ->
                if (viewType == VIEW_TYPE_RECV) {
                    ViewHolderRecv(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gnet_chat_receive_item,
                            parent, false
                        )
                    )
                } else {
                    ViewHolderSend(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gnet_chat_send_item,
                            parent, false
                        )
                    )
                }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BaseChatViewHolder
        // The holder's layoutPosition is used instead of the position argument. The previous
        // message is getItem(curPosition - 1), which is null for row 0.
        val curPosition = h.layoutPosition
        h.bindData(getItem(curPosition - 1), getItem(curPosition))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun getItem(position: Int): GNetChatMessage? {
        // The range check returns null for negative or too-large positions, and for every position
        // when the list is empty.
        return if (position in 0..(itemCount - 1)) {
            mDatas[position]
        } else {
            null
        }
    }
}
