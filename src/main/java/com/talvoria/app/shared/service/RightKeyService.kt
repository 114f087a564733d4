/*
 * Decides which functional rights the current user holds by asking the server about a set of right
 * keys. getRightKeys reads a module's keys from the local database and hands them to
 * checkRightKeys. checkRightKeys resolves the server address, user and organisation, sends the
 * keys, and returns the server's raw JSON only when at least one key maps to true. getRightKeys
 * then reads that JSON again and keeps each key that is true.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.RightKeyApi
import com.talvoria.app.shared.api.requset.GetHasRightRequest
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RightKeyService : KoinComponent {
    private val rightKeyApi: RightKeyApi by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val companyDao: CompanyDao by inject()
    private val database: NGDatabase by inject()

    /**
     * The right keys of the module that the user holds, comma separated, as the module page takes
     * them. A module without keys, an unknown module or a failed check gives "".
     */
    suspend fun getRightKeys(moduleCode: String): String {
        // A missing user id is looked up as an empty id.
        val module = database.localModuleQueries.getModuleByCode(userInfoDao.getUserId() ?: "", moduleCode)
            .executeAsOneOrNull() ?: return ""
        val keys = module.right_key.orEmpty().filter { it.isNotEmpty() }
        val result = checkRightKeys(keys.joinToString(","))
        // An Error covers both a denied check and a failed call; an empty value comes only from an
        // empty key list.
        if (result !is StatusOr.Success || result.value.isEmpty()) return ""
        val json = defaultJson.parseToJsonElement(result.value).jsonObject
        // Keys absent from the reply print as "null", so only literal true values survive; e.g.
        // keys a,b with reply {"a":false,"b":true} give "b".
        return keys.filter { json[it].toString() == "true" }.joinToString(",")
    }

    /**
     * 验证用户对某项功能是否有操作权限
     * @param rightKeys 多个rightKey用","分割
     * 任一rightKey为true则返回正确，都不为true则返回无权限
     */
    suspend fun checkRightKeys(rightKeys: String): StatusOr<String> {

        val userId = userInfoDao.getUserId()
        val orgId = companyDao.getOrgInfo()?.orgId
        // The address is checked before the empty-key shortcut, so an empty key list without a
        // stored address still yields NOT_FOUND.
        val productAddress = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        if (rightKeys.isEmpty()) {
            return StatusOr.Success("")
        }
        val getHasRightRequest = GetHasRightRequest(
            userId = userId.orEmpty(),
            orgId = orgId.orEmpty(),
            jsonRightKeys = "[$rightKeys]"
        )
        val statusOr = rightKeyApi.getHasRights(productAddress, getHasRightRequest)
        return when (statusOr) {
            is StatusOr.Success -> {
                try {
                    val json = defaultJson.parseToJsonElement(statusOr.value).jsonObject
                    val split = rightKeys.split(",")
                    var hasRight = false
                    for (s in split) {
                        // toString of a JSON boolean true is "true"; a quoted string "true" or a
                        // missing key does not match.
                        if (json[s].toString() == "true") {
                            hasRight = true
                            break
                        }
                    }
                    if (hasRight) statusOr else StatusOr.Error("无功能权限", Failure.NO_PERMISSION)
                } catch (e: Exception) {
                    StatusOr.Error("无功能权限", Failure.NO_PERMISSION)
                }
            }

            is StatusOr.Error -> {
                statusOr
            }
        }
    }
}
