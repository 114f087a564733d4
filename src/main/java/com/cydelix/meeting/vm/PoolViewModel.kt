/*
 * Connects the shared stream and pool-sync services to a pool view and republishes their callbacks
 * as LiveData. bindServiceWithView registers this object as the stream service's media-list
 * observer, hands both services to the container, initializes the pool model and subscribes to
 * video configuration changes. onMediaListChanged then publishes the current page and an old/new
 * count pair, and onCleared removes both subscriptions.
 */
package com.cydelix.meeting.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.MediaCountChange
import com.cydelix.meeting.pool.MediaListChangeObserver
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.pool.ViewPage
import com.cydelix.service.ConfigService
import com.cydelix.service.PoolSyncService
import com.cydelix.service.ServiceManager
import com.cydelix.service.StreamService
import com.cydelix.service.bean.VideoResolutionConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PoolViewModel : BaseViewModel(), MediaListChangeObserver {

    companion object {
        const val TAG = "PoolViewModel"
    }


    val mediaViewListLiveData by lazy { MutableLiveData<ViewPage>() }

    val mediaCountLiveData by lazy { MutableLiveData<MediaCountChange>() }

    val videoConfigChangeLiveData by lazy { MutableLiveData<VideoResolutionConfig>() }

    // Services are created and registered on first use
    private val streamService: StreamService by lazy {
        // The map is shared, so this returns the same instance that any other holder of the map
        // receives; the first access builds it with the no-argument constructor.
        if (ServiceManager.serviceMap[StreamService::class.java] == null) {
            ServiceManager.serviceMap[StreamService::class.java] = StreamService::class.java.newInstance()
        }
        ServiceManager.serviceMap[StreamService::class.java] as StreamService
    }

    private val poolSyncService by lazy {
        if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
            ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
        }
        ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
    }

    private val videoConfigChangeCallback = object : ConfigService.VideoConfigChangeCallback {
        override fun onVideoResolutionChanged(videoResolution: VideoResolutionConfig) {
            // Assigning value instead of using postValue means the callback has to arrive on the
            // main thread.
            videoConfigChangeLiveData.value = videoResolution
        }
    }

    fun bindServiceWithView(poolContainer: PoolContainer?) {
        LogUtil.i(TAG, "bindServiceWithView()")

        streamService.observerMediaListChange(this)

        // A null container skips the wiring, but observation and pool initialization still run.
        poolContainer?.run {
            setStreamService(streamService)
            setPoolSyncService(poolSyncService)
        }

        streamService.initPoolModel()
        ConfigService.addVideoConfigChangeCallback(videoConfigChangeCallback)
    }

    override fun onMediaListChanged(viewPage: ViewPage?, viewCount: Int) {
        mediaViewListLiveData.value = viewPage

        // The previous newSize becomes oldSize: after a count of 3, a new count of 5 publishes
        // oldSize 3 and newSize 5; the first call has no previous value, so oldSize is 0.
        val oldCount = mediaCountLiveData.value
        val mediaCount = MediaCountChange()
        mediaCount.oldSize = oldCount?.newSize ?: 0
        mediaCount.newSize = viewCount
        mediaCountLiveData.value = mediaCount

        // ConfigService is notified in a main-dispatcher coroutine, after both LiveData have been
        // updated.
        MainScope().launch { ConfigService.onMediaCountChanged(viewCount) }
    }

    fun fetchNextPage() = streamService.fetchNextPage()

    fun fetchPrevPage() = streamService.fetchPrevPage()

    fun canLoadNextPage() = streamService.canLoadNextPage()

    fun isLastPage() = streamService.isLastPage()

    fun containsShare()  = streamService.hasShareInstance()

    override fun onCleared() {
        Log.i(TAG, "onCleared")
        // Removes both registrations that bindServiceWithView made.
        streamService.unObserverMediaListChange(this)
        ConfigService.removeVideoConfigChangeCallback(videoConfigChangeCallback)
    }
}
