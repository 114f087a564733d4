/*
 * Reports the first visible item position of an attached RecyclerView through a
 * DataScrollCallBack, and scrolls that RecyclerView to a given item. onAdapterAttached must run
 * before scrolling or reporting does anything. setDataScrollCallBack can be called before or after
 * it, because the listener reads the callback field on each scroll event.
 */
package com.cydelix.chat.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView的辅助类
 */
class ChatRecyclerViewHelper {

    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Read on every scroll event. While it is null, scroll events are still handled but nothing is
     * reported.
     */
    private var dataScrollCallBack: ChatListAdapter.Companion.DataScrollCallBack? = null

    private var attachedRecyclerView: RecyclerView? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null



    /**
     * Stores the layout manager at attach time, so scrollTo does nothing until this has run. Each
     * call replaces the scroll listener registered by the previous call.
     */
    fun onAdapterAttached(recyclerView: RecyclerView) {
        layoutManager = recyclerView.layoutManager
        // Unregisters the listener from the previously attached RecyclerView, so attaching again
        // leaves only one listener reporting positions.
        scrollListener?.let { attachedRecyclerView?.removeOnScrollListener(it) }
        attachedRecyclerView = recyclerView
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a LinearLayoutManager reports positions; with any other layout manager
                // scrolling reports nothing. findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1) when no item is shown, and that value is passed on
                // unchanged.
                if (layoutManager is LinearLayoutManager) {
                    val position =
                        (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    dataScrollCallBack?.onDataChanged(position)
                }
            }
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * 设置滚动回调
     */
    fun setDataScrollCallBack(dataScrollCallBack: ChatListAdapter.Companion.DataScrollCallBack) {
        this.dataScrollCallBack = dataScrollCallBack
    }


    /**
     * 滑动到指定item
     */
    fun scrollTo(position: Int) {
        // Uses the layout manager stored at attach time, so a layout manager set on the
        // RecyclerView later is not used here.
        layoutManager?.scrollToPosition(position)

    }
}
