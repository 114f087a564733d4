/*
 * Keeps a per-user local copy of categories (cards) and their modules in step with the server's
 * module set, and serves that copy to callers. getServerModuleSet sends the stored timestamp, and
 * on a changed set it diffs categories by code with the top-level helpers, replaces modules
 * wholesale, reapplies the often-used order, then stores the new timestamp. Reads go through
 * getCategories and getOftenUsedCategory, which fill placeholders in REGULAR module links at read
 * time. Position and visibility edits go straight to the local tables, while the often-used list
 * is saved on the server first and mirrored locally only on success. All queries are scoped by
 * userId.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.getSystemTimeInMillis
import com.talvoria.app.shared.api.ModuleServerApi
import com.talvoria.app.shared.api.OftenUseUpdateApi
import com.talvoria.app.shared.api.requset.OftenUseUpdateRequest
import com.talvoria.app.shared.api.response.RemoteCategory
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.dao.LocalCategoryQueries
import com.talvoria.app.shared.dao.LocalModule
import com.talvoria.app.shared.dao.LocalModuleQueries
import com.talvoria.app.shared.dao.ModuleType
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.SchemaData
import com.talvoria.app.shared.domain.Category
import com.talvoria.app.shared.domain.oftenUsedLocalCategory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ModuleService : KoinComponent {

    /**
     * Each dependency is resolved through Koin on first access, not at construction.
     */
    private val userInfoDao: UserInfoDao by inject()

    private val companyDao: CompanyDao by inject()

    private val deviceInfoDao: DeviceInfoDao by inject()

    private val database: NGDatabase by inject()

    private val oftenUseUpdateApi: OftenUseUpdateApi by inject()

    private val moduleServerApi: ModuleServerApi by inject()

    // TABLE MODULE
    private val moduleDao: LocalModuleQueries get() = database.localModuleQueries
    /**
     * Internal so the top-level transaction helpers can reach it; like moduleDao it is read from
     * the database on every access.
     */
    internal val localCategoryDao: LocalCategoryQueries get() = database.localCategoryQueries

    /**
     * Read on every access, so a change of logged-in user is picked up without rebuilding the
     * service; an empty string stands in when no id is stored.
     */
    internal val userId get() = userInfoDao.getUserId() ?: ""

    /**
     * Returns the full local list, with the often-used card first, only when the server reports a
     * change; an "unchange" status and a failed request both give an empty success list.
     */
    suspend fun getServerModuleSet(): StatusOr<List<Category>> {
        val url = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.INTERNAL_ERROR)
        // The timestamp is advanced only at the end of a full sync, so if any write before that
        // throws, the next call repeats the request with the old timestamp.
        val timestamp = userInfoDao.getModuleSetTimestamp(userId)
        val response = moduleServerApi.getModuleSet(url, timestamp)
        when(response){
            is StatusOr.Success -> {
                val resultValue = response.value
                // Shared by both branches; an empty often-used list from the server leaves the
                // local common positions as they are.
                val updateCommonFun = {
                    resultValue.oftenUseList.takeIf { it.isNotEmpty() }?.let { commonList ->
                        updateLocalCommon(commonList.map {it.module})
                    }
                }
                if (resultValue.status != "unchange") {
                    val categoryList = resultValue.classifyList
                    // Categories are synced before modules, and modules before the often-used
                    // order, because syncModules resets every module's common_position to -1.
                    syncCategories(categoryList)
                    syncModules(categoryList)
                    updateCommonFun()
                    userInfoDao.setModuleSetTimestamp(userId, resultValue.timeStamp)
                    // Re-reads the database rather than mapping the response, so the result
                    // reflects positions and visibility the user set locally.
                    return StatusOr.Success(getAllCategories())
                } else {
                    updateCommonFun()
                    return StatusOr.Success(emptyList())
                }
            }
            is StatusOr.Error -> return StatusOr.Success(emptyList())
        }
    }

    /**
     * Builds one Category from a full fetch (empty timestamp) without writing anything locally; a
     * missing id gives NOT_FOUND.
     */
    suspend fun getServerModuleSetByCategoryId(categoryId: String): StatusOr<Category> {
        val url = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.INTERNAL_ERROR)
        val response = moduleServerApi.getModuleSet(url, "")
        when(response){
            is StatusOr.Success -> {
                val resultValue = response.value
                val categoryList = resultValue.classifyList
                val remoteCategory = categoryList.firstOrNull { it.id == categoryId }
                return if (remoteCategory == null) {
                    StatusOr.Error("获取卡片信息失败", Failure.NOT_FOUND, "")
                } else {
                    // Position is the 1-based index in the server list, so the third server
                    // category gets position 3.
                    val localCategory =  LocalCategory(
                        user_id = userId,
                        image_url = remoteCategory.iconUrl,
                        type = remoteCategory.type,
                        code = remoteCategory.id,
                        position = categoryList.indexOf(remoteCategory) + 1,
                        name = remoteCategory.name,
                        is_show = true,
                    )

                    StatusOr.Success(Category(localCategory, remoteCategory.modules.map { remoteModule ->
                        LocalModule(
                            user_id = userId,
                            code = remoteModule.id,
                            name = remoteModule.name,
                            category = remoteCategory.id,
                            common_position = -1,
                            badge_number = 0,
                            icon_url = remoteModule.iconUrl,
                            right_key = if(remoteModule.type == ModuleType.NATIVE) remoteModule.menuRightKeyList else remoteModule.rightKeyList,
                            position = remoteModule.sort,
                            type =  remoteModule.type,
                            extra = when(remoteModule.type) {
                                // CUSTOM keeps the module id, REGULAR keeps the raw link
                                // (placeholders are filled later in configLocalModule), SCHEMA is
                                // derived through SchemaData, and any other type stores an empty
                                // string.
                                ModuleType.CUSTOM -> remoteModule.id
                                ModuleType.REGULAR -> remoteModule.url
                                ModuleType.SCHEMA -> SchemaData(remoteModule).schema
                                else -> ""
                            },
                            refused = remoteModule.refused,
                            module_dir = remoteModule.dir,
                            module_route = remoteModule.moduleRoute
                        )
                    }))
                }
            }
            is StatusOr.Error -> {
                // Unlike getServerModuleSet, a request error is passed through to the caller.
                return response
            }
        }
    }

    /**
     * Maps every server category to an unsaved LocalCategory with the same 1-based positions as
     * getServerModuleSetByCategoryId; nothing is written to the database.
     */
    suspend fun getServerCategory(): StatusOr<List<LocalCategory>> {
        val url = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.INTERNAL_ERROR)
        val response = moduleServerApi.getModuleSet(url, "")
        when(response){
            is StatusOr.Success -> {
                val resultValue = response.value
                val categoryList = resultValue.classifyList
                return StatusOr.Success(categoryList.map { category ->
                    LocalCategory(
                        user_id = userId,
                        image_url = category.iconUrl,
                        type = category.type,
                        code = category.id,
                        position = categoryList.indexOf(category) + 1,
                        name = category.name,
                        is_show = true,
                    )
                })
            }
            is StatusOr.Error -> {
                return response
            }
        }
    }

    /**
     * The often-used card goes at index 0, matching position 0 that
     * saveCategoryPositionChangeTransaction leaves free for it.
     */
    fun getAllCategories(): List<Category> {
        val categories = getCategories().toMutableList()
        val oftenUsedCategory = getOftenUsedCategory()
        categories.add(0, oftenUsedCategory)
        return categories
    }

    /**
     * Clears all common positions and then numbers the given codes 0, 1, ... in list order inside
     * one transaction; for ["a", "b"], a gets 0 and b gets 1.
     */
    private fun updateLocalCommon(commons: List<String>) {
        moduleDao.transaction {
            moduleDao.resetCommonModule(userId)
            commons.forEachIndexed { i, common ->
                moduleDao.updateModuleCommon(i, userId, common)
            }
        }
    }


    /**
     * All three diffs come from one snapshot of local cards, keyed by code. Example: local {A, B},
     * remote {B, C} with B renamed gives A removed, C inserted and B updated.
     */
    private fun syncCategories(remoteCategories: List<RemoteCategory>) {
        val localCategories: List<LocalCategory> = localCategoryDao.getCustomCardsWithUserId(userId).executeAsList()

        val removeItems = localCategories.getRemovedItem(remoteCategories, compareCategory)

        val newItems = localCategories.getNewItem(remoteCategories, compareCategory)

        val updateItems = localCategories.getUpdatableItem(remoteCategories, exactSameCategory)

        removeLocals(removeItems)

        saveNewRemote(newItems)

        updateRemote(updateItems)
    }

    /**
     * Every removed card must have a non-null code or the !! throws; the code list is passed for
     * both list parameters of the delete query.
     */
    private fun removeLocals(removeItems: List<LocalCategory>) {
        removeItems.map { it.code!! }.apply {
            localCategoryDao.deleteByCodes(this, userId, this)
        }
    }

    private fun saveNewRemote(newItems: List<RemoteCategory>) {
        localCategoryDao.transaction {
            // New cards are appended after the current highest position, starting from 0 when the
            // query returns no maximum; with a maximum of 4, two new cards get 5 and 6.
            var position: Long = localCategoryDao.getMaxPosition().executeAsOne().MAX ?: 0
            newItems.forEach { remote ->
                position++
                localCategoryDao.insert(
                    LocalCategory(
                        user_id = userId,
                        image_url = remote.iconUrl,
                        type = remote.type,
                        code = remote.id,
                        position = position.toInt(),
                        name = remote.name,
                        is_show = true,
                    )
                )
            }
        }
    }

    /**
     * Only name and image are rewritten, inside one transaction, so local position and visibility
     * survive a server change.
     */
    private fun updateRemote(remotes: List<RemoteCategory>) {
        localCategoryDao.transaction { updateRemoteTransaction(remotes, this@ModuleService) }
    }

    /**
     * Upserts every server module for this user and then deletes the user's modules whose codes
     * were not seen, all in one transaction, so the local table ends up holding exactly the
     * server's modules.
     */
    private fun syncModules(remoteCategories: List<RemoteCategory>) {
        val moduleCodes = mutableListOf<String>()
        // Each upsert writes common_position -1 and badge_number 0, which clears earlier common
        // order and badge counts until updateLocalCommon runs.
        moduleDao.transaction {
            remoteCategories.forEach { remoteCategory ->
                remoteCategory.modules.forEach { module ->
                    moduleDao.insertOrReplace(
                        LocalModule(
                            user_id = userId,
                            code = module.id,
                            name = module.name,
                            category = remoteCategory.id,
                            common_position = -1,
                            badge_number = 0,
                            icon_url = module.iconUrl,
                            right_key = if(module.type == ModuleType.NATIVE) module.menuRightKeyList else module.rightKeyList,
                            position = module.sort,
                            type =  module.type,
                            extra = when(module.type) {
                                ModuleType.CUSTOM -> module.id
                                ModuleType.REGULAR -> module.url
                                ModuleType.SCHEMA -> SchemaData(module).schema
                                else -> ""
                            },
                            refused = module.refused,
                            module_dir = module.dir,
                            module_route = module.moduleRoute,
                        )
                    )
                    // Collected across all categories, so a module is kept if any category lists
                    // it.
                    moduleCodes += module.id
                }
            }
            // Runs inside the same transaction after all inserts, so readers never see the table
            // with modules removed but not yet replaced.
            moduleDao.deleteAllNotInCodes(userId, moduleCodes)
        }
    }

    /**
     * Issues one module query per local card; a card with a null code is looked up with an empty
     * code.
     */
    fun getCategories(): List<Category> {
        val localCategories = localCategoryDao.getCustomCardsWithUserId(userId).executeAsList()
        return localCategories.map { categories ->
            val code = categories.code ?: ""
            val modules: List<LocalModule> = moduleDao.getModuleByCategory(userId, code).executeAsList()
            Category(categories, configLocalModule(modules))
        }
    }

    /**
     * Returns new lists; stored rows keep the raw placeholders. For REGULAR modules, {username},
     * {password}, {ucode}, {timestamp} and {platform} become current values, with missing user or
     * account values replaced by an empty string.
     */
    private fun configLocalModule(list: List<LocalModule>) = mutableListOf<LocalModule>().also {
        for (module in list) {
            if (module.type == ModuleType.REGULAR) {
                it += module.copy(
                    extra = module.extra?.replace("{username}", userInfoDao.getUserName()?: "")
                        ?.replace("{password}", userInfoDao.getPassword() ?: "")
                        ?.replace("{ucode}",  companyDao.getNetcallAccount()?.ucode ?: "")
                        ?.replace("{timestamp}", getSystemTimeInMillis().toString())
                        ?.replace("{platform}", deviceInfoDao.getDeviceType())
                )
            } else {
                it += module
            }
        }
    }.toList()


    /**
     * The often-used card is built by oftenUsedLocalCategory rather than read from the category
     * table; its modules are the ones getCommonModule returns.
     */
    fun getOftenUsedCategory(): Category {
        val modules = moduleDao.getCommonModule(userId).executeAsList()
        return Category(localCategory = oftenUsedLocalCategory(userId), moduleList = configLocalModule(modules))
    }

    /**
     * Returns null when this user has no card with the code.
     */
    fun getLocalCategoryAndModuleByCode(code: String): Category? {
        val local = localCategoryDao.getCustomCardWithCode(userId, setOf(code)).executeAsOneOrNull() ?: return null
        val category = local.code ?: ""
        val modules = moduleDao.getModuleByCategory(userId, category).executeAsList()
        return Category(local, configLocalModule(modules))
    }

    /**
     * Visible cards for this user; selection and order come from the query.
     */
    fun getShowCategories(): List<LocalCategory> = localCategoryDao.getShowCategories(userId).executeAsList()

    fun getHiddenCategories(): List<LocalCategory> = localCategoryDao.getHiddenCategories(userId).executeAsList()

    /**
     * Writes only this module's position; other modules keep theirs, so callers must save each
     * moved module.
     */
    fun saveModuleChangedIndex(position: Int, code: String) {
        moduleDao.updateModulePosition(position, userId, code)
    }

    /**
     * Both the shown and the hidden updates happen in one transaction.
     */
    fun saveCategoryPositionChange(showList: List<LocalCategory>, hiddenList: List<LocalCategory>) {
        localCategoryDao.transaction {
            saveCategoryPositionChangeTransaction(showList, hiddenList, this@ModuleService)
        }
    }

    /**
     * Writes one card's position without shifting the others.
     */
    fun saveCategoryShowIndex(position: Int, code: String) {
        localCategoryDao.updatePosition(position, userId, code)
    }

    /**
     * Marks the card hidden.
     */
    fun saveCategoryHideIndex(code: String) {
        localCategoryDao.updateToHidden(userId, code)
    }

    /**
     * The server is updated first; the local often-used order changes only if it accepts, and a
     * missing user name fails before any request is sent.
     */
    suspend fun saveCommonChange(commons: List<String>): StatusOr<Boolean> {
        val url = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.INTERNAL_ERROR)
        val request = OftenUseUpdateRequest(userInfoDao.getUserName()?: return StatusOr.Error("无法获取用户信息", Failure.INTERNAL_ERROR), commons)
        val response = oftenUseUpdateApi.saveCommon(url, request)
        when(response){
            is StatusOr.Success -> {
                if(response.value.success) {
                    // Local positions follow the order of the list that was sent.
                    updateLocalCommon(commons)
                    return StatusOr.Success(true)
                } else {
                    // A reply that arrives but reports failure becomes an UNKNOWN error carrying
                    // the server's message.
                    return StatusOr.Error(response.value.message, Failure.UNKNOWN)
                }
            }
            is StatusOr.Error ->  return response
        }
    }

    /**
     * Returns null when this user has no module with the code.
     */
    fun getModuleByModuleCode(code: String): LocalModule? = moduleDao.getModuleByCode(userId, code).executeAsOneOrNull()

}

