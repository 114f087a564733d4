/*
 * Loads module categories, keeps the native, common and custom ones, and publishes every category
 * except the single common one as card entities on categories. handDataTransformation turns such a
 * card list into one flat list of header rows, module cells and blank filler cells, using a row
 * width of 4. It marks the first cell of each card's last row and the card's final cell with
 * backgroundType values. Both results are sent with postValue, so observers receive them later on
 * the main thread.
 */
package com.talvoria.nova.ui.homepage.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.domain.Category
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.bean.entity.CardEntity
import com.talvoria.nova.ui.moremodels.DataCardModuleEntity
import com.talvoria.nova.utils.toModelCombination
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.util.UUID

class Mi8WorkViewModel(application: Application) : AndroidViewModel(application) {
    private val moduleService: ModuleService by KoinJavaComponent.inject(ModuleService::class.java)
    private val appInfo: AppInfo by KoinJavaComponent.inject(AppInfo::class.java)
    val categories = MutableLiveData<List<CardEntity>>()
    val dataCardModuleEntityLiveData = MutableLiveData<List<DataCardModuleEntity>>()

    fun getLocalModules() {
        viewModelScope.launch {
            // Categories of any other type are dropped before conversion.
            moduleService.getAllCategories().filter {
                it.localCategory.type == CategoryType.NATIVE || it.localCategory.type == CategoryType.COMMON || it.localCategory.type == CategoryType.CUSTOM
            }.map {
                // Each kept category is rebuilt and converted with the app's productAdr. The
                // resulting combination exposes the category and modules used below.
                Category(
                    localCategory = it.localCategory,
                    moduleList = it.moduleList
                ).toModelCombination(appInfo.productAdr)
            }.run {
                val common = filter {
                    it.category.type == CategoryType.COMMON.type
                }
                // A result is posted only when exactly one COMMON combination exists. With zero or
                // several, categories keeps its previous value.
                if (common.size == 1) {
                    val list = arrayListOf<CardEntity>()
                    forEach { moduleCombination ->
                        if (moduleCombination != common[0]) {
                            // Copies the combination's modules into its category object in place,
                            // so the posted CardEntity carries its own module list.
                            moduleCombination.category.moduleList =
                                moduleCombination.modules.toMutableList()
                            list.add(moduleCombination.category)
                        }
                    }
                    categories.postValue(list)
                }
            }
        }
    }

    /**
     * Each card becomes a type 1 header followed by its modules as type 2 cells. The module cells
     * are padded to a multiple of 4. For example, 6 modules give the header, 6 module cells and 2
     * filler cells, which is 9 entries.
     */
    fun handDataTransformation(cards: List<CardEntity>) {
        var list = arrayListOf<DataCardModuleEntity>()
        cards.forEachIndexed { index, bean ->
            list.add(DataCardModuleEntity(bean.name, 1, null, bean))
            val size = bean.moduleList.size
            bean.moduleList.forEachIndexed { i, module ->
                val otherData =
                    DataCardModuleEntity(
                        module.name,
                        2,
                        module,
                        cardEntity = bean,
                        cardIndex = index
                    )
                // Marks the first cell of the card's last row of 4. With 6 modules, (6-1)/4 = 1,
                // so only i = 4 matches. With 3 modules, only i = 0 matches.
                if (i / 4 == (size - 1) / 4 && i % 4 == 0) {
                    otherData.backgroundType = 1
                }
                list.add(otherData)
            }
            // Filler cells carry a random UUID as their name and have no module or card.
            val surplus = size % 4
            if (surplus != 0) {
                val remainder = 4 - surplus
                for (i in 0 until remainder) {
                    val surplusData =
                        DataCardModuleEntity(UUID.randomUUID().toString(), 2, null, null)
                    list.add(surplusData)
                }
            }

            // The card's last entry gets type 2. That is a filler cell when padding was added,
            // otherwise the final module. With 1 module, the module gets 1 and the third filler
            // gets 2. Cards with no modules get no marks.
            if (size > 0) {
                list.last().backgroundType = 2
            }
        }
        // The whole flattened list is posted once, after every card has been processed.
        dataCardModuleEntityLiveData.postValue(list)
    }
}
