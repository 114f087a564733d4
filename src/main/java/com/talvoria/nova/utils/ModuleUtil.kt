/*
 * Converts shared-layer category and module records into CardEntity and ModuleEntity objects, and
 * converts a CardEntity back into a LocalCategory. Both Category extensions convert the category
 * with toCategoryEntity and each module with toModuleEntity. They differ only in how they return
 * the result: one gives a single-entry map and the other gives a ModuleCombination.
 */
package com.talvoria.nova.utils

import com.talvoria.app.shared.toProductAddress
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.dao.LocalModule
import com.talvoria.app.shared.domain.Category
import com.talvoria.nova.bean.entity.CardEntity
import com.talvoria.nova.bean.entity.ModuleEntity

fun Category.toModelAndCategoryEntity(productAddress: String): Map<CardEntity, List<ModuleEntity>> {
    val categoryEntity = localCategory.toCategoryEntity()
    val moduleEntityList = moduleList.map { it.toModuleEntity(productAddress) }
    return mutableMapOf(
        Pair(categoryEntity, moduleEntityList)
    )
}

fun Category.toModelCombination(productAddress: String): ModuleCombination {
    val categoryEntity = localCategory.toCategoryEntity()
    val moduleEntityList = moduleList.map { it.toModuleEntity(productAddress) }
    return ModuleCombination(categoryEntity, moduleEntityList.toMutableList())
}

/**
 * Null fields become empty strings. The visible flag is position >= 0, so position 3 gives sort 3
 * and true, while a null position gives sort 0 and false.
 */
fun LocalCategory.toCategoryEntity() = CardEntity(
    this.user_id ?: "", this.code ?: "", this.image_url ?: "",
    this.name ?: "", this.position ?: 0, this.type?.type ?: "", (this.position ?: -1) >= 0
)

/**
 * Any type string that matches none of the listed CategoryType values becomes NATIVE, so an
 * unrecognized type is lost after a round trip through toCategoryEntity.
 */
fun CardEntity.toLocalCategory() = LocalCategory(
    this.userId, this.icon, when (this.type) {
        CategoryType.COMMON.type -> CategoryType.COMMON
        CategoryType.NATIVE.type -> CategoryType.NATIVE
        CategoryType.CUSTOM.type -> CategoryType.CUSTOM
        CategoryType.REPORT.type -> CategoryType.REPORT
        CategoryType.BULLETIN.type -> CategoryType.BULLETIN
        CategoryType.NEWS.type -> CategoryType.NEWS
        CategoryType.MRSSBuss.type -> CategoryType.MRSSBuss
        CategoryType.MRCBuss.type -> CategoryType.MRCBuss
        CategoryType.SHARING.type -> CategoryType.SHARING
        else -> CategoryType.NATIVE
    }, this.code, this.sort, this.name, this.show
)

/**
 * badge_number must be non-null, or the !! throws. An icon_url that is null, empty or "0" gives an
 * empty icon. Sort and visibility follow the same position rule as toCategoryEntity.
 */
fun LocalModule.toModuleEntity(productAddress: String) = ModuleEntity(
    this.user_id, this.code, this.name, this.type?.type ?: "", this.badge_number!!,
    if (!this.icon_url.isNullOrEmpty() && this.icon_url != "0") this.icon_url!!.toProductAddress(
        productAddress
    ) else "", (this.position ?: -1) >= 0,
    this.right_key?.toTypedArray() ?: emptyArray(), when {
        // A non-empty module_dir wins. Otherwise a code found in reactSet, such as "MBT", gives
        // "React", and any other code, such as "MDR", gives "Ext".
        !this.module_dir.isNullOrEmpty() -> this.module_dir ?: ""
        reactSet.contains(this.code) -> "React"
        else -> "Ext"
    },
    this.position ?: 0, this.common_position ?: -1, this.extra ?: "", this.category
)

val extSet = setOf(
    "MDR",
    "MMP",
    "MIS",
    "MEA",
    "MBR",
    "MSC",
    "MJ",
    "MSP",
    "MRSS",
    "MDM",
    "MQA",
    "MWP",
    "MDB",
    "MWI",
    "MEV",
    "MEC",
    "MAI",
    "MNI",
    "MMM",
    "MMI",
    "MTD",
    "MPF",
    "MSMP",
    "MPB",
    "MVM",
    "MBD",
    "MSW",
    "MCB",
    "MEM",
    "MCPSL",
    "MCPL",
    "MCS",
    "MBC",
    "MVR",
    "MBOS",
    "MBO",
    "MTCS",
    "MTC",
    "MCC",
    "MRS",
    "MRC"
)

// 未指定 module_dir 时使用 React 目录的模块编码
val reactSet = setOf(
    "MEBT",
    "MBQ",
    "MSI",
    "MMSE",
    "MBC",
    "MQA",
    "MSM",
    "MCM",
    "MPRR",
    "MPRV",
    "MPCF",
    "MNC",
    "MMT",
    "MPT",
    "MCSM",
    "MPV",
    "MR",
    "MWA",
    "MLA",
    "MWO",
    "MMUA",
    "MBT"
)
