@file:JvmName("ModuleEntityKt")

package com.talvoria.nova.bean.entity

import com.talvoria.nova.R
import com.talvoria.nova.miniapp.getIconMapper


/**
 * Same lookup as the NATIVE branch of getImageId. Unknown codes get ic_module_default.
 */
fun getModuleEntityImage(code: String): Int{
    return (getIconMapper()[code] ?: R.drawable.ic_module_default) as Int
}
