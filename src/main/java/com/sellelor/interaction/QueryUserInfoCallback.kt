/*
 * Wraps a user info handler so that each downloaded map is merged into the shared userInfoMap
 * cache before the handler receives it. Entries with an existing key replace the cached value.
 */
package com.sellelor.interaction

import com.sellelor.interaction.model.UserInfo

class QueryUserInfoCallback(
    private val block: (Map<String, UserInfo>) -> Unit
) : (Map<String, UserInfo>) -> Unit {

    override fun invoke(it: Map<String, UserInfo>) {
        // 本地缓存下载的用户信息
        RealInteraction.userInfoMap.putAll(it)
        block.invoke(it)
    }

}
