package com.talvoria.app.shared.domain

import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.dao.LocalModule

/**
 * 一张卡片（分类）及其模块
 */
data class Category(
    val localCategory: LocalCategory,
    val moduleList: List<LocalModule>,
)

/**
 * 常用应用卡片：不在数据库中，总是排在第一位（position 0）
 */
fun oftenUsedLocalCategory(userId: String) = LocalCategory(
    user_id = userId,
    image_url = "",
    type = CategoryType.COMMON,
    code = "common",
    position = 0,
    name = "常用应用",
    is_show = true,
)
