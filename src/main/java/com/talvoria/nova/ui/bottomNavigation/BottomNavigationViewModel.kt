/*
 * Holds the two editable lists behind the bottom navigation settings screen. initCardList fills
 * them from BottomNavigationService, splitting by each setting's show flag. The handle methods
 * change the current list instances in place, repost them and notify the adapters registered by
 * initAdapters. saveCardsDate turns both lists back into settings and announces the change on the
 * event bus.
 */
package com.talvoria.nova.ui.bottomNavigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.talvoria.app.shared.service.BottomNavigationService
import com.talvoria.app.shared.service.BottomNavigationSetting
import com.talvoria.app.shared.service.BottomNavigationType
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.utils.NGEventBus
import org.koin.java.KoinJavaComponent

class BottomNavigationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both lists stay unset until initCardList posts them, so the handlers do nothing before that.
     */
    val showList = MutableLiveData<MutableList<BottomNavigationType>>()
    val hiddenList = MutableLiveData<MutableList<BottomNavigationType>>()

    private val adapter by KoinJavaComponent.inject<VersionAdapterFactoryService>(
        VersionAdapterFactoryService::class.java)
    private val service by KoinJavaComponent.inject<BottomNavigationService>(
        BottomNavigationService::class.java)

    private lateinit var showListAdapter: NavigationListAdapter

    private lateinit var hiddenListAdapter: NavigationListAdapter

    fun initCardList() {
        val showList = mutableListOf<BottomNavigationType>()
        val hiddenList = mutableListOf<BottomNavigationType>()
        // A null result leaves both lists empty.
        service.getBottomSetting(true)?.forEach {
            if (it.show) showList += it.type
            else hiddenList += it.type
        }
        this.showList.postValue(showList)
        this.hiddenList.postValue(hiddenList)
    }

    fun initAdapters(
            hiddenAdapter: NavigationListAdapter,
            showAdapter: NavigationListAdapter
    ) {
        this.hiddenListAdapter = hiddenAdapter
        this.showListAdapter = showAdapter
    }

    fun handleShowListMove(pos1: Int, pos2: Int) {
        showList.value?.let {
            // Example: moving from 0 to 2 in [A, B, C] removes A, giving [B, C], then inserts it
            // at 2, giving [B, C, A].
            moveItem(pos1, pos2, it)
            showList.postValue(it)
        }
    }

    fun handleShowListRemove(pos: Int) {
        showList.value?.let {
            // This return leaves the whole method, so a tap never takes the shown list below two
            // entries.
            if (it.size == 2) return
            val item = it.removeAt(pos)
            showList.postValue(it)

            hiddenList.value?.let {
                it += item
                hiddenList.postValue(it)
                // The moved entry is appended, so its index is the last one.
                hiddenListAdapter.notifyItemInserted(it.size - 1)
            }
        }
    }

    fun handleHiddenListRemove(pos: Int) {
        hiddenList.value?.let {
            val item = it.removeAt(pos)

            if (item != null) {
                showList.value?.let {
                    it += item
                    showList.postValue(it)
                    this.showListAdapter.notifyItemInserted(it.size - 1)
                }
            }
        }
        hiddenList.postValue(hiddenList.value)
    }

    fun saveCardsDate() {
        val cards = mutableListOf<BottomNavigationSetting>()
        showList.value?.let {
            // Shown entries are written first and then hidden ones, each in list order and tagged
            // with its show flag.
            cards.addAll(it.map { BottomNavigationSetting(true, it) })
        }
        hiddenList.value?.let {
            cards.addAll(it.map { BottomNavigationSetting(false, it) })
        }
        service.setBottomSetting(cards, service.getBottomBuildCode())
        NGEventBus.getInstance().post(NGMessage("bottom_navigation_setting"))
    }

    private fun moveItem(i: Int, j: Int, data: MutableList<BottomNavigationType>) {
        val item = data.removeAt(i)
        if (i > j) {
            data.add(j, item)
        } else {
            data.add(j, item)
        }
    }

}
