/*
 * Builds the subscription page address by appending the chosen tab to the MRSS module path; for
 * example, tabIndex 2 adds "&tabIndex=2".
 */
package com.talvoria.app.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 订阅（MRSS）模块
 */
class RssService : KoinComponent {
    private val versionAdapterFactoryService: VersionAdapterFactoryService by inject()

    /**
     * 订阅页地址，tabIndex 为打开时选中的栏目
     */
    fun getRssAddress(tabIndex: Int): String =
        versionAdapterFactoryService.getModuleSourcePath("MRSS") + "&tabIndex=$tabIndex"
}
