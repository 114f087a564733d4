package com.talvoria.nova.ui.homepage.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.service.InformListService
import com.talvoria.app.shared.service.KnowledgeShareService
import com.talvoria.app.shared.service.ModuleMessageService
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.app.shared.service.ReportDataService
import com.talvoria.app.shared.service.RssService
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.bean.ListCardEntity
import com.talvoria.nova.bean.toListCardEntity
import com.talvoria.nova.utils.ModelCardUtils
import com.talvoria.nova.utils.ModuleCombination
import com.talvoria.nova.utils.toModelCombination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * File-level constants, referenced without any class qualifier.
 */
const val CONNECT_ACTION = "appconnected"
const val SCAN_PC_QR_CODE_LOGIN = "ScanLogin"

/**
 * The workbench: the card list built from the local module database (the "often used" card
 * first), the badge total, and the data of the special cards (news, notices, knowledge sharing,
 * reports, RSS and RC web cards), each fetched on request.
 */
class HomeViewModel : ViewModel() {
    private val moduleService: ModuleService by inject(ModuleService::class.java)
    private val moduleMessageService: ModuleMessageService by inject(ModuleMessageService::class.java)
    private val informListService: InformListService by inject(InformListService::class.java)
    private val knowledgeShareService: KnowledgeShareService by inject(KnowledgeShareService::class.java)
    private val reportDataService: ReportDataService by inject(ReportDataService::class.java)
    private val rssService: RssService by inject(RssService::class.java)
    private val appInfo: AppInfo by inject(AppInfo::class.java)

    val moduleCombination = MutableLiveData<List<ModuleCombination>>()
    val allCornerMarkNumber = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()

    val newsData = MutableLiveData<List<ListCardEntity>>()
    val bulletinDatas = MutableLiveData<List<ListCardEntity>>()
    val shareDatas = MutableLiveData<List<ListCardEntity>>()
    val reportData = MutableLiveData<List<String>>()
    val rssData = MutableLiveData<String>()
    val rcData = MutableLiveData<String>()

    /**
     * True while the user has no cards of their own yet (before the first module set arrives), so
     * the card editor works on the default layout.
     */
    var default = true
        private set

    /**
     * Reads the cards from the local database. Without [force] an unchanged list is not posted
     * again.
     */
    fun getLocalModuleConfig(force: Boolean = false) {
        viewModelScope.launch {
            val combinations = withContext(Dispatchers.IO) {
                val categories = moduleService.getCategories()
                default = categories.isEmpty()
                (listOf(moduleService.getOftenUsedCategory()) + categories)
                    .filter { it.localCategory.is_show != false }
                    .map { it.toModelCombination(appInfo.productAdr) }
            }
            if (force || combinations != moduleCombination.value) {
                moduleCombination.value = combinations
            }
            allCornerMarkNumber.value = withContext(Dispatchers.IO) { moduleMessageService.getAllBadgeNumber() }
        }
    }

    /**
     * Fetches the user's module set from the server, then shows the updated cards.
     */
    fun serverAppModuleSet() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { moduleService.getServerModuleSet() }
            if (result is StatusOr.Error) {
                errorMessage.value = result.message
            }
            getLocalModuleConfig()
        }
    }

    fun fetchNewsData() {
        viewModelScope.launch {
            when (val result = informListService.getNewsInformList()) {
                is StatusOr.Success -> newsData.value = result.value.map { it.toListCardEntity() }
                is StatusOr.Error -> errorMessage.value = result.message
            }
        }
    }

    fun getNoticeData() {
        viewModelScope.launch {
            when (val result = informListService.getNoticeInformList()) {
                is StatusOr.Success -> bulletinDatas.value = result.value.map { it.toListCardEntity() }
                is StatusOr.Error -> errorMessage.value = result.message
            }
        }
    }

    fun getShareData() {
        viewModelScope.launch {
            when (val result = knowledgeShareService.getKnowledgeShareList(0, "", "", 0, LIST_CARD_SIZE)) {
                is StatusOr.Success -> shareDatas.value = result.value.results.map { it.toListCardEntity() }
                is StatusOr.Error -> errorMessage.value = result.message
            }
        }
    }

    /**
     * The report card shows the charts of the user's home reports.
     */
    fun fetchReportData() {
        viewModelScope.launch {
            when (val result = reportDataService.getReportData()) {
                is StatusOr.Success -> reportData.value = result.value.map { it.url }
                is StatusOr.Error -> errorMessage.value = result.message
            }
        }
    }

    fun fetchRssData() {
        rssData.value = rssService.getRssAddress(0)
    }

    fun fetchRcData() {
        rcData.value = ModelCardUtils.getModuleResourceUrl("MR") + "&MRCBussCard=1"
    }

    companion object {
        private const val LIST_CARD_SIZE = 5
    }
}
