/*
 * Declares two suspend server calls, an enable-list fetch and a user-name lookup by cell phone
 * with an Aes instance, each returning StatusOr.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.EnableListResponse

interface VersionAdapterInterface {
    suspend fun getAppEnableList(address: String): StatusOr<EnableListResponse>

    suspend fun getUserNameByCellPhone(address: String, cellphone: String, aes: Aes): com.talvoria.app.shared.StatusOr<List<String>>
}
