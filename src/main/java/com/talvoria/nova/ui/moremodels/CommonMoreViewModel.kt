/*
 * Manages the editable list of common modules and the remaining category cards for the "more
 * modules" screen. getLocalModules loads both from ModuleService. handleModule moves a module
 * between them, changing the same list instances in place and reposting them. saveCommon sends the
 * common list's codes. handDataTransformation flattens cards into grid rows of headers, module
 * cells and filler cells. saveCommon and handleModule act only after getLocalModules has posted
 * values, because both read LiveData values that are null until then.
 */
package com.talvoria.nova.ui.moremodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.domain.Category
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.bean.entity.CardEntity
import com.talvoria.nova.bean.entity.ModuleEntity
import com.talvoria.nova.utils.toModelCombination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class CommonMoreViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Koin resolves this lazily, on first access inside a method rather than when the view model
     * is built.
     */
    private val moduleService: ModuleService by inject(ModuleService::class.java)
    private val appInfo: AppInfo by inject(AppInfo::class.java)

    /**
     * Posts true only when the service returns Success holding true, and false for Success(false)
     * or for an Error.
     */
    val saveSuccess = MutableLiveData<Boolean>()

    val common = MutableLiveData<MutableList<ModuleEntity>>()
    val categories = MutableLiveData<List<CardEntity>>()
    val message = MutableLiveData<String>()
    val dataCardModuleEntityLiveData = MutableLiveData<List<DataCardModuleEntity>>()

    fun saveCommon() {
        viewModelScope.launch(Dispatchers.IO) {
            // If nothing has been loaded yet, the coroutine ends without posting anything to
            // saveSuccess.
            val commonValue = common.value ?: return@launch
            // Only module codes are sent, in the list's current order.
            val saveCommonChangeResult = moduleService.saveCommonChange(commonValue.map { it.code })
            if (saveCommonChangeResult is StatusOr.Success) {
                if (saveCommonChangeResult.value) {
                    saveSuccess.postValue(true)
                } else {
                    saveSuccess.postValue(false)
                }
            } else if (saveCommonChangeResult is StatusOr.Error) {
                saveSuccess.postValue(false)
            }
        }
    }

    fun getLocalModules() {
        viewModelScope.launch {
            moduleService.getAllCategories()
                .filter {
                    // Drops categories whose position is null or negative, and keeps only the
                    // NATIVE, COMMON and CUSTOM types.
                    it.localCategory.position?.let { sort ->
                        sort > -1 && (it.localCategory.type == CategoryType.NATIVE
                                || it.localCategory.type == CategoryType.COMMON
                                || it.localCategory.type == CategoryType.CUSTOM)
                    } ?: false
                }.map { Category(it.localCategory, it.moduleList).toModelCombination(appInfo.productAdr) }
                .let {
                    val combinations = it.filter { combination ->
                        combination.category.type == CategoryType.COMMON.type
                    }
                    // Posts nothing unless exactly one COMMON combination exists, so zero or
                    // several leave both LiveData values unchanged.
                    if (combinations.size == 1) {
                        common.postValue(combinations[0].modules.toMutableList())
                        val strings = mutableListOf<CardEntity>()
                        it.forEach { combination ->
                            if (combination != combinations[0]) {
                                // Overwrites each other category's moduleList in place, keeping
                                // only modules whose commonSort is negative.
                                combination.category.moduleList =
                                    combination.modules.filter { m -> m.commonSort < 0 }
                                        .toMutableList()
                                strings.add(combination.category)
                            }
                        }
                        categories.postValue(strings)
                    }
                }
        }
    }

    fun handDataTransformation(cards: List<CardEntity>) {
        val dataCardModuleEntities = mutableListOf<DataCardModuleEntity>()
        cards.forEachIndexed { index, cardEntity ->
            val header = DataCardModuleEntity(cardEntity.name, 1, null, cardEntity)
            dataCardModuleEntities.add(header)
            val size = cardEntity.moduleList.size
            cardEntity.moduleList.forEachIndexed { moduleIndex, item ->
                val moduleEntity = DataCardModuleEntity(item.name, 2, item, cardEntity, index)
                // Marks the first cell of the last row. For size 6, (6-1)/4 = 1, so moduleIndex 4
                // gets backgroundType 1. For size 4 the last row is row 0, so moduleIndex 0 is
                // marked.
                if (moduleIndex / 4 == ((size - 1) / 4) && (moduleIndex % 4) == 0) {
                    moduleEntity.backgroundType = 1
                }
                dataCardModuleEntities.add(moduleEntity)
            }
            // pad the last row up to four cells
            if (size % 4 != 0) {
                // For size 6, 6 % 4 = 2, so two fillers with null module and card are added. Their
                // ids combine the name, card index and counter so that they differ.
                val i = 4 - size % 4
                repeat(i) {
                    dataCardModuleEntities.add(
                        DataCardModuleEntity(
                            cardEntity.name + "_" + index + "_" + it,
                            2,
                            null,
                            null
                        )
                    )
                }
            }
            // The last entry may be a filler rather than a module. An empty card gets no cells, so
            // its header is left untouched.
            if (size > 0) {
                dataCardModuleEntities.last().backgroundType = 2
            }
        }

        dataCardModuleEntityLiveData.postValue(dataCardModuleEntities)
    }

    /**
     * With add true, the module moves from the card at cardIndex into common. With add false, it
     * moves back to the card whose code equals module.category, and cardIndex is not used.
     */
    fun handleModule(module: ModuleEntity, cardIndex: Int, add: Boolean = true) {
        common.value?.let {
            if (add) {
                // Common holds at most 8 modules, so an add is refused once 8 are already present.
                if (it.size > 7) {
                    message.postValue("常用应用最大个数为8")
                    return
                }
            } else {
                // Removing the last remaining common module is refused.
                if (it.size == 1) {
                    message.postValue("常用应用最小个数为1")
                    return
                }
            }
        }
        var targetIndex = cardIndex
        if (!add) {
            categories.value.let { list ->
                if (list.isNullOrEmpty()) {
                    return@handleModule
                }
                val toMutableList = list.filter {
                    it.code == module.category
                }.toMutableList()
                if (toMutableList.isEmpty()) {
                    return@handleModule
                }
                // Finds the position in categories of the first card whose code matches.
                targetIndex = list.indexOf(toMutableList[0])
            }
        }
        NGLog.debug("commonMoreViewModel", "cardIndex=$targetIndex")
        categories.value?.get(targetIndex)?.moduleList?.let {
            if (add) {
                it.remove(module)
            } else {
                it.add(module)
            }
            // Reposts the same list instance so that observers see the in-place change.
            categories.postValue(categories.value)
        }

        common.value?.let {
            if (add) {
                it.add(module)
            } else {
                it.remove(module)
            }
            common.postValue(it)
        }
    }
}
