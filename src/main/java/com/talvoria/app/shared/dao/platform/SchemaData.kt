/*
 * Gives a remote module's AndroidSchema field, read from the module again on every access.
 */
package com.talvoria.app.shared.dao.platform

import com.talvoria.app.shared.api.response.RemoteModule

/**
 * 外链（schema）模块在本平台使用的地址
 */
class SchemaData(private val module: RemoteModule) {
    val schema: String
        get() = module.AndroidSchema
}
