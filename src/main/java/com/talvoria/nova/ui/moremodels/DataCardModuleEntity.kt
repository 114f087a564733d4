package com.talvoria.nova.ui.moremodels

import com.talvoria.nova.bean.entity.CardEntity
import com.talvoria.nova.bean.entity.ModuleEntity

/**
 * One grid cell. Type 1 is a card header and type 2 is a module or filler. backgroundType 1 marks
 * a last row's first cell, and 2 marks the card's last cell.
 */
data class DataCardModuleEntity(
    val id: String,
    var type: Int,// 1 分组 2 应用图标
    var moduleEntity: ModuleEntity? = null,
    var cardEntity: CardEntity? = null,
    var cardIndex: Int = 0,
    var backgroundType: Int = 0,
)
