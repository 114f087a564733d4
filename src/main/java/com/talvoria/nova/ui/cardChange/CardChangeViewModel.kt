/*
 * Keeps two mutable category lists, shown and hidden, as LiveData, loaded from the module service
 * or replaced by the server's categories. Tap handlers take an item out of one list, add it to the
 * end of the other, and post both lists again so observers refresh. initAdapters must run before
 * either remove handler, because those handlers call notifyItemInserted on lateinit adapters.
 * saveCardsDate passes both lists to the service and returns its own LiveData to report that the
 * save has finished.
 */
package com.talvoria.nova.ui.cardChange

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.service.ModuleService

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class CardChangeViewModel(application: Application) : AndroidViewModel(application) {
    private val moduleService: ModuleService by KoinJavaComponent.inject(ModuleService::class.java)


    /**
     * Both lists stay null until initCardList or getServerCategory posts them, and the move and
     * remove handlers skip their list edits while a list is null.
     */
    var showList = MutableLiveData<MutableList<LocalCategory>>()
    var hiddenList = MutableLiveData<MutableList<LocalCategory>>()
    val saveSuccess = MutableLiveData<Boolean>()

    private lateinit var showListAdapter: CardListAdapter
    private lateinit var hiddenListAdapter: CardListAdapter

    fun initCardList() {
        viewModelScope.launch {
            showList.postValue(moduleService.getShowCategories().toMutableList())
            hiddenList.postValue(moduleService.getHiddenCategories().toMutableList())
        }
    }

    fun getServerCategory() {
        viewModelScope.launch {

            // Re-posting the shown list dismisses the screen's initialising dialog.
            fun serverCategoryFailure(error: StatusOr.Error) {
                showList.postValue(showList.value)
            }

            // On success every server category goes to the shown list and the hidden list becomes
            // empty. On failure the current lists stay as they are.
            moduleService.getServerCategory().result({
                showList.postValue(it.value.toMutableList())
                hiddenList.postValue(mutableListOf())
            }, ::serverCategoryFailure)
        }
    }

    fun initAdapters(hiddenAdapter: CardListAdapter, showAdapter: CardListAdapter) {
        this.hiddenListAdapter = hiddenAdapter
        this.showListAdapter = showAdapter
    }

    /**
     * The list is changed in place, and then the same instance is posted again.
     */
    fun handleShowListMove(oldPos: Int, newPos: Int) {
        showList.value?.let {
            moveItem(oldPos, newPos, it)
            showList.postValue(it)
        }
    }

    fun handleShowListRemove(position: Int) {
        // Example: removing position 1 from shown [A,B,C] leaves [A,C], appends B to the end of
        // hidden, and reports an insert at hidden's last index. If hidden is null, B is removed
        // and not added anywhere.
        showList.value?.removeAt(position)?.let {
            hiddenList.value?.apply {
                add(it)
                hiddenList.postValue(this)
                // This throws if initAdapters has not set the adapter yet.
                hiddenListAdapter.notifyItemInserted(this.size - 1)
            }
        }
        showList.postValue(showList.value)
    }

    fun handleHiddenListRemove(position: Int) {
        hiddenList.value?.removeAt(position)?.let {
            showList.value?.apply {
                add(it)
                showList.postValue(this)
                showListAdapter.notifyItemInserted(this.size - 1)
            }
        }
        hiddenList.postValue(hiddenList.value)
    }

    /**
     * The returned LiveData is created for this call and starts as false. It becomes true after
     * the coroutine runs, whether or not both lists were present to save.
     */
    fun saveCardsDate(): LiveData<Boolean> {
        val successLiveData = MutableLiveData(false)
        viewModelScope.launch {
            showList.value?.let { show ->
                hiddenList.value?.let { hidden ->
                    moduleService.saveCategoryPositionChange(show, hidden)
                }
            }
            successLiveData.postValue(true)
        }
        return successLiveData
    }

    /**
     * The item is removed first, so to indexes the shorter list and must lie within 0..size after
     * removal. Example: from 0 to 2 in [A,B,C] gives [B,C], then [B,C,A].
     */
    fun moveItem(from: Int, to: Int, list: MutableList<LocalCategory>) {
        val item = list.removeAt(from)
        if (from > to)
            list.add(to, item)
        else
            list.add(to, item)
    }
}
