@file:JvmName("ModuleEntityKt")

package com.talvoria.nova.bean.entity

import com.talvoria.nova.R
import com.talvoria.nova.miniapp.iconMapper


/**
 * Same lookup as the NATIVE branch of getImageId. Unknown codes get ic_module_default.
 */
fun getModuleEntityImage(code: String): Int{
    return (iconMapper[code] ?: R.drawable.ic_module_default) as Int
}