/**
 * Local items that no remote item matches: these were removed on the server.
 */
fun <L, R> List<L>.getRemovedItem(remotes: List<R>, same: (L, R) -> Boolean): List<L> =
    filter { local -> remotes.none { remote -> same(local, remote) } }

/**
 * Remote items that no local item matches: these are new on the server.
 */
fun <L, R> List<L>.getNewItem(remotes: List<R>, same: (L, R) -> Boolean): List<R> =
    remotes.filter { remote -> none { local -> same(local, remote) } }

/**
 * Remote categories kept locally under the same code whose local copy is not [exactSame] any
 * more: these need updating.
 */
fun List<LocalCategory>.getUpdatableItem(
    remotes: List<RemoteCategory>,
    exactSame: (LocalCategory, RemoteCategory) -> Boolean,
): List<RemoteCategory> = remotes.filter { remote ->
    any { local -> compareCategory(local, remote) } && none { local -> exactSame(local, remote) }
}

/** A local and a remote category are the same card when the code equals the remote id. */
val compareCategory: (LocalCategory, RemoteCategory) -> Boolean = { local, remote -> local.code == remote.id }

/** The same card with the same name and image, so nothing needs updating. */
val exactSameCategory: (LocalCategory, RemoteCategory) -> Boolean = { local, remote ->
    compareCategory(local, remote) && local.name == remote.name && local.image_url == remote.iconUrl
}

/**
 * Writes the server's name and image to each changed card; position and visibility stay as the
 * user set them. Runs inside the caller's transaction.
 */
internal fun updateRemoteTransaction(remotes: List<RemoteCategory>, service: ModuleService) {
    // One update per remote card, keyed by user id and the remote id as the card code.
    remotes.forEach { remote ->
        service.localCategoryDao.updateCardImageAndName(remote.iconUrl, remote.name, service.userId, remote.id)
    }
}

/**
 * Shown cards take positions 1, 2, ... in list order (0 is the often-used card); hidden cards are
 * marked hidden. Runs inside the caller's transaction.
 */
internal fun saveCategoryPositionChangeTransaction(
    showList: List<LocalCategory>,
    hiddenList: List<LocalCategory>,
    service: ModuleService,
) {
    // Positions start at 1 because index 0 is the often-used card; [X, Y] gives X 1 and Y 2. Cards
    // with a null code are skipped.
    showList.forEachIndexed { index, category ->
        category.code?.let { service.saveCategoryShowIndex(index + 1, it) }
    }
    // Hidden cards are marked one by one; cards with a null code are skipped.
    hiddenList.forEach { category ->
        category.code?.let { service.saveCategoryHideIndex(it) }
    }
}
