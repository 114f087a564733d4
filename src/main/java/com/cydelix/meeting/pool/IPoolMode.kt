package com.cydelix.meeting.pool

import com.cydelix.service.bean.GNetUser

/**
 * The contract for a media pool that places ViewInstance items into ViewPage pages. It covers
 * adding and removing media, paging forward and back, switching and changing layouts, sync
 * messages, per-user config and VIP updates. Add and remove return a ViewPage or null.
 */
interface IPoolMode {
    /**
     * 添加一个Media
     */
    fun addMedia(viewInstance: ViewInstance): ViewPage?

    /**
     * 移除一个Media
     */
    fun removeMedia(viewInstance: ViewInstance): ViewPage?

    fun addMedias(viewInstances: MutableList<ViewInstance>)

    fun addUpdateHandler(handler: MediaListUpdateHandler)

    fun initList(instanceInitializer: ViewInstanceInitializer)

    /**
     * 手动增加viewInstance
     */
    fun addViewInstanceManual(viewInstance: ViewInstance):ViewPage?

    fun refresh(viewInstanceInitializer: ViewInstanceInitializer)

    /**
     * Both ends are nullable, so implementations must handle a missing source or target.
     */
    fun changeMediaPosition(from: ViewInstance?, to: ViewInstance?)

    fun switchView()

    /**
     * 切换布局
     */
    fun changeLayoutType(target: ViewInstance)
    /**
     * Returns an Int derived from the given page.
     */
    fun updateLayoutType(viewPage: ViewPage):Int

    /**
     * 通知同步消息
     */
    fun sendSyncMessage(force: Boolean)

    fun canLoadNextPage(): Boolean

    fun canLoadPrevPage(): Boolean

    fun fetchNextPage()

    fun fetchPrevPage()

    fun release()

    fun getMediaCount(): Int

    fun getRealMediaCount(): Int
    fun updateViewConfig(user: GNetUser)

    fun notifyConferenceVips(vips: MutableList<Long>)

    fun hideVideo(viewInstance: ViewInstance)

    /**
     * 对方是否接受自己发送的共享桌面流
     */
    fun acceptSelfDesktop(): Boolean = false

    fun containShareInstance(): Boolean
}
