/*
 * Pairs one card category with the modules grouped under it.
 */
package com.talvoria.nova.utils

import com.talvoria.nova.bean.entity.CardEntity
import com.talvoria.nova.bean.entity.ModuleEntity

data class ModuleCombination(
    val category: CardEntity,
    val modules: List<ModuleEntity>,
)
